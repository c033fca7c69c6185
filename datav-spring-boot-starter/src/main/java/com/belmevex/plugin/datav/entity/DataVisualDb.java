/*
 * Data-source row read by DataVisualDbServiceImpl. name is the key under which the built pool is
 * registered in the routing data source, so two rows with one name share that key. The other
 * fields feed both the connection test and pool creation.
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
 * 数据源表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualDb extends Model<DataVisualDb> {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	/**
	 * 数据源名称
	 */
	private String name;

	/**
	 * 驱动类
	 */
	private String driverClass;

	/**
	 * 连接地址
	 */
	private String url;

	/**
	 * 用户名
	 */
	private String username;

	/**
	 * 密码
	 */
	private String password;

}
