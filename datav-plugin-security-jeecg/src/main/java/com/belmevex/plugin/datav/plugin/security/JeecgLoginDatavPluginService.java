/*
 * Registers a Jeecg-backed ILoginService bean for the datav plugin framework and enables binding
 * of JeecgConfigProperties, so the service gets its check-token and error URLs from configuration.
 */
package com.belmevex.plugin.datav.plugin.security;

import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;
import com.belmevex.plugin.datav.plugin.security.service.ILoginService;
import com.belmevex.plugin.datav.plugin.security.service.JeecgLoginService;
import com.belmevex.plugin.datav.plugin.security.support.JeecgConfigProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
* Jeecg认证鉴权插件，未定义认证Service时提供Jeecg认证Service
*/
@EnableConfigurationProperties(JeecgConfigProperties.class)
public class JeecgLoginDatavPluginService implements IDatavPluginService {

	/**
	 * This bean is created only when no other ILoginService bean exists, so a login service
	 * defined by the application takes precedence over this one.
	 */
	@Bean
	@ConditionalOnMissingBean(ILoginService.class)
	public ILoginService loginService(){
		return new JeecgLoginService();
	}

	@Override
	public String copyright() {
		return "Jeecg认证鉴权插件";
	}
}
