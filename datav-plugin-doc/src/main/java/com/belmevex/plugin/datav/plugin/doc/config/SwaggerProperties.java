package com.belmevex.plugin.datav.plugin.doc.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 接口文档配置，取自 doc.yml
 */
@Data
@ConfigurationProperties("swagger")
public class SwaggerProperties {

	/** 标题，同时作为分组名 */
	private String title;

	/** 版本 */
	private String version;

	/** 描述 */
	private String description;

	/** 作者 */
	private String author;

	/** 许可证 */
	private String license;

	/** 许可证地址 */
	private String url;

	/** 扫描的包 */
	private List<String> basePackage = new ArrayList<>();

	/** 排除的包 */
	private List<String> excludePackage = new ArrayList<>();

}
