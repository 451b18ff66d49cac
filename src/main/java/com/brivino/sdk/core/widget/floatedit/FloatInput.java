/*
 * Ties a FloatInputWindow to an Activity. The constructor configures the popup, then watches the
 * decor view's layout so the popup is dismissed when the soft keyboard goes away. show points the
 * popup at the EditText being edited, shows it at the bottom and asks for the keyboard. mOldHeight
 * and mNowHeight carry state between successive layout callbacks, with -1 meaning no reading has
 * been taken yet.
 */
package com.brivino.sdk.core.widget.floatedit;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * 悬浮键盘辅助初始化类
 * 
 */
public class FloatInput {

	private FloatInputWindow inputWindow;
	// 记录之前window的高度
	private int mOldHeight = -1;
	// 现在window的高度
	private int mNowHeight = -1;
	// 屏幕高度
	private int mScreenHeight;

	public FloatInput(Activity activity) {
		// 初始化InputWindow显示大小等信息
		initInputWindow(activity);
		// 监听根布局的高度变化，软键盘收起时关闭悬浮窗
		initGlobal(activity);
	}

	/**
	 * 监听全局Activity
	 * 
	 * @param activity
	 */
	private void initGlobal(final Activity activity) {
		// 获取xml根布局，
		final View decorView = activity.getWindow().getDecorView();
		final View rootView = activity.findViewById(android.R.id.content);
		// 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// 获取 DecorView 的可见区域
						Rect outRect = new Rect();
						activity.getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(outRect);
						// 获取当前根视图的高度
						int myHeight = rootView.getHeight();
						// Content height minus the visible frame's bottom edge; e.g. content 1800
						// and bottom 1920 give -120 with the keyboard hidden, while a keyboard
						// that lifts the bottom to 1000 gives 800.
						mNowHeight = myHeight - outRect.bottom;
						Log.i("FloatDebug", ",mNowh = " + mNowHeight + ",r.bottom = "
								+ outRect.bottom + ",myHeight = " + myHeight);
						// 高度发生变化且不大于0时，即软键盘处于关闭状态，关闭悬浮Window
						if (mOldHeight != -1 && mNowHeight != mOldHeight
								&& !(mNowHeight > 0)) {
							// Reached only when an earlier reading exists and the height has
							// changed to a non-positive value, so the first layout and repeats at
							// the same height never dismiss; 800 followed by -120 does.
							if (inputWindow != null) {
								inputWindow.dismiss();
							}
						}
						
						// 纪录上一个记录和当前最新高度变化
						mOldHeight = mNowHeight;
					}
				});
	}

	/**
	 * 初始化悬浮窗
	 * 
	 * @param activity
	 */
	private void initInputWindow(Activity activity) {
		inputWindow = new FloatInputWindow(activity);
		// 输入法模式：需要输入法
		inputWindow
				.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// 可获取焦点
		inputWindow.setFocusable(true);
		// 点击窗口外部消失
		inputWindow.setOutsideTouchable(true);
		// 软键盘弹出时调整窗口大小
		inputWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 显示键盘选择window窗口
	 * 
	 * @param activity
	 * @param curEditView
	 * @param curEditText
	 */
	public void show(Activity activity, View curEditView,EditText curEditText) {
		// 如果悬浮输入键盘为空则return
		if (inputWindow == null) {
			return;
		}
		// 向悬浮输入键盘EditText设置当前EditText
		inputWindow.setTargetEdit(curEditText);
		inputWindow.show(curEditView);
		inputWindow.openKeyboard();
	}

}
