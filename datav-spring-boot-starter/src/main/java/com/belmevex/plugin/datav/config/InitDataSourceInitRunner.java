/*
 * Seeds the visualization tables with template data once the web server has started, but only when
 * the category table is empty. initData inserts categories, then visuals, then their configs, then
 * maps, each from a CSV that getCsvRows reads from a classpath copy or else downloads. A table
 * whose CSV cannot be obtained is skipped while the others still load. Rows are inserted one at a
 * time through the four mappers, keeping the ids given in the CSV.
 */
package com.belmevex.plugin.datav.config;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.text.csv.CsvData;
import cn.hutool.core.text.csv.CsvReader;
import cn.hutool.core.text.csv.CsvRow;
import cn.hutool.core.text.csv.CsvUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.belmevex.plugin.datav.entity.DataVisual;
import com.belmevex.plugin.datav.entity.DataVisualCategory;
import com.belmevex.plugin.datav.entity.DataVisualConfig;
import com.belmevex.plugin.datav.entity.DataVisualMap;
import com.belmevex.plugin.datav.mapper.DataVisualCategoryMapper;
import com.belmevex.plugin.datav.mapper.DataVisualConfigMapper;
import com.belmevex.plugin.datav.mapper.DataVisualMapMapper;
import com.belmevex.plugin.datav.mapper.DataVisualMapper;
import com.belmevex.plugin.datav.util.enums.DataVisualStatusEnum;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.context.WebServerInitializedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.io.ClassPathResource;
import org.springframework.scheduling.annotation.Async;

public class InitDataSourceInitRunner {

	private static final Logger log = LoggerFactory.getLogger(InitDataSourceInitRunner.class);

	@Autowired
	private DataVisualConfigMapper visualConfigMapper;

	@Autowired
	private DataVisualCategoryMapper categoryMapper;

	@Autowired
	private DataVisualMapper visualMapper;

	@Autowired
	private DataVisualMapMapper mapMapper;

	@Async
	@SneakyThrows
	@EventListener(WebServerInitializedEvent.class)
	public void initData() {
		// 查看是否有数据
		Long count = categoryMapper.selectCount(Wrappers.emptyWrapper());
		// Only the category table is checked, so any existing category row suppresses the whole
		// seed, including the other three tables.
		if (count != 0) {
			log.debug("数据库存在数据，不执行默认数据模板初始化");
			return;
		}

		// Categories go first because each visual row refers to a category id, and visuals come
		// before configs, whose rows refer to a visual id. A non-numeric id throws out of initData
		// and stops the remaining steps, leaving earlier inserts in place.
		initCategory();
		initVisual();
		initConfig();
		initMap();
		log.info(">>> 初始化可视化模板数据完成 <<<");
	}

	private void initVisual() {
		CsvData csvData = getCsvRows("init-data/data_visual.csv");
		if (csvData == null) {
			return;
		}

		List<CsvRow> csvRows = csvData.getRows();
		// 封装参数
		csvRows.stream().map(r -> {
			DataVisual v = new DataVisual();
			// Columns are positional: a row 5,Title,bg.png,2 becomes visual 5 with background
			// bg.png in category 2. Every seeded visual is marked published.
			v.setId(Long.parseLong(r.get(0)));
			v.setTitle(r.get(1));
			v.setBackgroundUrl(r.get(2));
			v.setCategory(Long.parseLong(r.get(3)));
			v.setStatus(DataVisualStatusEnum.PUBLISHED.getStatus());
			return v;
		}).forEach(v -> {
			visualMapper.insert(v);
		});

	}

	private void initConfig() {
		CsvData csvData = getCsvRows("init-data/data_visual_config.csv");
		if (csvData == null) {
			return;
		}

		List<CsvRow> csvRows = csvData.getRows();
		// 封装参数
		csvRows.stream().map(r -> {
			DataVisualConfig config = new DataVisualConfig();
			// The id comes from column 0 and the visual id from column 1.
			config.setId(Long.parseLong(r.get(0)));
			config.setVisualId(Long.parseLong(r.get(1)));
			config.setDetail(r.get(2));
			config.setComponent(r.get(3));
			return config;

		}).forEach(config -> {

			visualConfigMapper.insert(config);

		});
	}

	private void initMap() {
		CsvData csvData = getCsvRows("init-data/data_visual_map.csv");
		if (csvData == null) {
			return;
		}

		List<CsvRow> csvRows = csvData.getRows();
		// 封装参数
		csvRows.stream().map(r -> {
			DataVisualMap map = new DataVisualMap();
			map.setId(Long.parseLong(r.get(0)));
			map.setName(r.get(1));
			// Column 2 holds the map data Base64-encoded, and it is decoded to text before
			// storage.
			map.setData(Base64.decodeStr(r.get(2)));
			return map;

		}).forEach(map -> {

			mapMapper.insert(map);
		});

	}

	private void initCategory() {
		CsvData csvData = getCsvRows("init-data/data_visual_category.csv");
		if (csvData == null) {
			return;
		}

		List<CsvRow> csvRows = csvData.getRows();
		// 封装参数
		csvRows.stream().map(r -> {
			DataVisualCategory category = new DataVisualCategory();
			category.setId(Long.parseLong(r.get(0)));
			category.setCategoryKey(r.get(1));
			category.setCategoryValue(r.get(2));
			return category;
		}).forEach(category -> {
			categoryMapper.insert(category);

		});
	}

	/**
	 * 优先读取 classpath 下的模板，不存在时从远程下载
	 */
	@SneakyThrows
	private CsvData getCsvRows(String path) {
		ClassPathResource classPathResource = new ClassPathResource(path);
		CsvReader reader = CsvUtil.getReader();
		CsvData data = null;
		// A bundled copy wins, so shipping the CSV on the classpath avoids any network access.
		if (classPathResource.exists()) {
			InputStream inputStream = classPathResource.getInputStream();
			data = reader.readFromStr(IoUtil.read(inputStream, StandardCharsets.UTF_8));
		}
		else {
			try {
				// Otherwise the same relative path is fetched from a remote base. Any download or
				// parse failure is only logged and leaves data null, which callers take as a
				// signal to skip this table.
				byte[] bytes = HttpUtil.downloadBytes("https://downloads.example/datav/" + path);
				data = reader.readFromStr(StrUtil.str(bytes, StandardCharsets.UTF_8));
			}
			catch (Exception e) {
				log.error("初始化模板下载失败,请手动初始化", e);
			}

		}
		return data;
	}

}
