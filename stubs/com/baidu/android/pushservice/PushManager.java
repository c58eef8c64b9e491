// Stand-in for the Baidu push SDK's PushManager: startWork/stopWork. It plays the push service
// itself: startWork binds at once and broadcasts the bind result to the app's PushMessageReceiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public class PushManager {
	static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	static final String EXTRA_METHOD = "method";
	static final String METHOD_BIND = "method_bind";

	private static final String PREFS = "baidu_push_standin";
	private static final Random RANDOM = new Random();

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences prefs = prefs(context);
		// Ids are made once per app and kept, as a real binding stays the same across starts.
		String appid = stableDigits(prefs, "appid", 7);
		String userId = stableDigits(prefs, "user_id", 18);
		String channelId = stableDigits(prefs, "channel_id", 19);
		prefs.edit().putBoolean("started", true).apply();

		Intent intent = new Intent(ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_METHOD, METHOD_BIND);
		intent.putExtra("errorCode", 0);
		intent.putExtra("appid", appid);
		intent.putExtra("userId", userId);
		intent.putExtra("channelId", channelId);
		intent.putExtra("requestId", Long.toString(System.currentTimeMillis()));
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		// Only a stored flag is cleared here; the real SDK also stops its push service.
		prefs(context).edit().putBoolean("started", false).apply();
	}

	static boolean isStarted(Context context) {
		return prefs(context).getBoolean("started", false);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String stableDigits(SharedPreferences prefs, String key, int length) {
		String value = prefs.getString(key, null);
		if (value == null) {
			StringBuilder sb = new StringBuilder();
			sb.append((char) ('1' + RANDOM.nextInt(9)));
			while (sb.length() < length) {
				sb.append((char) ('0' + RANDOM.nextInt(10)));
			}
			value = sb.toString();
			prefs.edit().putString(key, value).apply();
		}
		return value;
	}
}
