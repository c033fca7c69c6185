/*
 * Screen row mapped twice: @Entity lets Hibernate generate its table, while the MyBatis-Plus Model
 * gives active-record access. Because the JPA side declares no generator, ASSIGN_ID fills a null
 * id on insert.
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
 * 大屏表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisual extends Model<DataVisual> {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	/**
	 * 大屏标题
	 */
	private String title;

	/**
	 * 大屏背景
	 */
	private String backgroundUrl;

	/**
	 * 大屏分类
	 */
	private Long category;

	/**
	 * 发布状态
	 */
	private Integer status;

}
