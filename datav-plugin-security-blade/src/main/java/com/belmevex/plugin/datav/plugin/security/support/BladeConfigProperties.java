package com.belmevex.plugin.datav.plugin.security.support;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Blade认证鉴权配置属性
 */
@Data
@ConfigurationProperties("datav.blade")
public class BladeConfigProperties {

	/** 校验令牌地址 */
	private String checkTokenUrl;

	/** 客户端id */
	private String clientId;

	/** 客户端密钥 */
	private String clientSecret;

	/** 认证失败地址 */
	private String errorUrl;

}
