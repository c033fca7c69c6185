package com.belmevex.plugin.datav.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import lombok.Data;

/**
 * magic-api 脚本存储表，由 DatabaseResource 读写
 *
 */
@Data
@Entity
public class DataVisualApiFile {

	/**
	 * 文件路径
	 */
	@Id
	private String filePath;

	/**
	 * 文件内容
	 */
	@Lob
	@Column(columnDefinition = "LONGTEXT")
	private String fileContent;

}
