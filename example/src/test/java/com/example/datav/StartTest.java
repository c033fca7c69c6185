/*
 * Checks that the context holds beans for the database and doc plugins on the classpath, and that
 * a controller exception comes back as code 1 with the null-check text in its message. Each
 * getBean call throws when the bean is missing, which fails the test.
 */
package com.example.datav;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belmevex.plugin.datav.plugin.database.oracle.DataVOracleExtPluginService;
import com.belmevex.plugin.datav.plugin.database.oracle.DataVPgExtPluginService;
import com.belmevex.plugin.datav.plugin.doc.DataVDocPluginService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

class StartTest extends DatavTestBase {

	@Autowired
	ApplicationContext context;

	@Test
	void pluginsOnClasspathAreLoaded() {
		context.getBean(DataVOracleExtPluginService.class);
		context.getBean(DataVPgExtPluginService.class);
		context.getBean(DataVDocPluginService.class);
	}

	@Test
	void exceptionIsAnsweredAsFailed() throws Exception {
		// Copying an id with no visual row dereferences null, so the message must name the visual
		// variable.
		mvc.perform(post("/visual/copy").param("id", "404"))
				.andExpect(jsonPath("$.code").value(1))
				.andExpect(jsonPath("$.msg").value(containsString("\"visual\" is null")));
	}

}
