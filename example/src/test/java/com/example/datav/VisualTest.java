/*
 * Covers the screen, category and component endpoints, first-start seeding, and active-record
 * saving. Requests go through MockMvc, and mappers set up or inspect rows. Success is read as code
 * 0, with results under data.
 */
package com.example.datav;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belmevex.plugin.datav.config.InitDataSourceInitRunner;
import com.belmevex.plugin.datav.entity.DataVisual;
import com.belmevex.plugin.datav.entity.DataVisualRecord;
import com.belmevex.plugin.datav.mapper.DataVisualCategoryMapper;
import com.belmevex.plugin.datav.mapper.DataVisualMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;

class VisualTest extends DatavTestBase {

	@Autowired
	DataVisualCategoryMapper categoryMapper;

	@Autowired
	DataVisualMapper visualMapper;

	@Autowired
	InitDataSourceInitRunner initRunner;

	@Test
	void screenSavedCopiedUpdatedAndRemoved() throws Exception {
		// The postJson result is cast to a map to read the new id; status goes in as 0 but detail
		// reports 1, so saving sets it.
		Object id = ((java.util.Map<?, ?>) postJson("/visual/save",
				"{\"visual\":{\"title\":\"t\",\"category\":1,\"status\":0},\"config\":{\"detail\":\"{}\",\"component\":\"[]\"}}")).get("id");
		mvc.perform(get("/visual/detail").param("id", id.toString()))
				.andExpect(jsonPath("$.data.visual.status").value(1))
				.andExpect(jsonPath("$.data.config.detail").value("{}"));

		// The copy's id is cut from the raw body by a regex that keeps the digits after "data":,
		// so this needs a numeric data field.
		String copy = mvc.perform(post("/visual/copy").param("id", id.toString())).andReturn().getResponse()
				.getContentAsString().replaceAll(".*\"data\":(\\d+).*", "$1");
		assertThat(copy).isNotEqualTo(id.toString());
		mvc.perform(get("/visual/detail").param("id", copy))
				.andExpect(jsonPath("$.data.visual.title").value("t"))
				.andExpect(jsonPath("$.data.config.component").value("[]"));
		// 没有配置的大屏也能复制
		DataVisual bare = new DataVisual();
		bare.setTitle("bare");
		// Inserting through the mapper bypasses the save endpoint, so this screen has no config
		// row.
		visualMapper.insert(bare);
		mvc.perform(post("/visual/copy").param("id", bare.getId().toString())).andExpect(jsonPath("$.code").value(0));

		// 无标题时只更新背景，有标题时按传入对象更新
		postJson("/visual/update", "{\"visual\":{\"id\":" + id + ",\"backgroundUrl\":\"/bg.png\",\"status\":0}}");
		// The status 0 sent with the untitled update is not applied: detail still shows 1, while
		// the background did change.
		mvc.perform(get("/visual/detail").param("id", id.toString()))
				.andExpect(jsonPath("$.data.visual.backgroundUrl").value("/bg.png"))
				.andExpect(jsonPath("$.data.visual.status").value(1));
		postJson("/visual/update", "{\"visual\":{\"id\":" + id + ",\"title\":\"t2\"}}");
		// The titled update leaves the earlier background in place, so fields absent from the
		// passed object keep their stored values.
		mvc.perform(get("/visual/detail").param("id", id.toString()))
				.andExpect(jsonPath("$.data.visual.title").value("t2"))
				.andExpect(jsonPath("$.data.visual.backgroundUrl").value("/bg.png"));

		mvc.perform(post("/visual/remove").param("ids", id.toString())).andExpect(jsonPath("$.data").value(true));
		// After removal, detail shows neither the visual nor its config.
		mvc.perform(get("/visual/detail").param("id", id.toString()))
				.andExpect(jsonPath("$.data.visual").doesNotExist())
				.andExpect(jsonPath("$.data.config").doesNotExist());
	}

	@Test
	void categoriesListNewestFirstAndRemove() throws Exception {
		postJson("/category/save", "{\"categoryKey\":\"k1\",\"categoryValue\":\"v1\"}");
		postJson("/category/save", "{\"categoryKey\":\"k2\",\"categoryValue\":\"v2\"}");
		// Newest first: k2, saved second, must come before k1.
		mvc.perform(get("/category/list"))
				.andExpect(jsonPath("$.data[0].categoryKey").value("k2"))
				.andExpect(jsonPath("$.data[1].categoryKey").value("k1"));
		// A null wrapper selects every category; the k2 row's id then feeds the remove call.
		Long id = categoryMapper.selectList(null).stream().filter(c -> "k2".equals(c.getCategoryKey())).findAny().get().getId();
		mvc.perform(post("/category/remove").param("ids", id.toString()));
		mvc.perform(get("/category/list")).andExpect(jsonPath("$.data[0].categoryKey").value("k1"));
	}

	@Test
	void componentsPageByQueryField() throws Exception {
		postJson("/component/submit", "{\"name\":\"bar\",\"type\":\"chart\",\"content\":\"{}\"}");
		postJson("/component/submit", "{\"name\":\"logo\",\"type\":\"image\",\"content\":\"{}\"}");
		// Only the chart submission matches type=chart, so the page total is 1.
		mvc.perform(get("/component/list").param("current", "1").param("size", "10").param("type", "chart"))
				.andExpect(jsonPath("$.data.total").value(1))
				.andExpect(jsonPath("$.data.records[*].name", everyItem(is("bar"))));
	}

	@Test
	void templatesSeededOnlyOnFirstStart() throws Exception {
		// Category 1 and visual 1 come from seeding, and the seeded visual's config has id 2.
		assertThat(categoryMapper.selectById(1L).getCategoryValue()).isEqualTo("大屏模板");
		assertThat(visualMapper.selectById(1L).getStatus()).isEqualTo(1);
		mvc.perform(get("/visual/detail").param("id", "1"))
				.andExpect(jsonPath("$.data.config.id").value(2))
				.andExpect(jsonPath("$.data.config.detail").value("{\"width\":1920,\"height\":1080}"));
		assertThat(mapMapper.selectById(1L).getData()).startsWith("{\"type\":\"FeatureCollection\"");
		long maps = mapMapper.selectCount(null);
		// Calling initData again on the bean behind its proxy must leave the map count unchanged,
		// so a repeated run adds no rows.
		AopTestUtils.<InitDataSourceInitRunner>getTargetObject(initRunner).initData();
		assertThat(mapMapper.selectCount(null)).isEqualTo(maps);
	}

	@Test
	void recordKeptThroughActiveRecord() {
		DataVisualRecord record = new DataVisualRecord();
		record.setName("r");
		record.setDataFormatter("(data) => data");
		// The record saves itself through insert(), which fills in the id used by selectById on a
		// fresh instance.
		assertThat(record.insert()).isTrue();
		assertThat(new DataVisualRecord().selectById(record.getId()).getDataFormatter()).isEqualTo("(data) => data");
	}

}
