package com.belmevex.plugin.datav.plugin.security.service;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * 认证鉴权服务，由认证插件提供
 *
 */
public interface ILoginService {

	/**
	 * 校验请求的令牌
	 * @param request 请求引用
	 * @return 用户名，未认证时为 null
	 */
	String login(HttpServletRequest request);

	/**
	 * 未认证时的回复
	 * @param request 请求引用
	 * @param response 回复引用
	 */
	void fail(HttpServletRequest request, HttpServletResponse response);

}
