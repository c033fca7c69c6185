/*
 * Holds the integer 1 that marks a published screen in DataVisual.status.
 */
package com.belmevex.plugin.datav.util.enums;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * 大屏状态
 *
 */
@Getter
@RequiredArgsConstructor
public enum DataVisualStatusEnum {

	/**
	 * 已发布
	 */
	PUBLISHED(1);

	private final Integer status;

}
