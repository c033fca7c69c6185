/*
 * Runs the file endpoints through one full cycle and one refusal. An upload returns an id, a
 * stored file name and a URL in its data. The list for the same type then shows it, and the URL
 * serves the exact bytes back. Removal empties the list and deletes the file under target/upload.
 */
package com.example.datav;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class FileTest extends DatavTestBase {

	@Test
	void uploadListDownloadRemove() throws Exception {
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2 };
		String body = mvc.perform(multipart("/file/put-file").file(new MockMultipartFile("file", "a.png", "image/png", bytes))
				.param("type", "img")).andExpect(jsonPath("$.code").value(0)).andReturn().getResponse().getContentAsString();
		String url = JsonPath.read(body, "$.data.url");
		// The stored name from the response is resolved against target/upload, so the test can
		// later prove that removal also deletes the file on disk.
		File stored = new File("target/upload", JsonPath.<String>read(body, "$.data.fileName"));

		mvc.perform(get("/file/list").param("type", "img"))
				.andExpect(jsonPath("$.data[0].label").value("a.png"))
				.andExpect(jsonPath("$.data[0].value").value(url));
		mvc.perform(get(url)).andExpect(content().bytes(bytes));

		mvc.perform(post("/file/remove").param("id", JsonPath.read(body, "$.data.id").toString()))
				.andExpect(jsonPath("$.data").value(true));
		mvc.perform(get("/file/list").param("type", "img")).andExpect(jsonPath("$.data").isEmpty());
		assertThat(stored).doesNotExist();
	}

	@Test
	void emptyUploadIsRefused() throws Exception {
		// A zero-length upload must fail with code 1, the failure code, where success answers 0.
		mvc.perform(multipart("/file/put-file").file(new MockMultipartFile("file", "e.png", "image/png", new byte[0])))
				.andExpect(jsonPath("$.code").value(1));
	}

}
