/*
 * Shared base for the example tests. One Spring context runs on a random port, backed by an
 * in-memory H2 database in MySQL mode that DB_CLOSE_DELAY=-1 keeps open while the context lives.
 * The update check is off, uploads go under target/upload, and requests go through MockMvc.
 */
package com.example.datav;

import static org.awaitility.Awaitility.await;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belmevex.plugin.datav.mapper.DataVisualMapMapper;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 示例应用以 H2（MySQL 模式）启动，经 MockMvc 请求
 */
@AutoConfigureMockMvc
@SpringBootTest(classes = DatavExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = { "spring.datasource.driver-class-name=org.h2.Driver", "spring.datasource.username=sa",
				"spring.datasource.password=", "spring.datasource.url=jdbc:h2:mem:datav;MODE=MySQL;DB_CLOSE_DELAY=-1",
				"datav.check-update=false", "datav.img-path=target/upload" })
public abstract class DatavTestBase {

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected DataVisualMapMapper mapMapper;

	/**
	 * 模板数据在启动后异步写入，地图最后写入
	 */
	@BeforeEach
	void seeded() {
		// Polls until at least one map row exists, giving up after Awaitility's default ten
		// seconds.
		await().until(() -> mapMapper.selectCount(null) > 0);
	}

	/**
	 * POST json，返回 R 的 data
	 */
	protected Object postJson(String url, String json) throws Exception {
		// Asserts code 0 first, so a failed call fails the test instead of returning null data.
		// The data comes back as json-smart objects whose toString is JSON, such as [{"X":7}].
		String body = mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json))
				.andExpect(jsonPath("$.code").value(0)).andReturn().getResponse().getContentAsString();
		return JsonPath.read(body, "$.data");
	}

}
