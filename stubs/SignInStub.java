/*
 * Runs a small HTTP server on the loopback address that accepts only the token=user pairs given at
 * start and answers each path with canned JSON. The blade path also requires the Basic client
 * credentials. The /common path instead checks a user name taken from the identify query value.
 */
package com.belmevex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * 认证服务替身（stand-in）：代替 Jeecg、Blade、RenRen 的校验令牌接口与通用插件的用户标识校验，
 * 只认启动时给出的 令牌=用户 对。不是真实的认证服务。
 *
 * 启动: java stubs/SignInStub.java 端口 [client=客户端id:密钥] 令牌=用户 ...
 */
public class SignInStub {

	private final Map<String, String> users = new HashMap<>();

	private String clientAuth;

	private HttpServer server;

	public static void main(String[] args) throws IOException {
		SignInStub stub = new SignInStub();
		stub.start(Integer.parseInt(args[0]), java.util.Arrays.copyOfRange(args, 1, args.length));
		System.out.println("SignInStub listening on " + stub.port());
	}

	public void start(int port, String... pairs) throws IOException {
		for (String pair : pairs) {
			String[] kv = pair.split("=", 2);
			if ("client".equals(kv[0])) {
				clientAuth = "Basic " + Base64.getEncoder().encodeToString(kv[1].getBytes(StandardCharsets.UTF_8));
			}
			else {
				users.put(kv[0], kv[1]);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/jeecg", ex -> {
			String user = users.get(ex.getRequestHeaders().getFirst("X-Access-Token"));
			answer(ex, user == null ? "{\"success\":false}"
					: "{\"success\":true,\"result\":{\"userInfo\":{\"username\":\"" + user + "\"}}}");
		});
		server.createContext("/blade", ex -> {
			String token = ex.getRequestHeaders().getFirst("blade-auth");
			String user = token == null ? null : users.get(token.replaceFirst("(?i)^bearer ", ""));
			boolean client = clientAuth != null && clientAuth.equals(ex.getRequestHeaders().getFirst("Authorization"));
			answer(ex, user == null || !client ? "{\"code\":401,\"success\":false}"
					: "{\"code\":200,\"data\":{\"account\":\"" + user + "\"}}");
		});
		server.createContext("/renren", ex -> {
			String user = users.get(ex.getRequestHeaders().getFirst("token"));
			answer(ex, user == null ? "{\"code\":401}" : "{\"code\":0,\"data\":{\"username\":\"" + user + "\"}}");
		});
		server.createContext("/common", ex -> {
			String query = ex.getRequestURI().getRawQuery();
			String identify = query == null ? null
					: URLDecoder.decode(query.replaceFirst("^.*?identify=([^&]*).*$", "$1"), StandardCharsets.UTF_8);
			if (users.containsValue(identify)) {
				answer(ex, identify);
			}
			else {
				answer(ex, 404, "unknown user");
			}
		});
		server.createContext("/", ex -> answer(ex, "please sign in"));
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static void answer(HttpExchange ex, String body) throws IOException {
		answer(ex, 200, body);
	}

	private static void answer(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

}
