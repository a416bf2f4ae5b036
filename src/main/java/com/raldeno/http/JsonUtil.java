/*
 * Builds one shared instance lazily under a lock, and passes JSON text and a target type to its
 * single Gson.
 */
package com.raldeno.http;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/** 共用的 Gson 解析入口。 */
public class JsonUtil {
	private static JsonUtil instance;
	private Gson gson = new Gson();

	public static synchronized JsonUtil instance() {
		if (instance == null) {
			instance = new JsonUtil();
		}
		return instance;
	}

	public <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
