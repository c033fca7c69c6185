/*
 * Process-wide static map from issued token to user identify, backed by a Hutool TimedCache whose
 * own default lifetime is 12 hours. save sets a lifetime for each entry. Entries live only in this
 * JVM's memory, so they are lost on restart and not shared between instances.
 */
package com.belmevex.plugin.datav.plugin.security.support;

import cn.hutool.cache.CacheUtil;
import cn.hutool.cache.impl.TimedCache;

/**
 * @description: 内存缓存
 */
public final class CommonInMemoryTokenStore {

    private static final TimedCache<String, String> CACHE = CacheUtil.newTimedCache(43200000L);

    public static void save(String token, String identify, Long timeout) {
        CACHE.put(token, identify, timeout);
    }

    /**
     * Returns null for an expired or never-saved token, which CommonLoginService treats as a
     * failed login.
     */
    public static String query(String token) {
        return CACHE.get(token);
    }

    public static String delete(String token) {
        CACHE.remove(token);
        return token;
    }

    private CommonInMemoryTokenStore() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
