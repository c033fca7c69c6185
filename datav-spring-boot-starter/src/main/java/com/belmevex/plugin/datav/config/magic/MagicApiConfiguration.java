/*
 * Connects magic-api to the application's data sources. It stores magic-api's own resources in the
 * database table data_visual_api_file through the JdbcTemplate, and it loads magic/magic.yml as a
 * property source with the YAML factory. After construction it copies every data source from each
 * injected DynamicDataSourceProvider into magic-api's MagicDynamicDataSource.
 */
package com.belmevex.plugin.datav.config.magic;

import com.baomidou.dynamic.datasource.provider.DynamicDataSourceProvider;
import com.belmevex.plugin.datav.config.datasource.DynamicDatavDataSourceAutoConfiguration;
import com.belmevex.plugin.datav.plugin.core.YamlPropertySourceFactory;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.ssssssss.magicapi.core.resource.DatabaseResource;
import org.ssssssss.magicapi.core.resource.Resource;
import org.ssssssss.magicapi.datasource.model.MagicDynamicDataSource;

/**
 * 将动态数据源加载到 magic-api 的数据源中
 */
@AutoConfigureAfter({ DynamicDatavDataSourceAutoConfiguration.class })
@PropertySource(value = { "classpath:magic/magic.yml" }, factory = YamlPropertySourceFactory.class)
@Configuration(proxyBeanMethods = false)
public class MagicApiConfiguration implements InitializingBean {

	@Bean
	public Resource databaseResource(JdbcTemplate jdbcTemplate) {
		return new DatabaseResource(jdbcTemplate, "data_visual_api_file");
	}

	private final MagicDynamicDataSource magicDynamicDataSource;

	private final List<DynamicDataSourceProvider> providers;

	@Override
	public void afterPropertiesSet() {
		// Providers are read only once, when this bean is initialised, and with no providers
		// nothing is added. Each map entry is added under its key, which becomes the magic-api
		// data source name.
		for (DynamicDataSourceProvider provider : providers) {
			Map<String, DataSource> dataSources = provider.loadDataSources();
			dataSources.forEach(magicDynamicDataSource::add);
		}
	}

	public MagicApiConfiguration(MagicDynamicDataSource magicDynamicDataSource,
			List<DynamicDataSourceProvider> providers) {
		this.magicDynamicDataSource = magicDynamicDataSource;
		this.providers = providers;
	}

}
