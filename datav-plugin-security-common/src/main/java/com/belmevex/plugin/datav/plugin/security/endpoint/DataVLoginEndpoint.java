/*
 * REST endpoints under /api/login that issue and revoke access tokens. A token is the hex AES-CBC
 * ciphertext of the caller's identify string, keyed by the configured key. It is stored in
 * CommonInMemoryTokenStore, mapping token to identify for the configured timeout.
 * CommonLoginService later reads that mapping to authenticate requests, so deleting a token stops
 * it from authenticating.
 */
package com.belmevex.plugin.datav.plugin.security.endpoint;

import cn.hutool.core.lang.Assert;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import com.belmevex.plugin.datav.plugin.security.support.CommonConfigProperties;
import com.belmevex.plugin.datav.plugin.security.support.CommonInMemoryTokenStore;

import java.nio.charset.StandardCharsets;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
@RequestMapping("/api/login")
public class DataVLoginEndpoint {

    private final CommonConfigProperties configProperties;

    /**
     * @param identify 用户标识 根据标识查询数据缓存权限
     * @param key 签发密钥 须与配置的 key 一致
     * @return token
     */
    @PostMapping("/token")
    public String token(@RequestParam String identify, @RequestParam String key) {
        // Issuing a token needs the caller to present the configured key. On a mismatch, Hutool's
        // Assert throws IllegalArgumentException before anything is encrypted or stored. The same
        // key's UTF-8 bytes become the AES key, which AES requires to be 16, 24 or 32 bytes long.
        Assert.isTrue(key.equals(this.configProperties.getKey()), "签发密钥错误");
        // CBC 模式每次加密随机生成 IV，同一用户每次签发的令牌都不同
        String token = new AES(Mode.CBC, Padding.PKCS5Padding,
                this.configProperties.getKey().getBytes(StandardCharsets.UTF_8)).encryptHex(identify);
        // The timeout is in milliseconds (the default 43200000 is 12 hours) and overrides the
        // store's own default lifetime for this entry.
        CommonInMemoryTokenStore.save(token, identify, configProperties.getTimeout());
        return token;
    }

    /**
     * @param token 用户令牌 根据令牌删除缓存权限
     * @return token 删除的token
     */
    @DeleteMapping("/token")
    public String deleteToken(@RequestParam String token) {
        // Returns the submitted token whether or not it was stored, so the response does not show
        // whether anything was removed.
        return CommonInMemoryTokenStore.delete(token);
    }

}
