/*
 * Shows short or long toasts from any thread: a call on the main thread shows the toast at once,
 * and a call from another thread is posted to the main thread through HandlerUtils. The
 * resource-id and String overloads take the context from GtsCore.options and do nothing when the
 * message is 0 or empty or when no context is set.
 */
package com.brivino.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivino.sdk.core.GtsCore;

public class ToastUtils {
	public static void showToast(int msg) {
		// 0 is never a valid resource id, so it is treated as no message.
		if (msg == 0) {
			return;
		}
		Context applicationContext = GtsCore.options.getContext();
		if (applicationContext == null) {
			return;
		}

		showToast(applicationContext, applicationContext.getResources().getString(msg));
	}

	public static void showToast(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Context applicationContext = GtsCore.options.getContext();
		if (applicationContext == null) {
			return;
		}
		showToast(applicationContext, msg);
	}

	public static void showToast(final Context context, final String msg) {
		// The toast is always made on the main thread; from any other thread the work is handed
		// over through HandlerUtils.
		if (HandlerUtils.isMainThread()) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		} else {
			HandlerUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Unlike showToast(String), this overload does not check for a null context or an empty
	 * message.
	 */
	public static void showLongToast(final Context context, final String msg) {
		if (HandlerUtils.isMainThread()) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		} else {
			HandlerUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
