/*
 * Submits a reservation through ApiClient.yuesaoYuDing and keeps the returned YueSaoYuDing.
 * onPreExecutes shows progress, and doInBackgrounds forwards seven strings and returns the
 * response, or null when appContext is missing or an AppException is caught. onPostExecutes closes
 * progress, casts its argument to YueSaoYuDing, stores it and sets isSuccess only when getSuccess
 * is true, otherwise shows a failure message, and then calls the listener.
 */
package com.solderio.yuesao.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.domain.YueSaoYuDing;

public class HttpYueSaoYuDing extends HttpMain {
	YueSaoYuDing result = new YueSaoYuDing();

	public HttpYueSaoYuDing(Context mContext,
			AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(mContext, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// Seven String params are forwarded unchanged, in this order; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		String order_id = (String) params[0];
		String mem_id = (String) params[1];
		String nick_name = (String) params[2]; //nick_name
		String mobile_phone = (String) params[3]; //mobile_phone
		String real_name = (String) params[4]; //real_name
		String server_person = (String) params[5]; //server_person
		String order_area = (String) params[6]; //order_area
		

		YueSaoYuDing result = null;
		if (appContext != null) {
			try {
				result = ApiClient.yuesaoYuDing(
						appContext, order_id, mem_id, nick_name, mobile_phone, real_name, server_person, order_area);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onPreExecutes() {
		// Progress is shown here and closed first thing in onPostExecutes, so the two calls
		// bracket the request.
		setProgress();
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object ret) {
		closeProgress();
		YueSaoYuDing resultCustom = (YueSaoYuDing) ret;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:预定失败");
		} else if (resultCustom.getSuccess()) {
			isSuccess = true;
			result = resultCustom;
		} else {
			isSuccess = false;
			appContext.showHanderMessage("操作失败!原因：" + resultCustom.getMsg());
		}

		if (listeners != null) {
			listeners.onFinish(this);
		}

		super.onPostExecutes(ret);
	}

	public YueSaoYuDing getResult() {
		return result;
	}

	public void setResult(YueSaoYuDing result) {
		this.result = result;
	}

}
