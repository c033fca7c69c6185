/*
 * Authenticates a request by resolving its access token to a user identify and confirming that
 * identify against an external check URL; failed requests get either a redirect or a 401. login
 * reads the token from the access_token request parameter, falling back to a session attribute. It
 * then looks the token up in CommonInMemoryTokenStore, which DataVLoginEndpoint fills, and calls
 * checkTokenUrl. Any miss returns null. fail chooses between redirect and 401 from the Accept and
 * Content-Type headers.
 */
package com.belmevex.plugin.datav.plugin.security.service;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.ContentType;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.belmevex.plugin.datav.plugin.security.support.CommonConfigProperties;
import com.belmevex.plugin.datav.plugin.security.support.CommonInMemoryTokenStore;

import java.util.Objects;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

/**
 * @description: 通用登录业务
 */
@Slf4j
public class CommonLoginService implements ILoginService {

    @Autowired
    private CommonConfigProperties commonConfigProperties;

    @Override
    public String login(HttpServletRequest request) {

        String accessToken = request.getParameter("access_token");
        if (StrUtil.isBlank(accessToken)) {
            Object o = request.getSession().getAttribute("access_token");
            // The session value is used only when it is a String array, and then only its first
            // element; a value of any other type is ignored.
            if (Objects.nonNull(o) && o instanceof String[]) {
                accessToken = ((String[]) o)[0];
            }
        }

        // 获取不到用户凭证
        if (StrUtil.isBlank(accessToken)) {
            return null;
        }
        // 校验用户凭证重新获取用户数据
        String user = CommonInMemoryTokenStore.query(accessToken);
        if (StrUtil.isBlank(user)) {
            log.warn("令牌校验失败");
            return null;
        }

        try {
            // The identify, not the token, is sent as a form parameter on a GET request. A non-2xx
            // status, an empty body or any exception counts as a failed check.
            HttpResponse response = HttpRequest.get(commonConfigProperties.getCheckTokenUrl())
                    .form("identify", user).execute();
            if (!response.isOk() || StrUtil.isBlank(response.body())) {
                log.warn("令牌校验失败");
                return null;
            }
        } catch (Exception e) {
            log.error("令牌校验失败:{}", e.getLocalizedMessage());
            return null;
        }

        return user;
    }

    @Override
    @SneakyThrows
    public void fail(HttpServletRequest request, HttpServletResponse response) {
        String accept = request.getHeader("Accept");
        String contentType = request.getHeader("Content-Type");

        // A missing Accept header gets a redirect to errorUrl. So does an Accept without
        // application/json when Content-Type is not exactly application/json. Otherwise the client
        // receives 401 with errorUrl as the body text.
        if (StrUtil.isBlank(accept)) {
            response.sendRedirect(commonConfigProperties.getErrorUrl());
        } else if (!accept.contains(ContentType.JSON.getValue())
                && !ContentType.JSON.getValue().equals(contentType)) {
            response.sendRedirect(commonConfigProperties.getErrorUrl());
        } else {
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
            response.getWriter().write(commonConfigProperties.getErrorUrl());
        }
    }
}
