/*
 * Checks WXEntryActivity's share menu. Each WeChat item sends a text request with the matching
 * scene and closes the menu, and the Weibo item sends the same text. An empty text sends nothing
 * and leaves the menu open.
 */
package com.solderio.beijing.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.share.StandInWeiboShareAPI;
import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.StandInWXAPI;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WXEntryActivityTest extends AppTestCase {
	private static final String TEXT = "选月嫂，哪家强?";

	/** The share menu as the me tab opens it. */
	private WXEntryActivity share(String text) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("text", text);
		bundle.putSerializable("isInit", true);
		return start(WXEntryActivity.class, new Intent().putExtras(bundle));
	}

	@Test
	public void menuHandsTheTextToWeChatChatMomentsAndWeibo() {
		// scenes and items are paired by index: item 0 goes with the chat scene, item 1 with the
		// moments scene.
		int[] scenes = { SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline };
		int[] items = { R.id.menu_wxhaoyou, R.id.menu_wxpengyouquan };
		for (int i = 0; i < 2; i++) {
			// Cleared each round, so a request left from the previous round cannot satisfy the
			// assertions.
			StandInWXAPI.lastReq = null;
			WXEntryActivity activity = share(TEXT);
			click(activity.findViewById(items[i]));
			SendMessageToWX.Req req = (SendMessageToWX.Req) StandInWXAPI.lastReq;
			assertEquals(scenes[i], req.scene);
			// The shared text arrives as a WXTextObject inside the request's message.
			assertEquals(TEXT, ((WXTextObject) req.message.mediaObject).text);
			assertTrue(activity.isFinishing());
		}
		StandInWeiboShareAPI.lastRequest = null;
		// A fresh menu is opened, because the previous ones have finished.
		click(share(TEXT).findViewById(R.id.menu_xinlangweibo));
		assertEquals(TEXT, ((TextObject) StandInWeiboShareAPI.lastRequest.message.mediaObject).text);
	}

	@Test
	public void emptyTextSendsNothingAndStays() {
		StandInWXAPI.lastReq = null;
		WXEntryActivity activity = share("");
		click(activity.findViewById(R.id.menu_wxhaoyou));
		// lastReq was cleared just before the click, so null means no request was made.
		assertNull(StandInWXAPI.lastReq);
		assertFalse(activity.isFinishing());
	}
}
