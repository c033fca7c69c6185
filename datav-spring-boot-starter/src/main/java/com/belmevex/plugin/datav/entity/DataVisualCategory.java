/*
 * Maps a category key and value as a JPA entity and a MyBatis-Plus active record. id is filled by
 * ASSIGN_ID on insert, and Lombok's equality includes superclass state.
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
 * 分类表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualCategory extends Model<DataVisualCategory> {

	/**
	 * Keep this fixed so serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;
	/**
	 * 分类键
	 */
	private String categoryKey;

	/**
	 * 分类值
	 */
	private String categoryValue;

}
