/*
 * Checks an access token against a remote endpoint and answers failed logins. login reads the
 * token from the request parameter or the session, sends it in a token header to the configured
 * check URL, and returns the username from the response's data object, or null. fail sends JSON
 * clients a 401 with the error URL as the body, and redirects other clients to that URL.
 */
package com.belmevex.plugin.datav.plugin.security.service;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.ContentType;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.belmevex.plugin.datav.plugin.security.support.RenRenConfigProperties;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Objects;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

public class RenRenLoginService implements ILoginService {

    private static final Logger log = LoggerFactory.getLogger(RenRenLoginService.class);

    @Autowired
    private RenRenConfigProperties renRenConfigProperties;

    @Override
    public String login(HttpServletRequest request) {
        String accessToken = request.getParameter("access_token");

        // The session value is used only when it is a String array, taking its first element; any
        // other type leaves the token blank.
        if (StrUtil.isBlank(accessToken)) {
            Object obj = request.getSession().getAttribute("access_token");
            if (Objects.nonNull(obj) && obj instanceof String[]) {
                accessToken = ((String[]) obj)[0];
            }
        }
        // A blank token returns null before any network call.
        if (StrUtil.isBlank(accessToken)) {
            return null;
        }

        try {
            // 注意：目前该接口请求类型为 GET
            String result = HttpRequest.get(renRenConfigProperties.getCheckTokenUrl())
                    .header("token", accessToken)
                    .execute()
                    .body();
            JSONObject resultJson = JSONUtil.parseObj(result);
            // 认证返回数据中的 data 即为 user 信息
            JSONObject user = resultJson.getJSONObject("data");
            if (Objects.isNull(user)) {
                return null;
            }
            // A data object without a username is logged, and its blank value is still returned.
            if (StrUtil.isBlank(user.getStr("username"))) {
                log.warn("校验令牌失败:{}", user);
            }
            return user.getStr("username");
        } catch (Exception e) {
            // Any request or parsing failure is logged and yields null, the same result an invalid
            // token gives.
            log.error("校验令牌失败:{}", e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    @SneakyThrows
    public void fail(HttpServletRequest request, HttpServletResponse response) {
        String accept = request.getHeader("Accept");
        String contentType = request.getHeader("Content-Type");

        // A request with no Accept header is always redirected.
        if (StrUtil.isBlank(accept)) {
            response.sendRedirect(renRenConfigProperties.getErrorUrl());
            return;
        }

        // For example, Accept "application/json, text/plain" contains the JSON type and gets a
        // 401, but Content-Type must match exactly, so "application/json;charset=UTF-8" does not.
        if (accept.contains(ContentType.JSON.getValue())
                || ContentType.JSON.getValue().equals(contentType)) {
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
            response.getWriter().write(renRenConfigProperties.getErrorUrl());
        } else {
            response.sendRedirect(renRenConfigProperties.getErrorUrl());
        }
    }
}
