/*
 * Holds the datav.renren settings: the token check URL used by login and the error URL used by
 * fail.
 */
package com.belmevex.plugin.datav.plugin.security.support;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties("datav.renren")
public class RenRenConfigProperties {

    private String checkTokenUrl;

    private String errorUrl;

}
