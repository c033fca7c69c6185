/*
 * Auto-configuration that plugs the DataV starter into a host Spring Boot application. It is
 * ordered before the magic-api and MyBatis-Plus auto-configurations and turns on @Async
 * processing. It registers every class listed in @Import directly as a bean, points JPA entity
 * scanning at the DataVisual package, and binds DatavProperties. Its own bean methods adapt the
 * host: the primary DataSource goes to the dynamic data source runner, Hibernate DDL is switched
 * to update, and a login filter is added only when a security plugin supplies ILoginService.
 */
package com.belmevex.plugin.datav.config;

import com.baomidou.dynamic.datasource.DynamicRoutingDataSource;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;
import com.belmevex.plugin.datav.config.datasource.DynamicDataSourceInitRunner;
import com.belmevex.plugin.datav.config.properties.DatavProperties;
import com.belmevex.plugin.datav.config.runner.CheckDatavVersionUpdateRunner;
import com.belmevex.plugin.datav.controller.DataVisualApiController;
import com.belmevex.plugin.datav.controller.DataVisualCategoryController;
import com.belmevex.plugin.datav.controller.DataVisualComponentController;
import com.belmevex.plugin.datav.controller.DataVisualController;
import com.belmevex.plugin.datav.controller.DataVisualDbController;
import com.belmevex.plugin.datav.controller.DataVisualFileController;
import com.belmevex.plugin.datav.entity.DataVisual;
import com.belmevex.plugin.datav.plugin.security.service.ILoginService;
import com.belmevex.plugin.datav.service.impl.DataVisualCategoryServiceImpl;
import com.belmevex.plugin.datav.service.impl.DataVisualComponentServiceImpl;
import com.belmevex.plugin.datav.service.impl.DataVisualDbServiceImpl;
import com.belmevex.plugin.datav.service.impl.DataVisualFileServiceImpl;
import com.belmevex.plugin.datav.service.impl.DataVisualServiceImpl;
import com.belmevex.plugin.datav.service.impl.MagicFileBackupServiceImpl;

import javax.sql.DataSource;

import org.hibernate.cfg.AvailableSettings;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableAsync;
import org.ssssssss.magicapi.spring.boot.starter.MagicAPIAutoConfiguration;

/**
 * DataV starter 自动配置：加载插件，注册接口、服务与启动任务
 *
 */
@EnableAsync
@EntityScan(basePackageClasses = DataVisual.class)
@EnableConfigurationProperties(DatavProperties.class)
@AutoConfiguration(before = { MagicAPIAutoConfiguration.class, MybatisPlusAutoConfiguration.class })
@Import({ DatavBeanImportSelector.class, GlobalBizExceptionHandler.class, InitDataSourceInitRunner.class,
		CheckDatavVersionUpdateRunner.class, DataVisualApiController.class, DataVisualCategoryController.class,
		DataVisualComponentController.class, DataVisualController.class, DataVisualDbController.class,
		DataVisualFileController.class, DataVisualCategoryServiceImpl.class, DataVisualComponentServiceImpl.class,
		DataVisualDbServiceImpl.class, DataVisualFileServiceImpl.class, DataVisualServiceImpl.class,
		MagicFileBackupServiceImpl.class })
public class DatavAutoConfiguration {

	// Requires the context's DataSource bean to be a DynamicRoutingDataSource; if the host
	// supplies any other kind, the cast fails at startup with ClassCastException.
	@Bean
	public DynamicDataSourceInitRunner dynamicDataSourceInitRunner(DataSource dataSource) {
		return new DynamicDataSourceInitRunner((DynamicRoutingDataSource) dataSource);
	}

	/**
	 * 由实体创建、更新表
	 */
	@Bean
	public HibernatePropertiesCustomizer datavHibernatePropertiesCustomizer() {
		// The put replaces any ddl-auto value the host configured and applies to every entity in
		// the persistence unit, not only DataV's. Update adds missing tables and columns but does
		// not drop existing ones.
		return properties -> properties.put(AvailableSettings.HBM2DDL_AUTO, "update");
	}

	// Created only if an ILoginService bean is already defined when this condition is evaluated;
	// without one, no filter is registered and requests reach the controllers without a login
	// check. As a Filter bean, Spring Boot applies it to all URLs.
	@Bean
	@ConditionalOnBean(ILoginService.class)
	public DatavLoginFilter datavLoginFilter(ILoginService loginService) {
		return new DatavLoginFilter(loginService);
	}

}
