// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): hands out the
// stand-in API, since no WeChat app is present.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	/**
	 * The arguments are ignored here, unlike the SDK.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInWXAPI();
	}
}
