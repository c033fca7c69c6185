/*
 * Manages data-source records and exposes their use. Plain listing, detail and removal use
 * DataVisualDbService's generic methods. Saving, connection testing and SQL execution go through
 * dedicated service methods. dbTest returns the service's own R, not one wrapped here.
 */
package com.belmevex.plugin.datav.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.belmevex.plugin.datav.dto.SqlDto;
import com.belmevex.plugin.datav.entity.DataVisualDb;
import com.belmevex.plugin.datav.service.DataVisualDbService;
import com.belmevex.plugin.datav.util.R;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * DataVisual 数据源管理
 *
 */
@RestController
@RequestMapping("/db")
@RequiredArgsConstructor
@Tag(name = "数据源管理")
public class DataVisualDbController {

	private final DataVisualDbService dataVisualDbService;

	@GetMapping("/list")
	@Operation(summary = "查询全部数据源")
	public R getDataVisualDbPage(Page page, DataVisualDb dataVisualDb) {
		// Page and DataVisualDb are bound from query parameters. Each non-null field of the entity
		// becomes an equality filter.
		return R.ok(dataVisualDbService.page(page, Wrappers.query(dataVisualDb)));
	}

	@GetMapping("/detail")
	@Operation(summary = "查询数据源详情")
	public R getById(Long id) {
		return R.ok(dataVisualDbService.getById(id));
	}

	@PostMapping("/submit")
	@Operation(summary = "新增编辑数据源")
	public R updateById(@RequestBody DataVisualDb dataVisualDb) {
		// Uses the service's submitDb, not the generic saveOrUpdate the other controllers use, so
		// insert/update handling lives in the service.
		return R.ok(dataVisualDbService.submitDb(dataVisualDb));
	}

	@PostMapping("/remove")
	@Operation(summary = "删除数据源")
	public R removeById(Long ids) {
		// Only one record is removed, read from the request parameter "ids".
		return R.ok(dataVisualDbService.removeById(ids));
	}

	@PostMapping("/db-test")
	@Operation(summary = "数据源可用性检测")
	public R dbTest(@RequestBody DataVisualDb db) {
		// The service builds the whole R, so the success or failure shape of the test result is
		// set there.
		return dataVisualDbService.dbTest(db);
	}

	@GetMapping("/db-list")
	@Operation(summary = "查询数据源列表")
	public R<List<DataVisualDb>> dbList() {
		// Returns every data source at once, without paging, unlike /list.
		return R.ok(dataVisualDbService.list());
	}

	@PostMapping("/dynamic-query")
	@Operation(summary = "动态执行SQL")
	public R dynamicQuery(@Valid @RequestBody SqlDto sql) {
		return R.ok(dataVisualDbService.dynamicQuery(sql));
	}

}
