/*
 * Carries no @Configuration, so it takes effect only where another configuration registers it. It
 * then scans the datav mapper interfaces and adds MyBatis-Plus pagination, without which Page
 * queries are not limited to one page.
 */
package com.belmevex.plugin.datav.config;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;

/**
 * 持久层配置：扫描 datav 的 mapper，注册分页插件
 *
 */
@MapperScan("com.belmevex.plugin.datav.mapper")
public class MybatisAutoConfiguration {

	@Bean
	public MybatisPlusInterceptor mybatisPlusInterceptor() {
		MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
		interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
		return interceptor;
	}

}
