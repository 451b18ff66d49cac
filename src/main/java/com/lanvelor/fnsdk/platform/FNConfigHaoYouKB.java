/*
 * Static settings read by the adapter: FN ids copied into FNConfig, the game id and orientation
 * passed to each module's init, keys for the customer-service, license and DLC modules, and flags
 * for the splash, paid-game license check and debug logging.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfigHaoYouKB {
	// 开发者请在这个地方将自己的GameId， PlatformId 和PlatformTag完整（有些多个都是一样）的填入，
	// 原则上请不要去改其他逻辑代码
	public static String VERSION = "1.4.2.0-20250408";

	public static String fn_gameId = "YOUR_FN_GAME_ID";
	public static String fn_platformId = "1314";
	public static String fn_platformTag = "hykb";


	// Platform Specific
	// 3.配置gameId、渠道
	public static String gameId = "YOUR_GAME_ID";
	public static int orientation = 0;    //横竖屏

	// 防改包相关
	public static boolean isPaidGame = false; //设置收费游戏，默认为false，如果为true，需要配置公钥
	public static String gtsGameId = "YOUR_GTS_GAME_ID";
	public static String gstKey = "YOUR_GTS_KEY";

	public static String kefuChannel = "hykb";
	public static String kefuSecret = "YOUR_KEFU_SECRET";

	/**
	 * Read by HykbPaidChecker.checkLicense, which runs only when isPaidGame is true.
	 */
	public static String publicKey = "";//渠道后台的公钥
	public static String dlcKey = "YOUR_DLC_KEY"; //渠道后台的dlc的key
	// 5.配置通用参数
	public static boolean isUseNativeSplash = false; //是否使用原生闪屏
	public static boolean isDebug = false; //sdk的日志开关，默认关闭
}
