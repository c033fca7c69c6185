/*
 * Component row with the same dual JPA and MyBatis-Plus mapping as the other tables. content is a
 * @Lob with a LONGTEXT column definition, so the generated DDL needs a database that knows that
 * type name.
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
 * 组件表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualComponent extends Model<DataVisualComponent> {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	/**
	 * 组件名称
	 */
	private String name;

	/**
	 * 组件类型
	 */
	private String type;

	/**
	 * 组件内容
	 */
	@Lob
	@Column(columnDefinition = "LONGTEXT")
	private String content;

}
