package com.belmevex.plugin.datav.plugin.security.support;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Jeecg认证鉴权配置属性
 */
@Data
@ConfigurationProperties("datav.jeecg")
public class JeecgConfigProperties {
	/** 校验令牌地址 */
	private String checkTokenUrl;
	/** 认证失败地址 */
	private String errorUrl;
}
