/*
 * PropertySourceFactory for @PropertySource that reads a YAML resource instead of a .properties
 * file. YamlPropertiesFactoryBean flattens the document into dotted keys, with list items as
 * key[0], key[1], and the resulting source is named after the file, such as doc.yml.
 */
package com.belmevex.plugin.datav.plugin.core;

import java.util.Properties;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * 读取 yml 配置文件
 *
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

	@Override
	public PropertySource<?> createPropertySource(String name, EncodedResource resource) {
		YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
		factory.setResources(resource.getResource());
		Properties properties = factory.getObject();
		return new PropertiesPropertySource(resource.getResource().getFilename(), properties);
	}

}
