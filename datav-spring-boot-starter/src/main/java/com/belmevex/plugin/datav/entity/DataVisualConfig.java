/*
 * Configuration row tied to one screen through visualId, which holds a DataVisual id. detail and
 * component keep JSON text in LONGTEXT columns, and the id comes from MyBatis-Plus ASSIGN_ID
 * because the JPA mapping has no generator.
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
 * 大屏配置表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualConfig extends Model<DataVisualConfig> {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	/**
	 * 大屏id
	 */
	private Long visualId;

	/**
	 * 配置json
	 */
	@Lob
	@Column(columnDefinition = "LONGTEXT")
	private String detail;

	/**
	 * 组件json
	 */
	@Lob
	@Column(columnDefinition = "LONGTEXT")
	private String component;

}
