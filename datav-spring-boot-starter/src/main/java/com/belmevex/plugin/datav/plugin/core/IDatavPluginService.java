package com.belmevex.plugin.datav.plugin.core;

/**
 * DataV 插件，通过 SPI 加载
 *
 */
public interface IDatavPluginService {

	/**
	 * 插件版权说明
	 * @return 信息
	 */
	String copyright();

}
