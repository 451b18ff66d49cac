/*
 * Reports whether the device has an active connected network and runs a one-packet ping on a new
 * background thread. isConnected asks ConnectivityManager through the application context, and
 * ping builds a command with spellPing, runs it with Runtime.exec and passes the first line of the
 * process output to the callback.
 */
package com.brivino.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 网络工具类
 */
@SuppressWarnings("unused")
public class NetworkUtils {

	/**
	 * 判断有无网络.
	 *
	 * @return - {@code true} 可以, - {@code false} 不可用.
	 */
	public static boolean isConnected(final Context context) {
		// With a null context or application context the method returns true, so the network is
		// treated as available.
		if (context != null && context.getApplicationContext() != null) {
			NetworkInfo info = getActiveNetworkInfo(context.getApplicationContext());
			return info != null && info.isConnected();
		}
		return true;
	}

	private static NetworkInfo getActiveNetworkInfo(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No ConnectivityManager means no network info, which isConnected reports as not
		// connected.
		if (cm == null) return null;
		return cm.getActiveNetworkInfo();
	}

	public interface PingCallback {
		void result(String returnStr);
	}


	/**
	 * ping 一下ip.
	 *
	 * @param ip       ip
	 * @param callback 回调
	 */
	public static void ping(final String ip, final PingCallback callback) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Runtime runtime = Runtime.getRuntime();
				String spellPing = spellPing(ip);
				Process process = null;
				BufferedReader reader = null;
				try {
					// Runtime.exec splits the string on whitespace, so the double space in the
					// command is harmless.
					process = runtime.exec(spellPing);
					reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					// Only the first output line is read; if the process prints nothing, readLine
					// returns null and the callback gets null.
					String s = reader.readLine();
					if (callback != null) {
						callback.result(s);
					}
				} catch (Exception ignore) {
					if (callback != null) {
						callback.result(null);
					}
				} finally {
					if (reader != null) try {
						reader.close();
					} catch (IOException e1) {
						// A close failure calls the callback again with null, after it may already
						// have received a result.
						if (callback != null) {
							callback.result(null);
						}
					}
				}
			}
		};
		// Each call starts its own thread, and the callback runs on that thread, not on the main
		// thread.
		new Thread(runnable).start();
	}

	/**
	 * 拼接ping ip命令字符串.
	 *
	 * @param ip ip
	 * @return Ping IP 命令
	 */
	private static String spellPing(String ip) {
		// -c 1 sends one packet and -w 2 sets a two-second deadline for the whole run.
		return "ping -c 1  -w 2 " + ip;
	}
}
