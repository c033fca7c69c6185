package com.belmevex.plugin.datav.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.belmevex.plugin.datav.entity.DataVisualComponent;

/**
 * 组件服务
 *
 */
public interface DataVisualComponentService extends IService<DataVisualComponent> {

}
