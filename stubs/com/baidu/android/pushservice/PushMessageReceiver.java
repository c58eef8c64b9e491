// Stand-in for the Baidu push SDK's PushMessageReceiver: turns the stand-in service's bind
// broadcast (see PushManager) into an onBind call.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || !PushManager.ACTION_RECEIVE.equals(intent.getAction())) {
			return;
		}
		if (!PushManager.METHOD_BIND.equals(intent.getStringExtra(PushManager.EXTRA_METHOD))) {
			return;
		}
		// A bind still in flight when stopWork ran is dropped.
		if (!PushManager.isStarted(context)) {
			return;
		}
		onBind(context, intent.getIntExtra("errorCode", -1), intent.getStringExtra("appid"),
				intent.getStringExtra("userId"), intent.getStringExtra("channelId"),
				intent.getStringExtra("requestId"));
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);
}
