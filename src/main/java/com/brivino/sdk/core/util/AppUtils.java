/*
 * Closes the given activity, then ends the whole app process by killing its own PID.
 */
package com.brivino.sdk.core.util;

import android.app.Activity;
import android.os.Process;

public class AppUtils {

	/**
	 * 关闭页面并结束当前进程
	 */
	public static void killAllProcess(Activity activity) {
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
