/*
 * Turns a parameter map into a URL-encoded query string and appends it to a base URL after "?",
 * and checks a URL against a fixed list of scheme prefixes.
 */
package com.brivino.sdk.core.util;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Url工具类
 * 
 */
public class UrlUtils {
	private static String TAG = "UrlUtils";

	/**
	 * 拼接url参数
	 * 
	 * @param paramsMap
	 * @return
	 */
	public static String buildParams(Map<String, Object> paramsMap) {
		StringBuilder sb = new StringBuilder();
		if (paramsMap == null || paramsMap.isEmpty()) {
			return "";
		}

		boolean isFirst = true;
		// Pairs follow the map's key iteration order, and each value goes through String.valueOf,
		// so a null value is sent as "null"; e.g. {a=1, b="x y"} gives "a=1&b=x+y".
		for (String key : paramsMap.keySet()) {
			if (isFirst) {
				isFirst = false;
			} else {
				sb.append("&");
			}

			LogUtils.i(TAG, "param key:" + key + ",value:" + paramsMap.get(key));
			sb.append(key).append("=")
					.append(URLEncoder.encode(String.valueOf(paramsMap.get(key))));
		}

		return sb.toString();
	}

	/**
	 * 拼接url和参数
	 * 
	 * @param url
	 * @param paramsMap
	 * @return
	 */
	public static String getUrl(String url, Map<String, Object> paramsMap) {
		String params = buildParams(paramsMap);
		if (params != "") {
			url += ("?" + params);
		}
		return url;
	}


	/**
	 * 是否为允许加载的url
	 * @param url
	 * @return
	 */
	public static boolean isAllowedUrl(String url){
		return url.startsWith("http://") || url.startsWith("https://")
				|| url.startsWith("file://") || url.startsWith("about://") ;
	}

}
