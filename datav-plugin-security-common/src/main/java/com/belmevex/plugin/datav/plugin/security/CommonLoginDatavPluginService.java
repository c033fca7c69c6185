package com.belmevex.plugin.datav.plugin.security;

import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;
import com.belmevex.plugin.datav.plugin.security.endpoint.DataVLoginEndpoint;
import com.belmevex.plugin.datav.plugin.security.service.CommonLoginService;
import com.belmevex.plugin.datav.plugin.security.service.ILoginService;
import com.belmevex.plugin.datav.plugin.security.support.CommonConfigProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * @description: 通用登录插件包
 */
@EnableConfigurationProperties(CommonConfigProperties.class)
public class CommonLoginDatavPluginService implements IDatavPluginService {

    /**
     * @param commonConfigProperties 配置信息
     * @return DataVLoginEndpoint 获取用户标识json接口
     */
    @Bean
    @ConditionalOnMissingBean
    public DataVLoginEndpoint loginEndpoint(CommonConfigProperties commonConfigProperties) {
        return new DataVLoginEndpoint(commonConfigProperties);
    }

    @Bean
    @ConditionalOnMissingBean(ILoginService.class)
    public ILoginService loginService() {
        // CommonLoginService gets its configuration through an @Autowired field, which Spring
        // fills because this instance is returned as a bean.
        return new CommonLoginService();
    }

    @Override
    public String copyright() {
        return "通用认证鉴权插件";
    }
}
