/*
 * Tests the data-source endpoints against the running example app. Submitted entries are tested,
 * saved, queried through the routing data source and re-read from the table on reload. Failures
 * answer with code 1 and the driver's message. One test needs a reachable PostgreSQL server with a
 * datav database and user.
 */
package com.example.datav;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.baomidou.dynamic.datasource.DynamicRoutingDataSource;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.belmevex.plugin.datav.config.datasource.DynamicDataSourceInitRunner;
import com.belmevex.plugin.datav.entity.DataVisualDb;
import com.belmevex.plugin.datav.service.DataVisualDbService;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.util.AopTestUtils;

class DbTest extends DatavTestBase {

	@Autowired
	DataVisualDbService dbService;

	@Autowired
	DynamicDataSourceInitRunner initRunner;

	@Autowired
	DataSource dataSource;

	String submit(String name, String driver, String url, String user, String password) throws Exception {
		// Values are spliced into the JSON unescaped, so they must not contain quotes or
		// backslashes.
		String db = "{\"name\":\"" + name + "\",\"driverClass\":\"" + driver + "\",\"url\":\"" + url
				+ "\",\"username\":\"" + user + "\",\"password\":\"" + password + "\"}";
		// postJson asserts code 0, so the connection test must pass before the entry is submitted.
		postJson("/db/db-test", db);
		postJson("/db/submit", db);
		// submit answers only a boolean, so the generated id is looked up by name.
		return dbService.getOne(Wrappers.<DataVisualDb>lambdaQuery().eq(DataVisualDb::getName, name)).getId().toString();
	}

	@Test
	void submittedEntryIsQueriedAndReloadedFromTable() throws Exception {
		// INIT runs on connect and creates T holding one row with X = 7; DB_CLOSE_DELAY=-1 keeps
		// it for the later query.
		String id = submit("h2b", "org.h2.Driver",
				"jdbc:h2:mem:h2b;DB_CLOSE_DELAY=-1;INIT=CREATE TABLE IF NOT EXISTS T AS SELECT 7 AS X", "sa", "");
		assertThat(postJson("/db/dynamic-query", "{\"id\":" + id + ",\"sql\":\"select x from t\"}").toString())
				.isEqualTo("[{\"X\":7}]");
		// 重新加载时读入表中的数据源，驱动缺失的被跳过
		for (String driver : new String[] { "org.h2.Driver", "no.such.Driver" }) {
			DataVisualDb db = new DataVisualDb();
			db.setName(driver);
			db.setDriverClass(driver);
			db.setUrl("jdbc:h2:mem:h2c");
			// Saved through the service directly, bypassing submitDb, so these rows reach the
			// routing data source only through the reload below.
			dbService.save(db);
		}
		// getTargetObject unwraps any Spring proxy, so initDataSources is invoked on the runner
		// instance itself.
		AopTestUtils.<DynamicDataSourceInitRunner>getTargetObject(initRunner).initDataSources();
		assertThat(((DynamicRoutingDataSource) dataSource).getDataSources())
				.containsKeys("master", "h2b", "org.h2.Driver").doesNotContainKey("no.such.Driver");
	}

	@Test
	void postgresEntryIsTestedAndQueried() throws Exception {
		// PostgreSQL folds the unquoted alias to lowercase, hence the key db.
		String id = submit("pg", "org.postgresql.Driver", "jdbc:postgresql://localhost:5432/datav", "datav", "datav");
		assertThat(postJson("/db/dynamic-query", "{\"id\":" + id + ",\"sql\":\"select current_database() as db\"}")
				.toString()).isEqualTo("[{\"db\":\"datav\"}]");
	}

	@Test
	void failuresAreAnswered() throws Exception {
		// A wrong password on the test's own H2 database surfaces H2's error text in msg.
		failed("/db/db-test", "{\"driverClass\":\"org.h2.Driver\",\"url\":\"jdbc:h2:mem:datav\",\"username\":\"sa\",\"password\":\"bad\"}",
				"Wrong user name or password");
		failed("/db/db-test", "{\"driverClass\":\"oracle.jdbc.OracleDriver\",\"url\":\"jdbc:oracle:thin:@localhost:1521/XE\"}",
				"ORA-");
		failed("/db/db-test", "{\"driverClass\":\"no.such.Driver\",\"url\":\"jdbc:none:x\"}", "no.such.Driver");
		// Omitting sql is expected to fail with a message naming that field, matching the
		// @NotBlank on SqlDto.
		failed("/db/dynamic-query", "{\"id\":1}", "sql");
	}

	void failed(String url, String json, String message) throws Exception {
		mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json))
				.andExpect(jsonPath("$.code").value(1))
				.andExpect(jsonPath("$.msg").value(containsString(message)));
	}

}
