/*
 * Key names for data source fields (name, URL, user name, password, driver class) and the master
 * data source name.
 */
package com.belmevex.plugin.datav.config.datasource.support;

public interface DataSourceConstants {

	/**
	 * 数据源名称
	 */
	String DS_NAME = "name";

	/**
	 * 主数据源
	 */
	String DS_MASTER = "master";

	/**
	 * JDBC地址
	 */
	String DS_JDBC_URL = "url";

	/**
	 * 用户名
	 */
	String DS_USER_NAME = "username";

	/**
	 * 密码
	 */
	String DS_USER_PWD = "password";

	/**
	 * 驱动
	 */
	String DS_DRIVER_CLASS_NAME = "driver_class";

}
