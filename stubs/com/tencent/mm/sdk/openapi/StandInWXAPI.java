// Stand-in for the old WeChat SDK's IWXAPI implementation. No WeChat app is present: requests
// are only recorded (lastReq, for tests) and no response ever comes back.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class StandInWXAPI implements IWXAPI {
	/** The last request passed to sendReq by any instance. */
	public static volatile BaseReq lastReq;

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		lastReq = req;
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		return false;
	}
}
