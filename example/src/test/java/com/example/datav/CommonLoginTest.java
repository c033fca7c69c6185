package com.example.datav;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.belmevex.plugin.datav.plugin.security.service.CommonLoginService;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class CommonLoginTest extends LoginTestBase {

	@Test
	void issuedTokenPassesUntilDeleted() throws Exception {
		String token = mvc.perform(post("/api/login/token").param("identify", "alice")).andReturn().getResponse()
				.getContentAsString();
		assertGuarded(CommonLoginService.class, token);

		mvc.perform(delete("/api/login/token").param("token", token));
		mvc.perform(get("/category/list").param("access_token", token).accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isUnauthorized());
	}

}
