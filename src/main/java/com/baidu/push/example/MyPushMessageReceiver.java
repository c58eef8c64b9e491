package com.baidu.push.example;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;

/**
 * Receives the push binding and passes the channel id on, as the "BR_BUNDLEBAIDU" broadcast, to
 * the receiver main.MainActivity registers, which then binds the channel to the user.
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {
		// A failed bind (any nonzero errorCode) broadcasts nothing, so no channel gets bound.
		if (errorCode != 0) {
			return;
		}
		Intent intent = new Intent("BR_BUNDLEBAIDU");
		// Keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra("channelId", channelId);
		intent.putExtra("msgTransfer", userId);
		context.sendBroadcast(intent);
	}
}
