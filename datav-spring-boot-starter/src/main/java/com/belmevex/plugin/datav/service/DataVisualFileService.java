package com.belmevex.plugin.datav.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.belmevex.plugin.datav.entity.DataVisualFile;
import com.belmevex.plugin.datav.util.R;

import java.io.File;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件管理
 *
 */
public interface DataVisualFileService extends IService<DataVisualFile> {

	/**
	 * 上传文件
	 */
	R uploadFile(MultipartFile file, String type);

	/**
	 * 获取存储的文件
	 */
	File getFile(String fileName);

	/**
	 * 删除文件记录及存储的文件
	 */
	Boolean deleteFile(Long id);

}
