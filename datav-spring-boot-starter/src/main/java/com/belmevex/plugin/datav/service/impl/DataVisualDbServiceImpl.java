/*
 * Keeps data-source rows and the dynamic routing data source in step. submitDb saves the row and
 * registers a pool under its name. dynamicQuery finds that pool by the row's name, building and
 * registering it first if it is absent, then runs the SQL through a fresh JdbcTemplate. dbTest
 * opens one plain JDBC connection without any pool.
 */
package com.belmevex.plugin.datav.service.impl;

import com.baomidou.dynamic.datasource.DynamicRoutingDataSource;
import com.baomidou.dynamic.datasource.creator.DefaultDataSourceCreator;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.belmevex.plugin.datav.config.datasource.JdbcDynamicDataSourceProvider;
import com.belmevex.plugin.datav.dto.SqlDto;
import com.belmevex.plugin.datav.entity.DataVisualDb;
import com.belmevex.plugin.datav.mapper.DataVisualDbMapper;
import com.belmevex.plugin.datav.service.DataVisualDbService;
import com.belmevex.plugin.datav.util.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import lombok.RequiredArgsConstructor;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 数据源管理，保存的数据源即时加入动态数据源
 *
 */
@Service
@RequiredArgsConstructor
public class DataVisualDbServiceImpl extends ServiceImpl<DataVisualDbMapper, DataVisualDb> implements DataVisualDbService {

	private final DataSource dataSource;

	private final DefaultDataSourceCreator dataSourceCreator;

	@Override
	public Boolean submitDb(DataVisualDb db) {
		boolean result = this.saveOrUpdate(db);
		// Registration runs whatever saveOrUpdate returned; resubmitting a row registers a new
		// pool under the same name with the new settings.
		addDataSource(db);
		return result;
	}

	@Override
	public R dbTest(DataVisualDb db) {
		try {
			// Loading the class lets DriverManager find the driver. An unknown class throws
			// ClassNotFoundException, whose message is the class name, and that becomes R.failed's
			// message.
			Class.forName(db.getDriverClass());
			// The connection is closed at once, so success proves only that a login is possible.
			try (Connection ignored = DriverManager.getConnection(db.getUrl(), db.getUsername(), db.getPassword())) {
				return R.ok(true);
			}
		}
		catch (Exception e) {
			return R.failed(e.getLocalizedMessage());
		}
	}

	@Override
	public List<LinkedHashMap<String, Object>> dynamicQuery(SqlDto sqlDto) {
		DataVisualDb db = this.getById(sqlDto.getId());
		DataSource target = ((DynamicRoutingDataSource) dataSource).getDataSources().get(db.getName());
		// Column labels become map keys in column order. On H2, select x from t yields [{X=7}]
		// because unquoted names are uppercased.
		return new JdbcTemplate(target == null ? addDataSource(db) : target).queryForList(sqlDto.getSql())
				.stream().map(LinkedHashMap::new).collect(Collectors.toList());
	}

	private DataSource addDataSource(DataVisualDb db) {
		DataSource target = dataSourceCreator.createDataSource(JdbcDynamicDataSourceProvider.dataSourceProperty(db.getName(),
				db.getDriverClass(), db.getUrl(), db.getUsername(), db.getPassword()));
		((DynamicRoutingDataSource) dataSource).addDataSource(db.getName(), target);
		return target;
	}

}
