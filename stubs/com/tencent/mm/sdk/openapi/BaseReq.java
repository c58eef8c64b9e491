// Stand-in for the old WeChat SDK's BaseReq: a request with its transaction id and type.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
