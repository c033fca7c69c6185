/*
 * Loads doc.yml through the YAML property source factory, binds it to SwaggerProperties, and
 * builds two springdoc beans from those properties: the OpenAPI document metadata and one API
 * group. Both beans take the same injected properties, so the group name always equals the
 * document title.
 */
package com.belmevex.plugin.datav.plugin.doc;

import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;
import com.belmevex.plugin.datav.plugin.core.YamlPropertySourceFactory;
import com.belmevex.plugin.datav.plugin.doc.config.SwaggerProperties;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.info.Contact;
import io.swagger.v3.oas.models.info.Info;
import io.swagger.v3.oas.models.info.License;

import org.springdoc.core.models.GroupedOpenApi;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * Bean methods never call each other, because each one receives SwaggerProperties as a parameter.
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(SwaggerProperties.class)
@PropertySource(value = "classpath:doc.yml", factory = YamlPropertySourceFactory.class)
public class DataVDocPluginService implements IDatavPluginService {

	@Bean
	public OpenAPI customOpenAPI(SwaggerProperties properties) {
		// 基本信息设置
		return new OpenAPI().info(new Info().contact(new Contact().name(properties.getAuthor()))
				.title(properties.getTitle()).version(properties.getVersion()).description(properties.getDescription())
				.license(new License().name(properties.getLicense()).url(properties.getUrl())));
	}

	@Bean
	public GroupedOpenApi publicApi(SwaggerProperties properties) {
		// Both package lists must be non-null, because toArray is called on them directly.
		return GroupedOpenApi.builder().group(properties.getTitle())
				.packagesToScan(properties.getBasePackage().toArray(new String[] {}))
				.packagesToExclude(properties.getExcludePackage().toArray(new String[] {})).build();
	}

	@Override
	public String copyright() {
		// Fixed label, independent of the bound properties.
		return "接口文档插件";
	}

}
