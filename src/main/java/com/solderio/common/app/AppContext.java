/*
 * Application that passes itself to ApiClient.init at startup and lets code on any thread show a
 * message by posting the text to a Handler bound to the main looper, which hands it to
 * ShowToast.errorToast.
 */
package com.solderio.common.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solderio.common.http.ApiClient;
import com.solderio.common.utils.ShowToast;

/**
 * 全局应用程序：提示消息经主线程Handler显示
 */
public class AppContext extends Application {

	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		ApiClient.init(this);
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ShowToast.errorToast(msg, AppContext.this);
			}
		};
	}

	/**
	 * Callable from background threads; the text travels as Message.obj and is shown later, on the
	 * main thread.
	 */
	public void showHanderMessage(String msg) {
		handler.sendMessage(handler.obtainMessage(0, msg));
	}
}
