/*
 * Builds a request signature by joining appId, loginName, timestamp and randomStr with "!" and
 * then "@" and gameKey, hashing that with Md5Utils.md5 and keeping characters 2 through 25.
 */
package com.brivino.sdk.core.util;

/**
 * 验证工具
 * 
 */
public class VerifyUtils {

	private static final String SEPARATE_SYMBOL = "!";
	private static final String SEPARATE_AT = "@";

	public static String getVerifySign(String appId, String loginName, String timestamp,
			String randomStr, String gameKey) {
		StringBuilder sb = new StringBuilder();
		sb.append(appId).append(SEPARATE_SYMBOL).append(loginName).append(SEPARATE_SYMBOL)
				.append(timestamp).append(SEPARATE_SYMBOL).append(randomStr).append(SEPARATE_AT)
				.append(gameKey);

		String originSign = sb.toString();
		return Md5Utils.md5(originSign).substring(2,26);
	}

}
