/*
 * Endpoints for dashboard ("大屏") designs. Listing and paging go through the generic MyBatis-Plus
 * page call. Detail, save, update, remove and copy use DataVisualService methods that take or
 * return DataVisualDTO, so the service decides what a design's stored data consists of.
 */
package com.belmevex.plugin.datav.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.belmevex.plugin.datav.dto.DataVisualDTO;
import com.belmevex.plugin.datav.entity.DataVisual;
import com.belmevex.plugin.datav.service.DataVisualService;
import com.belmevex.plugin.datav.util.R;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 大屏设计管理
 *
 */
@RestController
@RequestMapping("/visual")
@RequiredArgsConstructor
@Tag(name = "大屏设计管理")
public class DataVisualController {

	private final DataVisualService dataVisualService;

	@GetMapping("/list")
	@Operation(summary = "查询全部大屏")
	public R getDataVisualPage(Page<DataVisual> page, DataVisual dataVisual) {
		// Non-null fields of the bound DataVisual become equality filters. "id" is a raw column
		// name, so renaming the column means changing this string too.
		return R.ok(dataVisualService.page(page, Wrappers.query(dataVisual).orderByDesc("id")));
	}

	@GetMapping("/detail")
	@Operation(summary = "查询指定大屏详情")
	public R<DataVisualDTO> getById(Long id) {
		return R.ok(dataVisualService.getDataVisualDTOById(id));
	}

	@PostMapping("/save")
	@Operation(summary = "新增大屏")
	public R save(@Valid @RequestBody DataVisualDTO visual) {
		DataVisual dataVisual = dataVisualService.saveVisual(visual);
		// The generated id shows that the insert happened. Without one, the client gets
		// R.ok(false), which is still a success-shaped response, rather than an error.
		if (dataVisual.getId() != null) {
			return R.ok(dataVisual);
		}
		return R.ok(false);
	}

	@PostMapping("/update")
	@Operation(summary = "编辑大屏")
	public R update(@Valid @RequestBody DataVisualDTO visual) {
		return R.ok(dataVisualService.updateVisual(visual));
	}

	@PostMapping("/remove")
	@Operation(summary = "删除大屏")
	public R<Boolean> removeById(Long ids) {
		return R.ok(dataVisualService.removeVisual(ids));
	}

	@PostMapping("/copy")
	@Operation(summary = "复制大屏")
	public R copy(@RequestParam Long id){
		return R.ok(dataVisualService.copy(id));
	}

}
