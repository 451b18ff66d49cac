/*
 * Application that tracks every activity from creation to destruction in a static list, using
 * lifecycle callbacks registered in onCreate. finishAllActivity asks each tracked activity to
 * finish, and entries leave the list as each one is destroyed. It also holds a static slot for the
 * channel adapter, which this class never assigns.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道 Application：记录存活的 Activity，以便退出游戏时全部关闭
 */
public class HaoYouKBApplication extends Application {
	/**
	 * Activities in creation order. An activity is added in onActivityCreated and removed in
	 * onActivityDestroyed, so the list holds only live ones.
	 */
	private static final List<Activity> sActivities = new ArrayList<>();

	/**
	 * Set by code outside this class; it stays null until then.
	 */
	public static FNAdapterHaoYouKB mAdapter;

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				sActivities.add(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				sActivities.remove(activity);
			}
		});
	}

	public static void finishAllActivity() {
		// Loops over a copy, because destruction callbacks remove entries from sActivities and the
		// list must not change while it is being iterated.
		for (Activity activity : new ArrayList<>(sActivities)) {
			activity.finish();
		}
	}
}
