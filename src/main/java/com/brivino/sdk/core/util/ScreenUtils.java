package com.brivino.sdk.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * 手机屏幕工具类
 * <p>
 * 密度转化需谨慎使用
 */

public class ScreenUtils {

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素).
	 *
	 * @param context  context
	 * @param dipValue dip value
	 * @return 转换结果
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
		// 28px.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 sp的单位 转成为 px(像素).
	 *
	 * @param context context
	 * @param spValue sp value
	 * @return 转换结果
	 */
	public static int sp2px(Context context, float spValue) {
		// scaledDensity also follows the user's font size setting, so sp results can differ from
		// dip2px for the same value.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	/**
	 * 获取手机屏幕高.
	 *
	 * @param context context
	 * @return 高度结果
	 */
	public static int getScreenHeight(Context context) {
		// Display.getSize needs API 13; older devices fall back to DisplayMetrics.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = getDefaultDisplay(context);
			Point point = new Point();
			display.getSize(point);
			return point.y;
		} else {
			return context.getResources().getDisplayMetrics().heightPixels;
		}
	}

	/**
	 * 获取手机屏幕宽.
	 *
	 * @param context context
	 * @return 宽度结果
	 */
	public static int getScreenWidth(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = getDefaultDisplay(context);
			Point point = new Point();
			display.getSize(point);
			return point.x;
		} else {
			return context.getResources().getDisplayMetrics().widthPixels;
		}
	}

	private static Display getDefaultDisplay(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	/**
	 * 获取屏幕方向，{@link Configuration#ORIENTATION_PORTRAIT} 是竖屏，{@link Configuration#ORIENTATION_LANDSCAPE} 是横屏
	 *
	 * @param context context
	 * @return 是否是竖屏状态
	 */
	public static boolean isScreenOriatationPortrait(Context context) {
		// Only ORIENTATION_PORTRAIT counts; landscape and undefined both give false.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
