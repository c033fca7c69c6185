package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualFile;

/**
 * 文件表 Mapper
 *
 */
public interface DataVisualFileMapper extends BaseMapper<DataVisualFile> {

}
