package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualDb;

/**
 * 数据源表 Mapper
 *
 */
public interface DataVisualDbMapper extends BaseMapper<DataVisualDb> {

}
