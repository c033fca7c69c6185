package com.belmevex.plugin.datav.config.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * DataV 配置
 *
 */
@Data
@ConfigurationProperties("datav")
public class DatavProperties {

	/**
	 * 系统启动时与页面映射
	 */
	private String host = "";

	/**
	 * 文件路径类型
	 */
	private String imgPath;

	/**
	 * 授权码
	 */
	private String license;

	/**
	 * 检测是否有新版本
	 */
	private boolean checkUpdate = true;

}
