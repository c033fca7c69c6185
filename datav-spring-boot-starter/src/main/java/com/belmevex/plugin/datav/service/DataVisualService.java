package com.belmevex.plugin.datav.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.belmevex.plugin.datav.dto.DataVisualDTO;
import com.belmevex.plugin.datav.entity.DataVisual;

/**
 * datav可视化
 *
 */
public interface DataVisualService extends IService<DataVisual> {

	/**
	 * 通过ID查询大屏及其配置
	 */
	DataVisualDTO getDataVisualDTOById(Long id);

	/**
	 * 删除大屏及其配置
	 */
	Boolean removeVisual(Long id);

	/**
	 * 复制大屏，返回新大屏id
	 */
	Long copy(Long id);

	/**
	 * 保存大屏及其配置
	 */
	DataVisual saveVisual(DataVisualDTO dto);

	/**
	 * 更新大屏及其配置
	 */
	boolean updateVisual(DataVisualDTO dto);

}
