package com.example.datav;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belmevex.plugin.datav.service.impl.MagicFileBackupServiceImpl;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.ssssssss.magicapi.backup.model.Backup;
import org.ssssssss.magicapi.core.model.ApiInfo;
import org.ssssssss.magicapi.core.model.Group;
import org.ssssssss.magicapi.core.service.MagicResourceService;

class MagicApiTest extends DatavTestBase {

	@Autowired
	MagicResourceService resourceService;

	@Autowired
	MagicFileBackupServiceImpl backupService;

	@Autowired
	JdbcTemplate jdbcTemplate;

	@Test
	void scriptIsStoredServedListedAndBackedUp() throws Exception {
		Group group = new Group();
		group.setName("g");
		group.setPath("g");
		group.setType("api");
		group.setParentId("0");
		resourceService.saveGroup(group);
		ApiInfo api = new ApiInfo();
		api.setGroupId(group.getId());
		api.setName("hello");
		api.setPath("hello");
		api.setMethod("GET");
		api.setScript("return db.selectInt('select 41') + 1");
		resourceService.saveFile(api);

		assertThat(jdbcTemplate.queryForObject(
				"select count(*) from data_visual_api_file where file_path like '%/g/hello.ms'", Long.class)).isEqualTo(1);
		mvc.perform(get("/magic/api/g/hello")).andExpect(jsonPath("$.data").value(42));
		mvc.perform(get("/api/list"))
				.andExpect(jsonPath("$[0].groupName").value("g"))
				.andExpect(jsonPath("$[0].apis[0].path").value("/g/hello"));
		assertThat(backupService.backupById(api.getId())).extracting(Backup::getName).contains("hello");
	}

	@Test
	void fullBackupsRepeatAndRemoveByTimestamp() throws Exception {
		backupService.doBackupAll("one", "u");
		Thread.sleep(5);
		backupService.doBackupAll("two", "u");
		List<Backup> full = backupService.backupById("full");
		assertThat(full).extracting(Backup::getName).contains("one", "two");
		assertThat(backupService.removeBackupByTimestamp(full.get(0).getCreateDate())).isEqualTo(1);
		assertThat(backupService.backupById("full")).hasSize(full.size() - 1);
	}

}
