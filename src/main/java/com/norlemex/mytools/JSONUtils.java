/*
 * Turns JSON text into an object or a typed list through one shared Gson instance. Gson's runtime
 * failures become a checked JSONException, so callers must handle bad input.
 */
package com.norlemex.mytools;

import java.util.List;

import org.json.JSONException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** JSON text to beans, by field name. */
public class JSONUtils {
	/**
	 * Gson is thread-safe, so one static instance serves every caller.
	 */
	private static final Gson gson = new Gson();

	public static <T> T getEntityByJsonString(String json, Class<T> cls) throws JSONException {
		try {
			return gson.fromJson(json, cls);
		} catch (RuntimeException e) {
			// String.valueOf turns a null message into the text "null" instead of passing null
			// along.
			throw new JSONException(String.valueOf(e.getMessage()));
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> getListByJsonString(String json, Class<T> cls) throws JSONException {
		try {
			// getParameterized builds List<cls> at run time, because the erased T cannot supply
			// it; the cast is therefore unchecked.
			return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
		} catch (RuntimeException e) {
			throw new JSONException(String.valueOf(e.getMessage()));
		}
	}
}
