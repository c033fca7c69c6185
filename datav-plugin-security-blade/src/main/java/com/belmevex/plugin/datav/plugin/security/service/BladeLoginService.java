/*
 * Authenticates a request by exchanging its Blade access token for an account name at a remote
 * check-token endpoint. login returns that account or null, and fail answers an unauthenticated
 * request with a 401 or a redirect. Both methods read the URLs and client credentials from the
 * injected BladeConfigProperties.
 */
package com.belmevex.plugin.datav.plugin.security.service;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.ContentType;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.belmevex.plugin.datav.plugin.security.support.BladeConfigProperties;

import java.util.Objects;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

/**
 * 描述：默认的登录逻辑
 */
public class BladeLoginService implements ILoginService{

	private static final Logger log = LoggerFactory.getLogger(BladeLoginService.class);

	@Autowired
	private BladeConfigProperties bladeConfigProperties;

	/**
	 * 根据用户得令牌 获取用户名
	 * @param request 请求引用
	 * @return 用户名
	 */
	@Override
	public String login(HttpServletRequest request) {
		// 1. 获取用户令牌
		String accessToken = request.getParameter("access_token");
		// The query parameter wins. The session is consulted only when the parameter is blank, and
		// only a String[] value there is used, taking its first element.
		if(StrUtil.isBlank(accessToken)){
			Object obj = request.getSession().getAttribute("access_token");
			if(Objects.nonNull(obj)&&obj instanceof String[]){
				accessToken = ((String[])obj)[0];
			}
		}
		// 校验令牌
		if(StrUtil.isBlank(accessToken)){
			// Without a token, no remote call is made.
			return null;
		}
		// Network errors and non-JSON bodies are caught below, so login returns null instead of
		// throwing.
		try {
			// 2. 用获取到的用户令牌 调用 checkToken 接口获取用户数据
			String result = HttpRequest.get(bladeConfigProperties.getCheckTokenUrl())
					.basicAuth(bladeConfigProperties.getClientId(),bladeConfigProperties.getClientSecret())
					.header("blade-auth","bearer " + accessToken)
					.execute().body();
			JSONObject resultJson = JSONUtil.parseObj(result);
			JSONObject user = resultJson.getJSONObject("data");
			if(Objects.isNull(user)){
				return null;
			}
			// A blank account is only logged, and the value is still returned, so callers can
			// receive a blank string as well as null.
			if(StrUtil.isBlank(user.getStr("account"))){
				log.warn("校验令牌失败:{}",user);
			}
			return user.getStr("account");
		}catch (Exception e){
			// 只要抛出异常就视为未认证
			log.error("校验令牌失败:{}",e.getLocalizedMessage());
		}
		return null;
	}

	/**
	 * 注入错误结果
	 * @param request 请求引用
	 * @param response 回复引用
	 */
	@Override
	@SneakyThrows
	public void fail(HttpServletRequest request, HttpServletResponse response) {
		String accept = request.getHeader("Accept");
		String contentType = request.getHeader("Content-Type");
		if(StrUtil.isBlank(accept)){
			// 如果请求头里没有声明accept 就无脑跳转
			response.sendRedirect(bladeConfigProperties.getErrorUrl());
			return;
		}

		// Example: Accept "application/json, text/plain" matches through contains, while a
		// Content-Type of "application/json;charset=UTF-8" fails the exact equals.
		if(accept.contains(ContentType.JSON.getValue()) || ContentType.JSON.getValue().equals(contentType)){
			// 如果接收json类型也就是ajax请求就返回错误401
			response.setStatus(HttpStatus.UNAUTHORIZED.value());
			response.getWriter().write(bladeConfigProperties.getErrorUrl());
		}else{
			// 否则就跳转
			response.sendRedirect(bladeConfigProperties.getErrorUrl());
		}
	}

}
