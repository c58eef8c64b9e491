/*
 * Cancels a reservation through ApiClient.deleteGoldReserve and keeps the YueSaoYuDing it returns.
 * doInBackgrounds forwards three strings and returns null when appContext is missing or an
 * AppException is caught. onPostExecutes casts its argument to YueSaoYuDing, marks success and
 * stores it only when getSuccess is true, shows a failure message otherwise, and then notifies the
 * listener.
 */
package com.solderio.yuesao.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.domain.YueSaoYuDing;

public class HttpdeleteGoldReserve extends HttpMain {
	YueSaoYuDing result = new YueSaoYuDing();

	public HttpdeleteGoldReserve(Context mContext,
			AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(mContext, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// Needs three Strings, order_id, mem_id and server_person, which are passed to the client
		// in that order.
		String order_id = (String) params[0];
		String mem_id = (String) params[1];
		String server_person = (String) params[2]; //server_person
		

		YueSaoYuDing result = null;
		if (appContext != null) {
			try {
				result = ApiClient.deleteGoldReserve(
						appContext, order_id, mem_id, server_person);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * No progress indicator is shown for this task, unlike the reserve tasks that call
	 * setProgress.
	 */
	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object ret) {
		
		YueSaoYuDing resultCustom = (YueSaoYuDing) ret;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:删除预定月嫂失败");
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
