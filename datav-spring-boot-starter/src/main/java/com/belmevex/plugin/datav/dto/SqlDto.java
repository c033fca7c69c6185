package com.belmevex.plugin.datav.dto;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

/**
 * 动态执行 SQL 参数
 *
 */
@Data
public class SqlDto {

	/**
	 * 数据源id
	 */
	@NotNull
	private Long id;

	/**
	 * 执行的 SQL
	 */
	@NotBlank
	private String sql;

}
