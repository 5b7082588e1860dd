package com.jalvevik.dszuqiu.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one value from a JSONObject, or the given default when the object is null, the key is
 * missing or null, or the value has another type.
 */
public class AndroidUtils {

	public static int getJsonInt(JSONObject json, String key, int defValue) {
		if (!has(json, key)) return defValue;
		return json.optInt(key, defValue);
	}

	public static long getJsonLong(JSONObject json, String key, long defValue) {
		if (!has(json, key)) return defValue;
		return json.optLong(key, defValue);
	}

	public static double getJsonDouble(JSONObject json, String key, double defValue) {
		if (!has(json, key)) return defValue;
		return json.optDouble(key, defValue);
	}

	public static String getJsonString(JSONObject json, String key, String defValue) {
		if (!has(json, key)) return defValue;
		return json.optString(key, defValue);
	}

	public static JSONObject getJsonObject(JSONObject json, String key) {
		return has(json, key) ? json.optJSONObject(key) : null;
	}

	public static JSONArray getJsonArray(JSONObject json, String key) {
		return has(json, key) ? json.optJSONArray(key) : null;
	}

	private static boolean has(JSONObject json, String key) {
		return json != null && key != null && json.has(key) && !json.isNull(key);
	}
}
