package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualComponent;

/**
 * 组件表 Mapper
 *
 */
public interface DataVisualComponentMapper extends BaseMapper<DataVisualComponent> {

}
