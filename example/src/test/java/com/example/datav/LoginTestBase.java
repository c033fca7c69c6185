/*
 * Base for the login plugin tests. It starts one local SignInStub server on a free port and points
 * every plugin's check-token URL at it before the context loads. assertGuarded then probes the
 * category list without a token, with a token, and afterwards on the same session.
 */
package com.example.datav;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.belmevex.plugin.datav.plugin.security.service.ILoginService;
import com.belmevex.stubs.SignInStub;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * 认证插件测试：stubs/ 中的认证服务替身认 good-token=alice，每个认证插件单独执行
 */
public abstract class LoginTestBase extends DatavTestBase {

	/**
	 * Serves both as the 401 body for JSON clients and as the redirect target for HTML clients.
	 */
	static final String ERROR_URL = "http://localhost:8090/login";

	static final SignInStub STUB = new SignInStub();

	@Autowired
	protected ILoginService loginService;

	@DynamicPropertySource
	static void signInServer(DynamicPropertyRegistry registry) throws Exception {
		// Port 0 lets the system pick a free port; the client pair sets the Basic credentials that
		// the blade path checks.
		STUB.start(0, "client=datav:datav_secret", "good-token=alice");
		for (String plugin : new String[] { "jeecg", "blade", "renren", "login" }) {
			// The generic plugin's property prefix is login, but the server serves it under
			// /common; every other plugin uses its own name as the path.
			String path = "login".equals(plugin) ? "common" : plugin;
			registry.add("datav." + plugin + ".check-token-url", () -> "http://127.0.0.1:" + STUB.port() + "/" + path);
		}
	}

	/**
	 * 无令牌被拒，有效令牌通过且同一会话无需再带，未知令牌被拒
	 */
	void assertGuarded(Class<?> service, String token) throws Exception {
		assertThat(loginService).isInstanceOf(service);
		// An unauthenticated JSON request gets 401 with the login URL as its body, while an HTML
		// request is redirected there instead.
		mvc.perform(get("/category/list").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isUnauthorized()).andExpect(content().string(ERROR_URL));
		mvc.perform(get("/category/list").accept(MediaType.TEXT_HTML)).andExpect(redirectedUrl(ERROR_URL));

		MockHttpSession session = new MockHttpSession();
		// The token is sent once as access_token; the next request reuses the same MockHttpSession
		// without it, so the login must persist in the session.
		mvc.perform(get("/category/list").param("access_token", token).session(session))
				.andExpect(jsonPath("$.code").value(0));
		mvc.perform(get("/category/list").session(session)).andExpect(jsonPath("$.code").value(0));

		assertRefused("unknown");
	}

	void assertRefused(String token) throws Exception {
		mvc.perform(get("/category/list").param("access_token", token).accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isUnauthorized());
	}

}
