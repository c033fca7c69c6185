/*
 * Keeps each visual and its config row together: reads, deletes, copies, creates and updates go
 * through the visual's own mapper and a config mapper, and each config row is linked to its visual
 * by its visualId field. The DTO carries the pair in and out. Copy, save and update run in one
 * transaction that rolls back on any exception, while removeVisual carries no transaction
 * annotation of its own.
 */
package com.belmevex.plugin.datav.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.belmevex.plugin.datav.dto.DataVisualDTO;
import com.belmevex.plugin.datav.entity.DataVisual;
import com.belmevex.plugin.datav.entity.DataVisualConfig;
import com.belmevex.plugin.datav.mapper.DataVisualConfigMapper;
import com.belmevex.plugin.datav.mapper.DataVisualMapper;
import com.belmevex.plugin.datav.service.DataVisualService;
import com.belmevex.plugin.datav.util.enums.DataVisualStatusEnum;

import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * datav可视化
 *
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class DataVisualServiceImpl extends ServiceImpl<DataVisualMapper, DataVisual>
        implements DataVisualService {

    /**
     * Mapper for config rows, which point to their visual through visualId rather than sharing the
     * visual's id.
     */
    private final DataVisualConfigMapper configMapper;

    /**
     * 通过ID查询
     *
     * @param id
     * @return
     */
    @Override
    public DataVisualDTO getDataVisualDTOById(Long id) {
        DataVisualDTO visualDTO = new DataVisualDTO();
        DataVisual visual = this.baseMapper.selectById(id);
        // selectOne expects at most one config per visual; when no row matches, that half of the
        // DTO is null.
        DataVisualConfig config = configMapper
                .selectOne(Wrappers.<DataVisualConfig>lambdaQuery().eq(DataVisualConfig::getVisualId, id));
        visualDTO.setVisual(visual);
        visualDTO.setConfig(config);
        return visualDTO;
    }

    /**
     * 通过ID删除项目
     *
     * @param id
     * @return
     */
    @Override
    public Boolean removeVisual(Long id) {
        // Deletes the visual, then every config pointing to it; TRUE is returned whether or not
        // any rows existed.
        this.baseMapper.deleteById(id);
        configMapper
                .delete(Wrappers.<DataVisualConfig>lambdaQuery().eq(DataVisualConfig::getVisualId, id));
        return Boolean.TRUE;
    }

    /**
     * 复制大屏
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long copy(Long id) {
        // The id must exist, since selectById gives null for an unknown id and the next line
        // dereferences it.
        DataVisual visual = this.baseMapper.selectById(id);
        // Clearing the id makes insert create a new row, and insert writes the new id back into
        // visual, which is returned at the end.
        visual.setId(null);
        this.baseMapper.insert(visual);
        // The lookup uses the original id, because visual now holds the copy's id.
        DataVisualConfig config = configMapper
                .selectOne(Wrappers.<DataVisualConfig>lambdaQuery().eq(DataVisualConfig::getVisualId, id));
        // A visual without a config is copied on its own.
        if (Objects.nonNull(config)) {
            config.setVisualId(visual.getId());
            // Without clearing the id, insert would reuse the source config's primary key instead
            // of creating a new row.
            config.setId(null);
            configMapper.insert(config);
        }

        return visual.getId();
    }

    /**
     * 保存项目和文件
     *
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public DataVisual saveVisual(DataVisualDTO dto) {

        DataVisual visual = dto.getVisual();
        DataVisualConfig config = dto.getConfig();

        // Every saved visual starts as published, whatever status the DTO carried.
        visual.setStatus(DataVisualStatusEnum.PUBLISHED.getStatus());

        // Both visual and config must be non-null, and save must run first so that the generated
        // id exists for the config link.
        this.save(visual);
        config.setVisualId(visual.getId());
        configMapper.insert(config);

        return visual;
    }

    /**
     * 更新项目和文件
     *
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateVisual(DataVisualDTO dto) {

        DataVisualConfig config = dto.getConfig();

        // Only a config that already has an id is updated; a config without one is ignored, not
        // inserted.
        if (Objects.nonNull(config) && Objects.nonNull(config.getId())) {
            configMapper.updateById(config);
        }

        DataVisual visual = dto.getVisual();

        if (Objects.nonNull(visual) && Objects.nonNull(visual.getId())) {
            DataVisual dataVisual = this.getById(visual.getId());
            dataVisual.setBackgroundUrl(visual.getBackgroundUrl());
            // With a title, the incoming visual is written as sent; without one, only its
            // background URL is copied onto the stored row, and that row is written back.
            if (Objects.nonNull(visual.getTitle())) {
                this.updateById(visual);
            } else {
                this.updateById(dataVisual);
            }
        }

        // Returns true on every path, including when nothing was updated.
        return true;
    }

}
