/*
 * Uploaded-file row written by DataVisualFileServiceImpl. name keeps the client's filename,
 * fileName is the generated name on disk used to locate and delete the file, and url is the
 * download address built from the configured host.
 */
package com.belmevex.plugin.datav.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 文件表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualFile extends Model<DataVisualFile> {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	/**
	 * 原文件名
	 */
	private String name;

	/**
	 * 访问地址
	 */
	private String url;

	/**
	 * 文件类型
	 */
	private String type;

	/**
	 * 存储文件名
	 */
	private String fileName;

}
