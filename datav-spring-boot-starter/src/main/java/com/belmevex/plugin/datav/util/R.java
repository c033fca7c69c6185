package com.belmevex.plugin.datav.util;

import java.io.Serializable;

import lombok.Data;

/**
 * 响应信息主体
 *
 */
@Data
public class R<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;

	private String msg;

	private T data;

	public static <T> R<T> ok(T data) {
		return restResult(data, CommonConstants.SUCCESS, null);
	}

	public static <T> R<T> failed(String msg) {
		return restResult(null, CommonConstants.FAIL, msg);
	}

	private static <T> R<T> restResult(T data, int code, String msg) {
		R<T> r = new R<>();
		r.setCode(code);
		r.setData(data);
		r.setMsg(msg);
		return r;
	}

}
