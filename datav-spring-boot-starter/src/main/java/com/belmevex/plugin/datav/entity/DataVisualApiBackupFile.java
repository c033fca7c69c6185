/*
 * Each backup is its own row, keyed by a backupId that ASSIGN_ID fills on insert; grouping rows by
 * id finds every backup of one file. The LONGTEXT column definition goes verbatim into the
 * generated DDL, and the tests' H2 accepts it in MySQL mode.
 */
package com.belmevex.plugin.datav.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * magic-api 备份表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualApiBackupFile extends Model<DataVisualApiBackupFile> {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键，同一文件的多次备份共用 id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long backupId;

	/**
	 * 文件id
	 */
	private String id;

	/**
	 * 备份时间
	 */
	private Long createDate;

	/**
	 * 标签
	 */
	private String tag;

	/**
	 * 类型
	 */
	private String type;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 创建人
	 */
	private String createBy;

	/**
	 * 备份内容
	 */
	@Lob
	@Column(columnDefinition = "LONGTEXT")
	private String content;

}
