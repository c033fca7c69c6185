/*
 * Stores uploaded files on local disk and records each one in a DataVisualFile row. uploadFile
 * writes the bytes under a generated name and saves the row with a download url. getFile maps a
 * stored name to a path under datav.img-path, or under the user home's datav folder when that is
 * blank. deleteFile removes the disk file and then the row.
 */
package com.belmevex.plugin.datav.service.impl;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.belmevex.plugin.datav.config.properties.DatavProperties;
import com.belmevex.plugin.datav.entity.DataVisualFile;
import com.belmevex.plugin.datav.mapper.DataVisualFileMapper;
import com.belmevex.plugin.datav.service.DataVisualFileService;
import com.belmevex.plugin.datav.util.R;

import java.io.File;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件管理，文件存放在 datav.img-path 目录
 *
 */
@Service
@RequiredArgsConstructor
public class DataVisualFileServiceImpl extends ServiceImpl<DataVisualFileMapper, DataVisualFile>
		implements DataVisualFileService {

	private final DatavProperties datavProperties;

	@Override
	@SneakyThrows
	public R uploadFile(MultipartFile file, String type) {
		if (file.isEmpty()) {
			return R.failed("上传文件为空");
		}
		// 生成唯一文件名，保留扩展名
		String extName = FileUtil.extName(file.getOriginalFilename());
		// For logo.png the name is a 32-character UUID without hyphens plus .png; a file without
		// an extension gets the bare UUID.
		String fileName = IdUtil.simpleUUID() + (StrUtil.isBlank(extName) ? "" : "." + extName);
		FileUtil.writeBytes(file.getBytes(), getFile(fileName));

		DataVisualFile dataVisualFile = new DataVisualFile();
		dataVisualFile.setName(file.getOriginalFilename());
		dataVisualFile.setFileName(fileName);
		dataVisualFile.setType(type);
		// The host prefix is used as configured: with host /datav, the url becomes
		// /datav/file/get-file/ followed by fileName.
		dataVisualFile.setUrl(datavProperties.getHost() + "/file/get-file/" + fileName);
		this.save(dataVisualFile);
		return R.ok(dataVisualFile);
	}

	@Override
	public File getFile(String fileName) {
		// 未配置时存放在用户目录下
		String path = StrUtil.blankToDefault(datavProperties.getImgPath(), FileUtil.getUserHomePath() + "/datav");
		return FileUtil.file(path, fileName);
	}

	@Override
	public Boolean deleteFile(Long id) {
		DataVisualFile dataVisualFile = this.getById(id);
		// An unknown id returns FALSE without touching the disk.
		if (Objects.isNull(dataVisualFile)) {
			return Boolean.FALSE;
		}
		FileUtil.del(getFile(dataVisualFile.getFileName()));
		return this.removeById(id);
	}

}
