package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualRecord;

/**
 * 视图记录表 Mapper
 *
 */
public interface DataVisualRecordMapper extends BaseMapper<DataVisualRecord> {

}
