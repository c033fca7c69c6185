package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualCategory;

/**
 * 分类表 Mapper
 *
 */
public interface DataVisualCategoryMapper extends BaseMapper<DataVisualCategory> {

}
