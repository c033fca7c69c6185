package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualMap;

/**
 * 地图表 Mapper
 *
 */
public interface DataVisualMapMapper extends BaseMapper<DataVisualMap> {

}
