package com.belmevex.plugin.datav.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.belmevex.plugin.datav.entity.DataVisualComponent;
import com.belmevex.plugin.datav.mapper.DataVisualComponentMapper;
import com.belmevex.plugin.datav.service.DataVisualComponentService;

import org.springframework.stereotype.Service;

/**
 * 组件服务
 *
 */
@Service
public class DataVisualComponentServiceImpl extends ServiceImpl<DataVisualComponentMapper, DataVisualComponent> implements DataVisualComponentService {

}
