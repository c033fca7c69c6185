package com.belmevex.plugin.datav.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.belmevex.plugin.datav.dto.SqlDto;
import com.belmevex.plugin.datav.entity.DataVisualDb;
import com.belmevex.plugin.datav.util.R;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 数据源管理
 *
 */
public interface DataVisualDbService extends IService<DataVisualDb> {

	/**
	 * 保存数据源并加入动态数据源
	 */
	Boolean submitDb(DataVisualDb db);

	/**
	 * 数据源可用性检测
	 */
	R dbTest(DataVisualDb db);

	/**
	 * 在指定数据源上执行 SQL
	 */
	List<LinkedHashMap<String, Object>> dynamicQuery(SqlDto sqlDto);

}
