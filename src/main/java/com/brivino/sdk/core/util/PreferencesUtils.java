package com.brivino.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivino.sdk.core.GtsCore;

/**
 * 配置文件管理工具类
 */

public class PreferencesUtils {

	private static final String FILE_NAME = "gts_config";

	//平台初始化结果
	private static final String KEY_OFFLINE_INIT = "offline_init";
	/**
	 * These strings are the stored key names; renaming one orphans values already saved.
	 */
	private static final String KEY_OFFLINE_ACCESS_TOKEN = "offline_access_token";
	private static final String KEY_OFFLINE_ACTIVATION_CODE_CHECK = "offline_activation_code_check";

	private static final String KEY_ACCESS_TOKEN = "access_token";

	/**
	 * Each game id gets its own preferences file, "gts_config" followed by the id, so values saved
	 * under one id are not seen under another.
	 */
	private static String getFileName() {
		return FILE_NAME + GtsCore.options.getGameId();
	}

	/**
	 * 保存字符串值.
	 *
	 * @param context 上下文
	 * @param key     键
	 * @param value   值
	 * @return 返回操作结果
	 */
	public static boolean saveString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit blocks until the write finishes and returns whether it succeeded.
		return editor.commit();
	}

	/**
	 * 获取保存的字符串值.
	 *
	 * @param context 上下文
	 * @param key     键
	 * @return 返回保存的字符串
	 */
	public static String getString(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
		// A missing key reads as "", so an empty saved value and no value look the same.
		return sp.getString(key, "");
	}

	/**
	 * 保存int值.
	 *
	 * @param context 上下文
	 * @param key     键
	 * @param value   值
	 * @return 返回操作结果
	 */
	public static boolean saveInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * 获取保存的int值.
	 *
	 * @param context 上下文
	 * @param key     键
	 * @return 返回保存的参数
	 */
	public static int getInt(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
		// A missing key reads as 0, the same as a saved 0.
		return sp.getInt(key, 0);
	}

	public static boolean saveLong(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	public static long getLong(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
		return sp.getLong(key, 0);
	}

	/**
	 * 保存平台初始化结果.
	 *
	 * @param initJson 初始化json
	 * @return 返回保存结果
	 */
	public static boolean saveOfflineInit(String initJson) {
		// These wrappers take the context from GtsCore.options; a null context there makes
		// getSharedPreferences throw.
		return saveString(GtsCore.options.getContext(), KEY_OFFLINE_INIT, initJson);
	}

	/**
	 * 获取平台初始化结果.
	 *
	 * @return 返回初始化参数
	 */
	public static String getOfflineInit() {
		return getString(GtsCore.options.getContext(), KEY_OFFLINE_INIT);
	}

	/**
	 * 保存离线access_token
	 *
	 * @param offlineAccessToken access_token
	 * @return 保存结果
	 */
	public static boolean saveOfflineAccessToken(String offlineAccessToken) {
		return saveString(GtsCore.options.getContext(), KEY_OFFLINE_ACCESS_TOKEN, offlineAccessToken);
	}

	/**
	 * 获取保存的离线access_token
	 *
	 * @return 返回access_token
	 */
	public static String getOfflineAccessToken() {
		return getString(GtsCore.options.getContext(), KEY_OFFLINE_ACCESS_TOKEN);
	}

	/**
	 * 保存离线模式激活码验证结果
	 *
	 * @param activationCodeCheckJson 激活码验证结果
	 * @return 返回保存结果
	 */
	public static boolean saveOfflineActivationCodeCheck(String activationCodeCheckJson) {
		return saveString(GtsCore.options.getContext(), KEY_OFFLINE_ACTIVATION_CODE_CHECK, activationCodeCheckJson);
	}

	/**
	 * 获取离线模式激活码验证结果
	 *
	 * @return 返回激活码验证结果
	 */
	public static String getOfflineActivationCodeCheck() {
		return getString(GtsCore.options.getContext(), KEY_OFFLINE_ACTIVATION_CODE_CHECK);
	}

	/**
	 * 保存access token
	 *
	 * @param accessToken access token token
	 * @return 保存结果
	 */
	public static boolean saveAccessToken(String accessToken) {
		return saveString(GtsCore.options.getContext(), KEY_ACCESS_TOKEN, accessToken);
	}

	/**
	 * 获取保存的access token
	 *
	 * @return access token
	 */
	public static String getAccessToken() {
		return getString(GtsCore.options.getContext(), KEY_ACCESS_TOKEN);
	}



	public static void clearCache(Context context) {
	}
}
