// Stand-in for the old WeChat SDK's BaseResp: a response's error code and the codes the app checks.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public int errCode;

	/**
	 * Only some error codes appear here; the SDK also defines others, such as ERR_COMM.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
