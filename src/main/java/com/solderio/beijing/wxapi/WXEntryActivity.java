/*
 * Shows a share menu and sends the text it was started with to a WeChat chat, the WeChat timeline
 * or Weibo, then reports each platform's reply as a toast. onCreate registers both SDK clients
 * before anything else, because every send and reply handler uses them. Extras are read once into
 * the static title, text and type fields, which drive the share. A nonzero type sends at once
 * without showing the menu, while type 0 leaves the menu for itemsOnClick. Replies come in through
 * onNewIntent, or through onCreate when the activity is recreated, and are handled in onResp or
 * onResponse.
 */
package com.solderio.beijing.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WXEntryActivity extends MainActivity implements  IWXAPIEventHandler,IWeiboHandler.Response{
	private RelativeLayout main;
	/**
	 * These fields are static, so title, text and type outlive this instance, and a later launch
	 * without "isInit" still sees the last request's type.
	 */
	private static String title="";
	private static String text="";
	private static int type;
	private TextView menu_wxhaoyou,menu_wxpengyouquan,menu_xinlangweibo,close;
	private static String APP_ID = "YOUR_WX_APP_ID";
	private static String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private IWXAPI api;
	 private IWeiboShareAPI mWeiboShareAPI;
	// IWXAPI 是第三方app和微信通信的openapi接口
	private void regToWx() {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);			// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api.registerApp(APP_ID);								// 将应用的APP ID注册到微信
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_menu_dialog);
		main = (RelativeLayout) findViewById(R.id.main);

		menu_wxhaoyou = (TextView) findViewById(R.id.menu_wxhaoyou);
		menu_wxpengyouquan = (TextView) findViewById(R.id.menu_wxpengyouquan);
		menu_xinlangweibo = (TextView) findViewById(R.id.menu_xinlangweibo);
		close=(TextView) findViewById(R.id.close);
		
		close.setOnClickListener(itemsOnClick);
		menu_wxhaoyou.setOnClickListener(itemsOnClick);
		menu_wxpengyouquan.setOnClickListener(itemsOnClick);
		menu_xinlangweibo.setOnClickListener(itemsOnClick);
		// Both clients must exist before the Weibo response check and the sends below, because
		// those calls use api and mWeiboShareAPI.
		regToWx();
		regToWeiBo();
		boolean isInit = getIntent().getBooleanExtra("isInit", false);
		if (isInit){
			initCommonData();
		}
		// A non-null state means the activity was recreated, so the launching intent may carry a
		// Weibo reply to deliver.
		if(savedInstanceState != null){
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
		// 处理自己的代码
		if (isInit) {
			// Type 1 shares to a WeChat chat, 2 to the WeChat timeline and 3 to Weibo, with the
			// menu hidden because the caller already chose; type 0 leaves the menu up.
			if (type != 0) {
				main.setVisibility(View.GONE);
				switch (type) {
				case 1:
					sendText_Wx(false);
					break;
				case 2:
					sendText_Wx(true);
					break;
				case 3:
					sendWeiBoMessage();
					break;

				default:
					break;
				}
			}
		} else {
			// Without "isInit", a nonzero type left by an earlier launch makes this start close at
			// once, with the menu hidden.
			if (type != 0) {
				main.setVisibility(View.GONE);
				finish();
			}
			
		}
	}
	
	private void regToWeiBo(){
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
		mWeiboShareAPI.registerApp();  // 将应用注册到微博客户端
	}

	private void initCommonData() {
		// Missing extras fall back to defaults: title gets a default label, text an empty string,
		// and type 0, which shows only the menu.
		title = getIntent().getStringExtra("title");
		if (title == null) {
			title = "分享";
		}
		text = getIntent().getStringExtra("text");
		if (text == null) {
			text = "";
		}
		type = getIntent().getIntExtra("type", 0);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public boolean onTouch(View v, MotionEvent event) {
		exit();

		return true;
	}

	private void sendText_Wx(boolean timeline) {
		// An empty text sends nothing and returns before finish, so the activity stays open.
		if (text == null || text.length() == 0) {
			return;
		}

		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		// 调用api接口，发送数据到微信
		api.sendReq(req);
		finish();
	}
	private void sendWeiBoMessage() {
        // If the installed client can't accept SDK shares, only a toast is shown and the activity
        // stays open.
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            mWeiboShareAPI.getWeiboAppSupportAPI();
      
            sendSingleMessage();
   
        } else {
            Toast.makeText(this, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。", Toast.LENGTH_SHORT).show();
        }
	}
	private void sendSingleMessage() {

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
            weiboMessage.mediaObject = getTextObj();

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(this, request);
    }
	
	private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

	/**
	 * Appends the time in milliseconds to the tag, so "text" at 1234 ms gives "text1234"; a null
	 * tag gives just "1234".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public void exit() {
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent; both SDK handlers get it, and
		// then the activity closes regardless of what they did.
		setIntent(intent);
		api.handleIntent(intent,WXEntryActivity.this);
		mWeiboShareAPI.handleWeiboResponse(intent, this);
		finish();
	}

    
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Menu rows map to the same sends as types 1, 2 and 3 in onCreate.
			switch (v.getId()) {
			case R.id.menu_wxhaoyou:
				sendText_Wx(false);
				break;
			case R.id.menu_wxpengyouquan:
				sendText_Wx(true);
				break;
			case R.id.menu_xinlangweibo:
				sendWeiBoMessage();
				break;
			case R.id.close:
				finish();
				break;
			default:
				break;
			}
		}

    };

    @Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Maps the WeChat code to a string resource, so ERR_USER_CANCEL gives errcode_cancel and
		// any unlisted code gives errcode_unknown; every reply ends the activity.
		int result = 0;//发送原因
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED://发送被拒绝
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
/* 用于接收第三方的请求和响应信息*/
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Weibo codes 0, 1 and 2 each show a toast and close the activity; any other code leaves
		// it open with no message.
		switch (baseResp.errCode) {
         case 0://分享成功
             Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
             finish();
             break;
         case 1://取消分享
                 Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
                 finish();
             break;
         case 2://分享失败
             Toast.makeText(this, "分享失败"+"Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
                 finish();
             break;
         default:
             break;
	}
   }
}
