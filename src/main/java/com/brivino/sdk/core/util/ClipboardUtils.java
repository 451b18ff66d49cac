/*
 * Reads the first clipboard item as text, returning an empty string when there is no clip or the
 * clip has no items.
 */
package com.brivino.sdk.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

	/**
	 * 获取剪贴板中的文本，没有内容时返回""
	 */
	public static String paste(Context context) {
		ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = manager.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) {
			return "";
		}
		// coerceToText also turns non-text items such as URIs into a text form; items after index
		// 0 are ignored.
		return clip.getItemAt(0).coerceToText(context).toString();
	}
}
