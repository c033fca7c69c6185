/*
 * Maps one data-source settings row as both a JPA entity and a MyBatis-Plus active record, whose
 * inherited Model methods let an instance save or query itself. The string fields hold settings
 * for a request endpoint (HTTP, WebSocket or MQTT), a bean method call, or a database ID with SQL,
 * plus formatter text. MyBatis-Plus fills id by ASSIGN_ID on insert when it is null. JPA maps
 * dataFormatter as a lazily fetched CLOB. Lombok writes the accessors, and equals and hashCode
 * also take in the superclass state.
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
 * 视图记录表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
public class DataVisualRecord extends Model<DataVisualRecord> {

	/**
	 * Model is Serializable, so changing this value stops objects serialized earlier from being
	 * read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@Id
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	/**
	 * 数据集名
	 */
	private String name;

	/**
	 * 数据url
	 */
	private String dataUrl;

	/**
	 * 请求方式 http/websocket/mqtt等
	 */
	private String dataType;

	/**
	 * 请求方法 get/post等
	 */
	private String dataMethod;

	/**
	 * 请求头 [{'key':'请求Key','value':'请求Value'},...]
	 */
	private String dataHeader;

	/**
	 * 数据体 [{'key':'请求Key','value':'请求Value'},...]
	 */
	private String data;

	/**
	 * 数据内容 json等
	 */
	private String dataQuery;

	/**
	 * ws地址
	 */
	private String wsUrl;

	/**
	 * mqtt地址
	 */
	private String mqttUrl;

	/**
	 * java方法名
	 */
	private String javaMethod;

	/**
	 * bean名
	 */
	private String javaBeanName;

	/**
	 * bean方法名
	 */
	private String javaBeanMethodName;

	/**
	 * 参数值(json)
	 */
	private String params;

	/**
	 * mqtt配置
	 */
	private String mqttConfig;

	/**
	 * 后端服务url
	 */
	private String url;

	/**
	 * 数据查询类型
	 */
	private String dataQueryType;

	/**
	 * 数据库ID
	 */
	private String dbId;

	/**
	 * 数据库sql
	 */
	private String dbSql;

	/**
	 * 数据格式器方法
	 */
	@Lob
	@Basic(fetch = FetchType.LAZY)
	@Column(columnDefinition = "CLOB")
	private String dataFormatter;

}
