package com.belmevex.plugin.datav.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.belmevex.plugin.datav.entity.DataVisualApiBackupFile;

/**
 * magic-api 备份表 Mapper
 *
 */
public interface DataVisualApiBackupFileMapper extends BaseMapper<DataVisualApiBackupFile> {

}
