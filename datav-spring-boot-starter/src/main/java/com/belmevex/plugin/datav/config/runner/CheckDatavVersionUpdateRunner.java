/*
 * Once the embedded web server has started, this logs the starter's own version next to the latest
 * version reported by a remote endpoint. check listens for WebServerInitializedEvent, and @Async
 * lets it run off the startup thread when async execution is enabled. It reads the local version
 * from the Maven pom.properties on the classpath, then sends a GET request.
 */
package com.belmevex.plugin.datav.config.runner;

import cn.hutool.http.HttpRequest;

import com.belmevex.plugin.datav.config.properties.DatavProperties;

import java.io.InputStream;
import java.util.Properties;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.context.WebServerInitializedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;

/**
 * 监测是否有最新的datav 版本
 *
 */
@RequiredArgsConstructor
public class CheckDatavVersionUpdateRunner {

	private static final Logger log = LoggerFactory.getLogger(CheckDatavVersionUpdateRunner.class);

	private static final String url = "http://version.vendor.example";

	private static final String versionFile = "/META-INF/maven/com.belmevex.plugin/datav-spring-boot-starter/pom.properties";

	private final DatavProperties datavProperties;

	@Async
	@SneakyThrows
	@EventListener(WebServerInitializedEvent.class)
	public void check() {
		// Setting datav.checkUpdate=false turns the check off; it defaults to true.
		if (!datavProperties.isCheckUpdate()) {
			return;
		}

		Properties properties = new Properties();
		// If the resource is missing, properties stays empty and the log shows null as the current
		// version. An IOException while reading is rethrown unchecked through @SneakyThrows.
		try (InputStream resourceAsStream = getClass().getResourceAsStream(versionFile)) {
			if (resourceAsStream != null) {
				properties.load(resourceAsStream);
			}
		}

		try {
			// The timeout is 5000 ms. The raw response body is logged as the latest version,
			// without parsing.
			String body = HttpRequest.get(url).timeout(5000).execute().body();
			log.info(">>> 当前DataV版本 {}, 最新版本 {} <<<", properties.getProperty("version"), body);
		}
		catch (Exception e) {
			// 版本检测失败不影响启动
		}
	}

}
