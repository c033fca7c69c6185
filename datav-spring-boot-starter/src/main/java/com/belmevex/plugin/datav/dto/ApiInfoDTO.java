/*
 * Groups one magic-api group's id and name with the ApiInfo entries it contains.
 */
package com.belmevex.plugin.datav.dto;

import java.util.List;

import lombok.Data;
import org.ssssssss.magicapi.core.model.ApiInfo;

/**
 * 数据集分组及其接口
 *
 */
@Data
public class ApiInfoDTO {

	private String groupId;

	private String groupName;

	private List<ApiInfo> apis;

}
