package com.belmevex.plugin.datav.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.belmevex.plugin.datav.entity.DataVisualCategory;

/**
 * 分类服务
 *
 */
public interface DataVisualCategoryService extends IService<DataVisualCategory> {

}
