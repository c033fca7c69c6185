package com.belmevex.plugin.datav.plugin.security;

import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;
import com.belmevex.plugin.datav.plugin.security.service.ILoginService;
import com.belmevex.plugin.datav.plugin.security.service.RenRenLoginService;
import com.belmevex.plugin.datav.plugin.security.support.RenRenConfigProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

@EnableConfigurationProperties(RenRenConfigProperties.class)
public class RenRenLoginDatavPluginService implements IDatavPluginService {

    @Bean
    @ConditionalOnMissingBean(ILoginService.class)
    public ILoginService loginService() {
        // Created with new, so Spring fills the returned bean's autowired properties field after
        // this method returns.
        return new RenRenLoginService();
    }

    @Override
    public String copyright() {
        return "renren认证鉴权插件";
    }
}
