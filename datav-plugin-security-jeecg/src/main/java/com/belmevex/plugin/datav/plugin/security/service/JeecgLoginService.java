/*
 * Checks a request's access token against a configured Jeecg endpoint and returns the username the
 * endpoint reports, or null; the token comes from the request parameter, or else from the session.
 * fail answers unauthenticated requests either with a 401 carrying the error URL or with a
 * redirect to it, chosen by the Accept and Content-Type headers.
 */
package com.belmevex.plugin.datav.plugin.security.service;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.ContentType;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.belmevex.plugin.datav.plugin.security.support.JeecgConfigProperties;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Objects;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

/**
 * Jeecg认证
 */
public class JeecgLoginService implements ILoginService {
	private static final Logger log = LoggerFactory.getLogger(JeecgLoginService.class);

	@Autowired
	private JeecgConfigProperties jeecgConfigProperties;

	@Override
	public String login(HttpServletRequest request) {
		// 优先获取请求参数
		String accessToken = request.getParameter("access_token");
		if (StrUtil.isBlank(accessToken)) {
			// 获取 Session
			Object obj = request.getSession().getAttribute("access_token");
			// Only a String array session value is used, taking its first element; any other type
			// leaves the token blank.
			if (Objects.nonNull(obj) && obj instanceof String[]) {
				accessToken = ((String[]) obj)[0];
			}
		}
		if (StrUtil.isBlank(accessToken)) return null;

		// Any failure calling the endpoint or parsing its reply is logged and yields null.
		try {
			// 请求Jeecg服务校验是否认证成功
			String result = HttpRequest.get(jeecgConfigProperties.getCheckTokenUrl())
					.header("X-Access-Token", accessToken).execute().body();
			JSONObject resultJson = JSONUtil.parseObj(result);

			JSONObject resultObj = resultJson.getJSONObject("result");
			if (Objects.isNull(resultObj)) return null;

			if(Objects.isNull(resultObj.getJSONObject("userInfo")))return null;

			// A blank username is only logged; it is still returned below.
			if(StrUtil.isBlank(resultObj.getJSONObject("userInfo").getStr("username"))) {
				log.warn("校验令牌失败:{}", resultJson);
			}

			return resultObj.getJSONObject("userInfo").getStr("username");
		} catch (Exception e){
			log.error("校验令牌失败:{}", e.getLocalizedMessage());
			return null;
		}
	}

	@SneakyThrows
	@Override
	public void fail(HttpServletRequest request, HttpServletResponse response) {
		String accept = request.getHeader("Accept");
		String contentType = request.getHeader("Content-Type");

		if (StrUtil.isBlank(accept)) {
			response.sendRedirect(jeecgConfigProperties.getErrorUrl());
		} else if (accept.contains(ContentType.JSON.getValue()) || ContentType.JSON.getValue().equals(contentType)) {
			response.setStatus(HttpStatus.UNAUTHORIZED.value());
			response.getWriter().write(jeecgConfigProperties.getErrorUrl());
		} else {
			response.sendRedirect(jeecgConfigProperties.getErrorUrl());
		}
	}
}
