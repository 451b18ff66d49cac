/*
 * Splash screen built entirely in code: a full-screen green TextView with a centred loading label,
 * shown for SHOW_MILLIS and then closed with RESULT_OK for the activity that launched it.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 原生闪屏占位：显示片刻后返回 RESULT_OK，宿主在 onActivityResult(4399) 中继续初始化
 */
public class FNSplashActivity extends Activity {
	/**
	 * Display time in milliseconds before the splash closes itself.
	 */
	private static final long SHOW_MILLIS = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setBackgroundColor(Color.rgb(0x2e, 0x9f, 0x5b));
		view.setTextColor(Color.WHITE);
		view.setTextSize(24);
		view.setGravity(Gravity.CENTER);
		view.setText("加载中");
		setContentView(view);

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// setResult must come before finish; a result set after finishing is not delivered
				// to the caller.
				setResult(RESULT_OK);
				finish();
			}
		}, SHOW_MILLIS);
	}
}
