/*
 * Lists every magic-api "api" resource, grouped by its magic-api group, and gives each API its
 * full request path. The controller loads all API files once and resolves each distinct group id
 * to a Group. For every group it collects the APIs whose group id matches, sets each path to the
 * group path joined with the API path, and wraps them in one ApiInfoDTO per group.
 */
package com.belmevex.plugin.datav.controller;

import cn.hutool.core.util.StrUtil;

import com.belmevex.plugin.datav.dto.ApiInfoDTO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.ssssssss.magicapi.core.model.ApiInfo;
import org.ssssssss.magicapi.core.model.Group;
import org.ssssssss.magicapi.core.model.MagicEntity;
import org.ssssssss.magicapi.core.service.MagicResourceService;

/**
 * DataVisual Api管理
 *
 */
@RestController
@RequestMapping("/api")
@RequiredArgsConstructor
@Tag(name = "数据集管理")
public class DataVisualApiController {

	private final MagicResourceService resourceService;

	@GetMapping("/list")
	@Operation(summary = "查询全部数据集接口")
	public List<ApiInfoDTO> list() {
		List<ApiInfoDTO> apiInfoDTOList = new ArrayList<>();
		List<MagicEntity> files = resourceService.files("api");
		// Groups keep the order in which their ids first appear in files. distinct ensures each
		// group is looked up only once.
		List<Group> groupList = files.stream().map(MagicEntity::getGroupId).distinct().map(resourceService::getGroup)
				.collect(Collectors.toList());
		for (Group group : groupList) {
			// Each group scans the whole file list again, so the work grows with groups × files.
			// The group id match ignores case.
			List<ApiInfo> apis = files
					.stream()
					.filter(file -> file.getGroupId().equalsIgnoreCase(group.getId()))
					.map(magicEntity -> {
						// The cast assumes every entity listed under "api" is an ApiInfo; any
						// other type fails with ClassCastException.
						ApiInfo apiInfo = (ApiInfo) magicEntity;
						StringBuilder path = new StringBuilder();
						// A single "/" is added only where a part lacks one. For example, group
						// "user" with API "list" gives "/user/list", and group "/user" with API
						// "/list" gives the same.
						if (StrUtil.startWith(group.getPath(), "/")) {
							path.append(group.getPath());
						}
						else {
							path.append("/").append(group.getPath());
						}
						if (StrUtil.startWith(apiInfo.getPath(), "/")) {
							path.append(apiInfo.getPath());
						}
						else {
							path.append("/").append(apiInfo.getPath());
						}

						// The joined path is written back onto the ApiInfo returned by the
						// service, rather than onto a copy.
						apiInfo.setPath(path.toString());
						return apiInfo;
					})
					.collect(Collectors.toList());
			ApiInfoDTO apiInfoDTO = new ApiInfoDTO();
			apiInfoDTO.setGroupId(group.getId());
			apiInfoDTO.setGroupName(group.getName());
			apiInfoDTO.setApis(apis);
			apiInfoDTOList.add(apiInfoDTO);
		}
		return apiInfoDTOList;
	}

}
