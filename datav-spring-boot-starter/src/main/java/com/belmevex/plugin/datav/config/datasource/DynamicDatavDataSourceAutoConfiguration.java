/*
 * Registers the JDBC-backed DynamicDataSourceProvider, built from the bound DataSourceProperties,
 * and is ordered ahead of Spring Boot's DataSourceAutoConfiguration. MagicApiConfiguration reads
 * its data sources from providers such as this one.
 */
package com.belmevex.plugin.datav.config.datasource;

import com.baomidou.dynamic.datasource.provider.DynamicDataSourceProvider;
import com.belmevex.plugin.datav.config.properties.DataSourceProperties;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

@AutoConfigureBefore(DataSourceAutoConfiguration.class)
@EnableConfigurationProperties(DataSourceProperties.class)
public class DynamicDatavDataSourceAutoConfiguration {

	@Bean
	public DynamicDataSourceProvider dynamicDataSourceProvider(DataSourceProperties properties) {
		return new JdbcDynamicDataSourceProvider(properties);
	}

}
