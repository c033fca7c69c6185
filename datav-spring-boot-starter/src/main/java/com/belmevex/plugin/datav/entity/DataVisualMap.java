/*
 * Map row with the dual JPA and MyBatis-Plus mapping, with data held in a LONGTEXT @Lob column.
 * The example tests treat the first row here as the sign that startup seeding has finished.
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
 * 地图表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualMap extends Model<DataVisualMap> {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	/**
	 * 地图名称
	 */
	private String name;

	/**
	 * 地图数据
	 */
	@Lob
	@Column(columnDefinition = "LONGTEXT")
	private String data;

}
