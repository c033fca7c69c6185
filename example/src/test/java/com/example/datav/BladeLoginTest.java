/*
 * Runs the shared assertGuarded check from LoginTestBase against BladeLoginService, passing
 * good-token as the token.
 */
package com.example.datav;

import com.belmevex.plugin.datav.plugin.security.service.BladeLoginService;

import org.junit.jupiter.api.Test;

class BladeLoginTest extends LoginTestBase {

	@Test
	void requestsAreGuarded() throws Exception {
		assertGuarded(BladeLoginService.class, "good-token");
	}

}
