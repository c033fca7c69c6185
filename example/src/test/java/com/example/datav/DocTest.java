/*
 * Checks the generated OpenAPI document: the top-level info must carry the configured title,
 * version and license name, and the grouped document must list the visual list endpoint.
 */
package com.example.datav;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class DocTest extends DatavTestBase {

	@Test
	void apiDocsCarryDocYmlAndGroupedControllers() throws Exception {
		mvc.perform(get("/v3/api-docs"))
				.andExpect(jsonPath("$.info.title").value("DataV"))
				.andExpect(jsonPath("$.info.version").value("1.0.0"))
				.andExpect(jsonPath("$.info.license.name").value("Apache License 2.0"));
		mvc.perform(get("/v3/api-docs/DataV")).andExpect(jsonPath("$.paths['/visual/list']").exists());
	}

}
