// Stand-in for the Sina Weibo SDK's BaseMediaObject: the type of a Weibo message's content.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
