package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisual;

/**
 * 大屏表 Mapper
 *
 */
public interface DataVisualMapper extends BaseMapper<DataVisual> {

}
