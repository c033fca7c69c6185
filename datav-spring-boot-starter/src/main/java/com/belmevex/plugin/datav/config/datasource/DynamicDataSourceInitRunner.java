package com.belmevex.plugin.datav.config.datasource;

import com.baomidou.dynamic.datasource.DynamicRoutingDataSource;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.context.WebServerInitializedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.annotation.Order;
import org.springframework.scheduling.annotation.Async;

/**
 * 目的: 初始化动态数据源表 加载数据库源
 */
@RequiredArgsConstructor
public class DynamicDataSourceInitRunner {

	private static final Logger log = LoggerFactory.getLogger(DynamicDataSourceInitRunner.class);

	private final DynamicRoutingDataSource dynamicRoutingDataSource;

	/**
	 * Async and set to the lowest precedence, so it runs after other startup listeners and off the
	 * startup thread.
	 */
	@Async
	@Order
	@EventListener(WebServerInitializedEvent.class)
	public void initDataSources() {
		try {
			// Calling this again reloads every data source from the providers, picking up entries
			// stored in the database; a failure is logged.
			dynamicRoutingDataSource.afterPropertiesSet();
		}
		catch (Exception e) {
			log.error("加载数据源失败", e);
		}

	}

}
