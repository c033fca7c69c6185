/*
 * Exercises the common login plugin through /api/login/token. Issued tokens differ on each call
 * and pass the guard until deleted. They are withheld or refused when the key is wrong or when the
 * check-token service rejects them or cannot be reached.
 */
package com.example.datav;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belmevex.plugin.datav.plugin.security.service.CommonLoginService;
import com.belmevex.plugin.datav.plugin.security.support.CommonConfigProperties;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CommonLoginTest extends LoginTestBase {

	@Autowired
	CommonConfigProperties properties;

	@Test
	void issuedTokenPassesUntilDeleted() throws Exception {
		String token = token("alice");
		// Two issues for one identify must yield different tokens.
		assertThat(token("alice")).isNotEqualTo(token);
		assertGuarded(CommonLoginService.class, token);

		mvc.perform(delete("/api/login/token").param("token", token));
		assertRefused(token);
	}

	/**
	 * 密钥不符不签发；用户中心以错误状态回答或不可达时不放行
	 */
	@Test
	void tokenNeedsKeyAndConfirmedIdentify() throws Exception {
		mvc.perform(post("/api/login/token").param("identify", "alice").param("key", "guess"))
				.andExpect(jsonPath("$.code").value(1));
		assertRefused(token("bob"));

		String url = properties.getCheckTokenUrl();
		// Nothing listens on port 1 of the loopback address, so the check cannot connect. The
		// finally restores the URL because later tests in the cached context share this properties
		// bean.
		properties.setCheckTokenUrl("http://127.0.0.1:1/common");
		try {
			assertRefused(token("alice"));
		}
		finally {
			properties.setCheckTokenUrl(url);
		}
	}

	String token(String identify) throws Exception {
		// Returns the raw response body, which is the token itself rather than an R wrapper.
		return mvc.perform(post("/api/login/token").param("identify", identify).param("key", properties.getKey()))
				.andReturn().getResponse().getContentAsString();
	}

}
