/*
 * Registers the Blade login plugin with the datav plugin core. It binds BladeConfigProperties from
 * configuration and supplies a BladeLoginService as the ILoginService bean unless the application
 * already defines one.
 */
package com.belmevex.plugin.datav.plugin.security;

import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;
import com.belmevex.plugin.datav.plugin.security.service.BladeLoginService;
import com.belmevex.plugin.datav.plugin.security.service.ILoginService;
import com.belmevex.plugin.datav.plugin.security.support.BladeConfigProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * 描述：blade plugin
 */
@EnableConfigurationProperties(BladeConfigProperties.class)
public class BladeLoginDatavPluginService implements IDatavPluginService {

	/**
	 * Because of ConditionalOnMissingBean, any ILoginService declared elsewhere takes precedence
	 * and this default bean is skipped.
	 */
	@Bean
	@ConditionalOnMissingBean(ILoginService.class)
	public ILoginService loginService() {
		return new BladeLoginService();
	}

	/**
	 * 该插件版权说明
	 * @return 信息
	 */
	@Override
	public String copyright() {
		return "Blade认证鉴权插件";
	}

}
