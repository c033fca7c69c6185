/*
 * Boots the example host with SpringApplication; the tests start this same class as their context.
 */
package com.example.datav;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例宿主：DataV starter 与 classpath 上的插件自动加载
 */
@SpringBootApplication
public class DatavExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(DatavExampleApplication.class, args);
	}

}
