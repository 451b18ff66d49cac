package com.lanvelor.fnsdk.platform;

/**
 * 当前生效的 FN 配置，由适配器构造时从 FNConfigHaoYouKB 复制
 */
public class FNConfig {
	public static String fn_gameId;
	public static String fn_platformId;
	public static String fn_platformTag;
}
