package com.example.datav;

import com.belmevex.plugin.datav.plugin.security.service.RenRenLoginService;

import org.junit.jupiter.api.Test;

class RenRenLoginTest extends LoginTestBase {

	@Test
	void requestsAreGuarded() throws Exception {
		assertGuarded(RenRenLoginService.class, "good-token");
	}

}
