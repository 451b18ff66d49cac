/*
 * Main-thread helpers: one compares the current Looper with the main Looper, and the other queues
 * work on the main Looper.
 */
package com.brivino.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 总是投递到主线程消息队列，即使当前已在主线程
	 */
	public static void runOnMainThread(Runnable runnable) {
		// Because the runnable is posted, a call made on the main thread runs after the current
		// message instead of inline.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
