/*
 * Stores one data-visualization record: its name, the settings for each of its data-source kinds
 * (HTTP request, dynamic query, websocket, MQTT, SSE, Java bean call, database SQL) kept as plain
 * string columns, and a large formatter text. As a MyBatis-Plus active-record Model it can save
 * and load itself, and it is also mapped as a JPA entity.
 */
package com.belmevex.plugin.datav.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates accessors, toString, equals and hashCode; callSuper = true makes equality
 * include Model's own equality as well as these fields. Here params is a single string, unlike the
 * String[] in JavaDto.
 */
@Data
@Entity
@EqualsAndHashCode(callSuper = true)
public class DataVisualRecord extends Model<DataVisualRecord>  {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;
	
	/**
	 * 数据可视化名称
	 */
	private String name;
	
	/**
	 * 数据源地址
	 */
	private String dataUrl;
	
	/**
	 * 请求方式
	 */
	private String dataType;
	
	/**
	 * 请求方法
	 */
	private String dataMethod;
	
	/**
	 * 请求头
	 */
	private String dataHeader;
	
	/**
	 * 接口参数
	 */
	private String data;
	
	/**
	 * 数据中枢动态sql标识
	 */
	private String dataQuery;
	
	/**
	 * websocket链接
	 */
	private String wsUrl;
	
	/**
	 * mqtt链接地址
	 */
	private String mqttUrl;
	
	/**
	 * java方法名
	 */
	private String javaMethod;
	
	/**
	 * 调用的java bean名称
	 */
	private String javaBeanName;
	
	/**
	 * 调用的java bean对应的方法名
	 */
	private String javaBeanMethodName;
	
	/**
	 * 调用java方法时的参数
	 */
	private String params;
	
	/**
	 * mqtt配置
	 */
	private String mqttConfig;
	
	/**
	 * sse链接地址
	 */
	private String url;
	
	/**
	 * 数量接口类型
	 */
	private String dataQueryType;
	
	/**
	 * dbId
	 */
	private String dbId;
	
	/**
	 * dbSql
	 */
	private String dbSql;
	
	/**
	 * The formatter may be long, so it is mapped as a LONGTEXT large object with lazy fetching
	 * under JPA, which is only a hint a provider may ignore for basic fields.
	 */
	@Lob
	@Basic(fetch = FetchType.LAZY)
	@Column(columnDefinition = "LONGTEXT")
	private String dataFormatter;
}
