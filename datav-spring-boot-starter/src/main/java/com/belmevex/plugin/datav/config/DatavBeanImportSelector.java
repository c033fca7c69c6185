package com.belmevex.plugin.datav.config;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ServiceLoaderUtil;

import com.belmevex.plugin.datav.config.datasource.DynamicDatavDataSourceAutoConfiguration;
import com.belmevex.plugin.datav.config.magic.MagicApiConfiguration;
import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.type.AnnotationMetadata;

public class DatavBeanImportSelector implements ImportSelector {

	private static final Logger log = LoggerFactory.getLogger(DatavBeanImportSelector.class);

	@Override
	public String[] selectImports(AnnotationMetadata importingClassMetadata) {
		List<String> beanList = new ArrayList<>();
		// xml 持久层
		beanList.add(MybatisAutoConfiguration.class.getName());
		// 动态数据源
		beanList.add(DynamicDatavDataSourceAutoConfiguration.class.getName());
		// magic api
		beanList.add(MagicApiConfiguration.class.getName());
		// 加载插件 spi
		ServiceLoader<IDatavPluginService> pluginServices = ServiceLoaderUtil.load(IDatavPluginService.class);
		// ServiceLoader creates an instance of each plugin here, but only its class name is passed
		// on, so Spring builds its own bean from that class.
		for (IDatavPluginService pluginService : pluginServices) {
			beanList.add(pluginService.getClass().getName());
			log.info("DataV {} 插件加载成功", pluginService.copyright());
		}
		return ArrayUtil.toArray(beanList, String.class);
	}

}
