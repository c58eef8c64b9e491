// Stand-in for the Sina Weibo SDK's WeiboShareSDK: hands out the stand-in share API, since no
// Weibo app is present.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new StandInWeiboShareAPI();
	}
}
