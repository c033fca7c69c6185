/*
 * Exercises stored API scripts end to end. saveApi creates a group and a GET script through the
 * resource service. After that, the script must have a database row, the endpoint must run it, the
 * API list must show it, and a backup must capture it. A second test checks timestamp-based backup
 * listing, rollback and cleanup.
 */
package com.example.datav;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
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
		ApiInfo api = saveApi("g", "hello", "return db.selectInt('select 41') + 1");

		// Exactly one row in data_visual_api_file may match the saved script, whose path ends with
		// the group path, the name and .ms.
		assertThat(jdbcTemplate.queryForObject(
				"select count(*) from data_visual_api_file where file_path like '%/g/hello.ms'", Long.class)).isEqualTo(1);
		// The script adds 1 to the queried 41, so the endpoint's data must be 42.
		mvc.perform(get("/magic/api/g/hello")).andExpect(jsonPath("$.data").value(42));
		mvc.perform(get("/api/list"))
				.andExpect(jsonPath("$[?(@.groupName == 'g')].apis[0].path", hasItem("/g/hello")));
		assertThat(backupService.backupById(api.getId())).extracting(Backup::getName).contains("hello");
	}

	@Test
	void backupsListedRestoredAndCleanedByTimestamp() throws Exception {
		ApiInfo api = saveApi("b", "v", "return 1");
		backupService.doBackupAll("one", "u");
		// The short sleeps keep both full backups and the later list timestamp on distinct
		// millisecond values.
		Thread.sleep(5);
		backupService.doBackupAll("two", "u");
		Thread.sleep(5);
		// 历史列表取早于时间戳的备份，新的在前
		List<Backup> before = backupService.backupList(System.currentTimeMillis());
		assertThat(before).extracting(Backup::getName).startsWith("two", "one");

		api.setScript("return 2");
		resourceService.saveFile(api);
		// Rolling back id full to the older backup's create date undoes the change to return 2, so
		// the endpoint answers 1 again.
		mvc.perform(post("/magic/web/backup/rollback").param("id", "full")
				.param("timestamp", before.get(1).getCreateDate().toString())).andExpect(jsonPath("$.data").value(true));
		mvc.perform(get("/magic/api/b/v")).andExpect(jsonPath("$.data").value(1));

		// 清理只删除早于时间戳的备份
		assertThat(backupService.removeBackupByTimestamp(before.get(0).getCreateDate())).isPositive();
		assertThat(backupService.backupById("full")).extracting(Backup::getName).contains("two").doesNotContain("one");
	}

	/**
	 * 新建分组及其下的 GET 接口
	 */
	private ApiInfo saveApi(String groupPath, String path, String script) {
		Group group = new Group();
		group.setName(groupPath);
		group.setPath(groupPath);
		group.setType("api");
		group.setParentId("0");
		resourceService.saveGroup(group);
		ApiInfo api = new ApiInfo();
		api.setGroupId(group.getId());
		api.setName(path);
		api.setPath(path);
		api.setMethod("GET");
		api.setScript(script);
		resourceService.saveFile(api);
		return api;
	}

}
