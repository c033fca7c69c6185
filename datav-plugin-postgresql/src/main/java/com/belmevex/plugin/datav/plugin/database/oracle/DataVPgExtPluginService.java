package com.belmevex.plugin.datav.plugin.database.oracle;

import com.belmevex.plugin.datav.plugin.core.IDatavPluginService;

/**
 * postgresql数据库扩展插件服务类
 *
 */
public class DataVPgExtPluginService implements IDatavPluginService {
    @Override
    public String copyright() {
        // Constant result: every call returns the same string and touches no state.
        return "postgresql数据库扩展插件";
    }
}
