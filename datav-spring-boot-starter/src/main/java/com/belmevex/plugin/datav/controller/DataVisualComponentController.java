/*
 * CRUD endpoints for visual components. They delegate to DataVisualComponentService's generic
 * MyBatis-Plus methods and wrap each result in R.ok.
 */
package com.belmevex.plugin.datav.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.belmevex.plugin.datav.entity.DataVisualComponent;
import com.belmevex.plugin.datav.service.DataVisualComponentService;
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
 * DataVisual 组件管理
 *
 */
@RestController
@RequestMapping("/component")
@RequiredArgsConstructor
@Tag(name = "组件管理")
public class DataVisualComponentController {

	private final DataVisualComponentService dataVisualComponentService;

	@GetMapping("/list")
	@Operation(summary = "分页查询组件")
	public R getDataVisualComponentPage(Page page, DataVisualComponent visualComponent) {
		// Page binds its paging fields from query parameters. Wrappers.query(visualComponent)
		// builds equality conditions from the entity's non-null fields, so with no filter
		// parameters every component is returned.
		return R.ok(dataVisualComponentService.page(page, Wrappers.query(visualComponent)));
	}

	@GetMapping("/detail")
	@Operation(summary = "查询组件详情")
	public R getById(Long id) {
		return R.ok(dataVisualComponentService.getById(id));
	}

	/**
	 * saveOrUpdate inserts when the body has no id and otherwise updates by id.
	 */
	@PostMapping("/submit")
	@Operation(summary = "新增编辑组件")
	public R updateById(@RequestBody DataVisualComponent visualComponent) {
		return R.ok(dataVisualComponentService.saveOrUpdate(visualComponent));
	}

	@PostMapping("/remove")
	@Operation(summary = "删除组件")
	public R removeById(Long ids) {
		return R.ok(dataVisualComponentService.removeById(ids));
	}

}
