package com.belmevex.plugin.datav.config.datasource;

import com.baomidou.dynamic.datasource.creator.DataSourceProperty;
import com.baomidou.dynamic.datasource.creator.DefaultDataSourceCreator;
import com.baomidou.dynamic.datasource.provider.DynamicDataSourceProvider;
import com.belmevex.plugin.datav.config.datasource.support.DataSourceConstants;
import com.belmevex.plugin.datav.config.properties.DataSourceProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 从数据源表加载数据源：主数据源取自配置，其余每行一个，以名称为键
 */
@RequiredArgsConstructor
public class JdbcDynamicDataSourceProvider implements DynamicDataSourceProvider {

	private static final Logger log = LoggerFactory.getLogger(JdbcDynamicDataSourceProvider.class);

	private final DataSourceProperties properties;

	@Autowired
	private DefaultDataSourceCreator dataSourceCreator;

	@Override
	public Map<String, DataSource> loadDataSources() {
		Map<String, DataSource> dataSources = new HashMap<>();
		// The master entry is always present, even when the table query below fails.
		dataSources.put(DataSourceConstants.DS_MASTER, dataSourceCreator.createDataSource(dataSourceProperty(
				DataSourceConstants.DS_MASTER, properties.getDriverClassName(), properties.getUrl(),
				properties.getUsername(), properties.getPassword())));
		// A plain DriverManager connection with the spring.datasource settings is used, so
		// data_visual_db must be in the master database.
		try (Connection connection = DriverManager.getConnection(properties.getUrl(), properties.getUsername(),
				properties.getPassword());
				Statement statement = connection.createStatement();
				ResultSet rs = statement.executeQuery("select * from data_visual_db")) {
			while (rs.next()) {
				// Names are map keys. A duplicate name replaces the earlier entry, and a row named
				// like DS_MASTER replaces the configured master.
				String name = rs.getString(DataSourceConstants.DS_NAME);
				try {
					dataSources.put(name, dataSourceCreator.createDataSource(dataSourceProperty(name,
							rs.getString(DataSourceConstants.DS_DRIVER_CLASS_NAME), rs.getString(DataSourceConstants.DS_JDBC_URL),
							rs.getString(DataSourceConstants.DS_USER_NAME), rs.getString(DataSourceConstants.DS_USER_PWD))));
				}
				catch (RuntimeException e) {
					// 驱动不在 classpath 上等，跳过该数据源
					log.warn("数据源 {} 加载失败: {}", name, e.getLocalizedMessage());
				}
			}
		}
		catch (SQLException e) {
			// 首次启动时数据源表尚未创建，启动后由 DynamicDataSourceInitRunner 重新加载
			log.warn("数据源表读取失败: {}", e.getLocalizedMessage());
		}
		// The map always holds at least the master entry.
		return dataSources;
	}

	/**
	 * 数据源参数，连接池在首次使用时才建立
	 */
	public static DataSourceProperty dataSourceProperty(String name, String driverClass, String url, String username,
			String password) {
		DataSourceProperty property = new DataSourceProperty();
		property.setPoolName(name);
		property.setDriverClassName(driverClass);
		property.setUrl(url);
		property.setUsername(username);
		property.setPassword(password);
		// No pool is opened while loading, so unreachable databases do not block startup.
		property.setLazy(true);
		return property;
	}

}
