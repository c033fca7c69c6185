/*
 * Binds properties under the datav.login prefix: the token lifetime in milliseconds, the key that
 * both authorises token issuance and acts as the AES key, the check URL used by
 * CommonLoginService, and the URL used on login failure.
 */
package com.belmevex.plugin.datav.plugin.security.support;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties("datav.login")
public class CommonConfigProperties {

    /**
     * 令牌过期时间 默认 12 小时
     */
    private Long timeout = 43200000L;

    /**
     * AES 加密秘钥，也是签发令牌的密钥，无默认值 可以通过环境变量`DATAV_LOGIN_KEY`
     */
    private String key;

    /**
     * token校验地址
     */
    private String checkTokenUrl;

    /**
     * 错误跳转地址
     */
    private String errorUrl;

}
