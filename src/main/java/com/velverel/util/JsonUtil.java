package com.velverel.util;

import com.google.gson.Gson;

/** JSON text to a bean, by field name. */
public class JsonUtil {
	public static Object getEntityByJsonString(String json, Class<?> cls) throws Exception {
		return new Gson().fromJson(json, cls);
	}
}
