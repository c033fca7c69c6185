/*
 * Turns exceptions thrown by request handlers into responses. Any Exception is logged and answered
 * with a failed R that carries its localized message. IOExceptions are matched by the closer, more
 * specific handler and dropped without a body.
 */
package com.belmevex.plugin.datav.config;

import com.belmevex.plugin.datav.util.R;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestController
@RestControllerAdvice
public class GlobalBizExceptionHandler {

	private static final Logger log = LoggerFactory.getLogger(GlobalBizExceptionHandler.class);

	/**
	 * 全局异常捕捉处理
	 */
	@ExceptionHandler(value = Exception.class)
	public R handleGlobalException(Exception e) {
		log.error("datav 内部异常", e);
		return R.failed(e.getLocalizedMessage());
	}

	/**
	 * 忽略 IO 异常（如连接被关闭）
	 */
	@ExceptionHandler(value = IOException.class)
	public void handleBrokenPipeException() {
	}

}
