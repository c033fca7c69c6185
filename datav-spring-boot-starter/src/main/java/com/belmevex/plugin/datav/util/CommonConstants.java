/*
 * Shared constants, including result flags: 0 marks success and 1 failure.
 */
package com.belmevex.plugin.datav.util;

/**
 * 常量
 *
 */
public interface CommonConstants {

	String INIT_DATA_URL = "https://files.example/datav/";

	/**
	 * 成功标记
	 */
	Integer SUCCESS = 0;

	/**
	 * 失败标记
	 */
	Integer FAIL = 1;

}
