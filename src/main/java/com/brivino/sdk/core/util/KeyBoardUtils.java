/*
 * Hides the soft keyboard using the window token of the given view, so the view should be attached
 * to a window for the token to refer to it.
 */
package com.brivino.sdk.core.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

	public static void hideInputKeyboard(Context context, View view) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
