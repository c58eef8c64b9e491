// Stand-in for the old WeChat SDK's WXMediaMessage: a message with its content object.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public IMediaObject mediaObject;
	public String description;

	/** The type of a message's content, such as WXTextObject. */
	public interface IMediaObject {
	}
}
