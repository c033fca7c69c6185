/*
 * Uploads, lists, pages, deletes and downloads stored files. Records come from
 * DataVisualFileService, and the bytes come from its getFile. /list reduces records to label/value
 * pairs, where label is the file name and value its URL. /page returns full records. Both filter
 * by type only when a non-blank type is given. Upload and download defer storage details to the
 * service; download reads the whole file into memory and answers 404 on an IOException.
 */
package com.belmevex.plugin.datav.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.belmevex.plugin.datav.entity.DataVisualFile;
import com.belmevex.plugin.datav.service.DataVisualFileService;
import com.belmevex.plugin.datav.util.R;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * DataVisual 文件管理
 *
 */
@RestController
@RequestMapping("/file")
@RequiredArgsConstructor
@Tag(name = "文件管理")
public class DataVisualFileController {

	private static final Logger log = LoggerFactory.getLogger(DataVisualFileController.class);

	private final DataVisualFileService dataVisualFileService;

	@GetMapping("/list")
	@Operation(summary = "查询已上传文件")
	public R list(String type) {
		// A null or blank type applies no condition, so every file is listed.
		List<DataVisualFile> dataVisualFileList = dataVisualFileService
				.list(Wrappers.<DataVisualFile>lambdaQuery().eq(StrUtil.isNotBlank(type), DataVisualFile::getType, type));
		// distinct uses DataVisualFile.equals, so it drops only records that compare equal, not
		// records that merely share a name or URL.
		List<Map<String, String>> list = dataVisualFileList.stream().distinct().map(file -> {
			Map<String, String> map = new HashMap<>();
			map.put("label", file.getName());
			map.put("value", file.getUrl());
			return map;
		}).collect(Collectors.toList());
		return R.ok(list);
	}

	@GetMapping("/page")
	public R page(DataVisualFile file, Page page) {
		// file is bound from query parameters; only its type field is used for filtering.
		return R.ok(dataVisualFileService.page(page,
				Wrappers.<DataVisualFile>lambdaQuery().eq(StrUtil.isNotBlank(file.getType()), DataVisualFile::getType, file.getType())));
	}

	@PostMapping("/remove")
	public R remove(Long id) {
		// Deletion by id goes through the service's deleteFile rather than a plain row removal, so
		// it can also act on the stored file.
		return R.ok(dataVisualFileService.deleteFile(id));
	}

	@PostMapping("/put-file")
	@Operation(summary = "上传文件")
	public R putFile(@RequestPart("file") MultipartFile file, String type) {
		// The service builds the R itself, so it decides the upload response and its failure form.
		return dataVisualFileService.uploadFile(file, type);
	}

	@Operation(summary = "下载文件")
	@GetMapping("/get-file/{fileName}")
	public ResponseEntity<byte[]> getFile(@PathVariable String fileName) {
		HttpHeaders headers = new HttpHeaders();
		// "attachment" makes browsers download the file rather than display it. The filename comes
		// from the path variable unchanged.
		ContentDisposition contentDisposition = ContentDisposition.builder("attachment").filename(fileName).build();
		headers.setContentDisposition(contentDisposition);
		try {
			// The whole file is copied into a byte array before the response is sent, so memory
			// use grows with file size.
			return new ResponseEntity<>(FileCopyUtils.copyToByteArray(dataVisualFileService.getFile(fileName)), headers,
					HttpStatus.OK);
		}
		catch (IOException e) {
			log.warn(e.getLocalizedMessage());
			// An IOException becomes 404 with an empty body. Only the exception message is logged,
			// at warn level.
			return ResponseEntity.notFound().build();
		}
	}

}
