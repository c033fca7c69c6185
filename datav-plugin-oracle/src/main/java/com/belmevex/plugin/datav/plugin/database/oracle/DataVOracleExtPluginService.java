/*
 * Plugs Oracle support into the plugin service interface by overriding one method that returns a
 * fixed label.
 */
package com.belmevex.plugin.datav.plugin.database.oracle;

import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;

/**
 * <b> Oracle数据库扩展插件服务 </b>
 *
 *
 */
public class DataVOracleExtPluginService implements IDatavPluginService {

    @Override
    public String copyright() {
        // Constant label, so every call returns the same string.
        return "Oracle数据库扩展插件";
    }
}
