/*
 * Checks each request once through ILoginService. URIs under the context path's /api/login/ pass
 * through untouched. A null login result hands the response to fail and ends the chain, and on
 * success any access_token values are copied into the HTTP session.
 */
package com.belmevex.plugin.datav.config;

import com.belmevex.plugin.datav.plugin.security.service.ILoginService;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 认证鉴权：有认证插件时，每个请求经 ILoginService 校验，通用插件的 /api/login/** 除外
 */
@RequiredArgsConstructor
public class DatavLoginFilter extends OncePerRequestFilter {

	private final ILoginService loginService;

	@Override
	protected boolean shouldNotFilter(HttpServletRequest request) {
		// The prefix ends in a slash: with context path /datav, /datav/api/login/token is skipped
		// but /datav/api/login itself is still checked.
		return request.getRequestURI().startsWith(request.getContextPath() + "/api/login/");
	}

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		// Returning without chain.doFilter means no controller runs; the client gets whatever fail
		// wrote.
		if (Objects.isNull(loginService.login(request))) {
			loginService.fail(request, response);
			return;
		}
		// 令牌存入会话，同一会话的后续请求无需再带
		String[] accessToken = request.getParameterValues("access_token");
		if (Objects.nonNull(accessToken)) {
			request.getSession().setAttribute("access_token", accessToken);
		}
		chain.doFilter(request, response);
	}

}
