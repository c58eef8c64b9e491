/*
 * Process-wide singleton over a static stack of activities: addActivity records one,
 * finishActivity finishes every recorded instance of a given class, and finishAllActivity finishes
 * all of them and then empties the stack.
 */
package com.solderio.common.app;

import java.util.Stack;

import android.app.Activity;

/**
 * Activity堆栈管理
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance = new AppManager();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void finishActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}

	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}
}
