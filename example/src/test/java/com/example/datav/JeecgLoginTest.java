/*
 * Asserts that the active login service is JeecgLoginService and that it guards requests as
 * assertGuarded expects.
 */
package com.example.datav;

import com.belmevex.plugin.datav.plugin.security.service.JeecgLoginService;

import org.junit.jupiter.api.Test;

class JeecgLoginTest extends LoginTestBase {

	@Test
	void requestsAreGuarded() throws Exception {
		assertGuarded(JeecgLoginService.class, "good-token");
	}

}
