/*
 * A REST front for category records. Each endpoint passes straight to DataVisualCategoryService
 * and wraps the result in R.ok, so a missing record or a failed removal still comes back as a
 * success-shaped R carrying null or false.
 */
package com.belmevex.plugin.datav.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.belmevex.plugin.datav.entity.DataVisualCategory;
import com.belmevex.plugin.datav.service.DataVisualCategoryService;
import com.belmevex.plugin.datav.util.R;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * DataVisual分组管理
 *
 */
@RestController
@RequestMapping("/category")
@RequiredArgsConstructor
@Tag(name = "分组管理")
public class DataVisualCategoryController {

	private final DataVisualCategoryService dataVisualCategoryService;

	@GetMapping("/detail")
	@Operation(summary = "查询分组详情")
	public R getById(Long id) {
		return R.ok(dataVisualCategoryService.getById(id));
	}

	/**
	 * Both paths share one handler. MyBatis-Plus saveOrUpdate inserts when the id is null and
	 * otherwise updates the row.
	 */
	@PostMapping({ "/save", "/update" })
	@Operation(summary = "新增编辑分组")
	public R save(@RequestBody DataVisualCategory dataVisualCategory) {
		return R.ok(dataVisualCategoryService.saveOrUpdate(dataVisualCategory));
	}

	@PostMapping("/remove")
	@Operation(summary = "删除分组")
	public R removeById(Long ids) {
		return R.ok(dataVisualCategoryService.removeById(ids));
	}

	@GetMapping("/list")
	@Operation(summary = "查询全部分组")
	public R list() {
		// Newest first: rows are ordered by id descending.
		return R.ok(dataVisualCategoryService.list(Wrappers.<DataVisualCategory>lambdaQuery().orderByDesc(DataVisualCategory::getId)));
	}

}
