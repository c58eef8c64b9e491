// Stand-in for the Sina Weibo SDK's IWeiboShareAPI implementation. It claims a supporting Weibo
// app so the share path runs; requests are only recorded (lastRequest, for tests) and no
// response ever comes back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public class StandInWeiboShareAPI implements IWeiboShareAPI {
	/** The last request passed to sendRequest by any instance. */
	public static volatile SendMessageToWeiboRequest lastRequest;

	@Override
	public boolean registerApp() {
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		return false;
	}

	@Override
	public boolean isWeiboAppSupportAPI() {
		return true;
	}

	@Override
	public int getWeiboAppSupportAPI() {
		return 1; // any positive level: "supported"
	}

	@Override
	public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
		lastRequest = request;
		return true;
	}
}
