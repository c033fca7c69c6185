/*
 * Stores magic-api backups as database rows through a mapper: a full export on request, and one
 * record for each file or group that is saved, created or moved. Both paths build a Backup and
 * hand it to doBackup(Backup), which fills in a missing date and user, copies the fields onto the
 * entity and stores the byte content as an ISO-8859-1 string. The query methods reverse that
 * mapping for rows matched by id, tag, exact date, or a date before a given stamp. Failures while
 * storing, or while deleting by stamp, are logged rather than thrown.
 */
package com.belmevex.plugin.datav.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.belmevex.plugin.datav.entity.DataVisualApiBackupFile;
import com.belmevex.plugin.datav.mapper.DataVisualApiBackupFileMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.ssssssss.magicapi.backup.model.Backup;
import org.ssssssss.magicapi.backup.service.MagicBackupService;
import org.ssssssss.magicapi.core.config.MagicConfiguration;
import org.ssssssss.magicapi.core.event.FileEvent;
import org.ssssssss.magicapi.core.event.GroupEvent;
import org.ssssssss.magicapi.core.model.Group;
import org.ssssssss.magicapi.core.model.MagicEntity;
import org.ssssssss.magicapi.utils.JsonUtils;
import org.ssssssss.magicapi.utils.WebUtils;

@Service
@RequiredArgsConstructor
public class MagicFileBackupServiceImpl implements MagicBackupService {

	private static final Logger log = LoggerFactory.getLogger(MagicFileBackupServiceImpl.class);

	private final DataVisualApiBackupFileMapper dataVisualApiBackupFileMapper;

	@Override
	public void doBackupAll(String name, String createBy) throws IOException {
		// 使用导出方法将所有数据导出到ByteArrayOutputStream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		MagicConfiguration.getMagicResourceService().export(null, null,baos);

		Backup backup = new Backup();
		// Every full backup shares the id "full", so backupById("full") and removeBackup("full")
		// act on all of them, which are told apart only by createDate.
		backup.setId("full");
		backup.setType("full");
		backup.setName(name);
		backup.setCreateBy(createBy);
		backup.setContent(baos.toByteArray());
		// createDate is left unset here, so doBackup stamps it with the current time.
		this.doBackup(backup);
	}

	public void doBackup(Backup backup) {
		try {
			// A createDate of 0 means unset. The stamp is in milliseconds: backupInfo matches it
			// exactly, the list and removal take the backups made before a given stamp.
			if (backup.getCreateDate() == 0) {
				backup.setCreateDate(System.currentTimeMillis());
			}
			// Event-driven backups never set a user, so they always take the current web user from
			// here.
			if (backup.getCreateBy() == null) {
				backup.setCreateBy(WebUtils.currentUserName());
			}
			DataVisualApiBackupFile dataVisualApiBackupFile = new DataVisualApiBackupFile();
			// Content is excluded from the copy because it is byte[] in Backup but a String in the
			// entity. ISO-8859-1 maps each byte to one character, so any content (a full backup's
			// zip too) reads back unchanged.
			BeanUtils.copyProperties(backup, dataVisualApiBackupFile, "content");
			dataVisualApiBackupFile.setContent(new String(backup.getContent(), StandardCharsets.ISO_8859_1));
			dataVisualApiBackupFileMapper.insert(dataVisualApiBackupFile);
		} catch (Exception e) {
			// An insert failure is swallowed here, so neither the event listeners nor doBackupAll
			// ever see it.
			log.warn("备份失败", e);
		}
	}

	public List<Backup> backupList(long timestamp) {
		// Rows strictly older than the stamp, newest first; each content string is turned back
		// into bytes with the same ISO-8859-1 mapping used when saving.
		return dataVisualApiBackupFileMapper.selectList(Wrappers.<DataVisualApiBackupFile>lambdaQuery().lt(DataVisualApiBackupFile::getCreateDate, timestamp).orderByDesc(DataVisualApiBackupFile::getCreateDate)).stream()
				.map(backup -> {
					Backup file = new Backup();
					BeanUtils.copyProperties(backup, file, "content");
					file.setContent(StrUtil.bytes(backup.getContent(), StandardCharsets.ISO_8859_1));
					return file;
				}).collect(Collectors.toList());
	}

	public List<Backup> backupById(String id) {
		// Returns every version stored under one id, with no ordering requested.
		return dataVisualApiBackupFileMapper.selectList(Wrappers.<DataVisualApiBackupFile>lambdaQuery().eq(DataVisualApiBackupFile::getId, id)).stream()
				.map(backup -> {
					Backup file = new Backup();
					BeanUtils.copyProperties(backup, file, "content");
					file.setContent(StrUtil.bytes(backup.getContent(), StandardCharsets.ISO_8859_1));
					return file;
				}).collect(Collectors.toList());
	}

	public Backup backupInfo(String id, long timestamp) {

		// Matches one version by id and exact millisecond; findAny().get() throws
		// NoSuchElementException when nothing matches.
		return dataVisualApiBackupFileMapper.selectList(Wrappers.<DataVisualApiBackupFile>lambdaQuery().eq(DataVisualApiBackupFile::getId, id).eq(DataVisualApiBackupFile::getCreateDate, timestamp)).stream()
				.map(backup -> {
					Backup file = new Backup();
					BeanUtils.copyProperties(backup, file, "content");
					file.setContent(StrUtil.bytes(backup.getContent(), StandardCharsets.ISO_8859_1));
					return file;
				}).findAny().get();
	}

	public List<Backup> backupByTag(String tag) {
		return dataVisualApiBackupFileMapper.selectList(Wrappers.<DataVisualApiBackupFile>lambdaQuery().eq(DataVisualApiBackupFile::getTag, tag)).stream()
				.map(backup -> {
					Backup file = new Backup();
					BeanUtils.copyProperties(backup, file, "content");
					file.setContent(StrUtil.bytes(backup.getContent(), StandardCharsets.ISO_8859_1));
					return file;
				}).collect(Collectors.toList());
	}

	public long removeBackup(String id) {
		// Returns the number of rows deleted, which covers every version saved under that id.
		return dataVisualApiBackupFileMapper.delete(Wrappers.<DataVisualApiBackupFile>lambdaQuery().eq(DataVisualApiBackupFile::getId, id));
	}

	public long removeBackupByTimestamp(long timestamp) {
		try {
			// A return of -1 reports a failure and is distinct from 0, which means no older rows
			// existed.
			return dataVisualApiBackupFileMapper.delete(Wrappers.<DataVisualApiBackupFile>lambdaQuery().lt(DataVisualApiBackupFile::getCreateDate, timestamp));
		} catch (Exception e) {
			log.warn("删除备份失败", e);
			return -1;
		}
	}

	/**
	 * Events raised with the notify source are skipped; only events from other sources produce a
	 * backup.
	 */
	@EventListener(condition = "#event.source != T(org.ssssssss.magicapi.core.config.Constants).EVENT_SOURCE_NOTIFY")
	public void onFileEvent(FileEvent event) {
		// Only save, create and move actions back up the entity, as JSON under its own id and the
		// event's type; other actions do nothing.
		switch (event.getAction()) {
			case SAVE:
			case CREATE:
			case MOVE: {
				MagicEntity info = event.getEntity();
				doBackup(info.getId(), JsonUtils.toJsonBytes(info), info.getName(), event.getType());
				break;
			}
		}
	}

	@EventListener(condition = "#event.source != T(org.ssssssss.magicapi.core.config.Constants).EVENT_SOURCE_NOTIFY")
	public void onFolderEvent(GroupEvent event) {
		switch (event.getAction()) {
			case SAVE:
			case CREATE:
			case MOVE: {
				Group group = event.getGroup();
				// The "-group" suffix on the type keeps a group's backups apart from file backups
				// of the same type.
				doBackup(group.getId(), JsonUtils.toJsonBytes(group), group.getName(), group.getType() + "-group");
				break;
			}
		}
	}

	/**
	 * 备份文件或文件夹
	 *
	 * @param id 文件ID
	 * @param content 文件或文件夹的内容
	 * @param name 文件或文件夹的名称
	 * @param type 文件或文件夹的类型
	 */
	private void doBackup(String id, byte[] content, String name, String type) {
		// createDate and createBy are left unset, so doBackup(Backup) fills them with the current
		// time and user.
		Backup backup = new Backup();
		backup.setName(name);
		backup.setId(id);
		backup.setContent(content);
		backup.setType(type);
		this.doBackup(backup);
	}
}
