package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualConfig;

/**
 * 大屏配置表 Mapper
 *
 */
public interface DataVisualConfigMapper extends BaseMapper<DataVisualConfig> {

}
