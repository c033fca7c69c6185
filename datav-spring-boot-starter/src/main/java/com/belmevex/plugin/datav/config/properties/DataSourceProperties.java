package com.belmevex.plugin.datav.config.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 主数据源配置，取自宿主的 spring.datasource
 *
 */
@Data
@ConfigurationProperties("spring.datasource")
public class DataSourceProperties {

	/**
	 * 驱动
	 */
	private String driverClassName;

	/**
	 * JDBC地址
	 */
	private String url;

	/**
	 * 用户名
	 */
	private String username;

	/**
	 * 密码
	 */
	private String password;

}
