package com.belmevex.plugin.datav.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.belmevex.plugin.datav.entity.DataVisualCategory;
import com.belmevex.plugin.datav.mapper.DataVisualCategoryMapper;
import com.belmevex.plugin.datav.service.DataVisualCategoryService;

import org.springframework.stereotype.Service;

/**
 * 分类服务
 *
 */
@Service
public class DataVisualCategoryServiceImpl extends ServiceImpl<DataVisualCategoryMapper, DataVisualCategory> implements DataVisualCategoryService {

}
