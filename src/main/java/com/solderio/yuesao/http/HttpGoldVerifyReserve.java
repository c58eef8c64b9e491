/*
 * Sends a reserve confirmation for an order through ApiClient.goldVerifyReserve and reports the
 * outcome. doInBackgrounds reads five strings from params and returns the server's ResultCustom,
 * or null when appContext is missing or an AppException is caught. onPostExecutes casts its
 * argument to that same type, shows a message, stores a successful result in the field and then
 * notifies the listener.
 */
package com.solderio.yuesao.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

public class HttpGoldVerifyReserve extends HttpMain {
	/**
	 * Starts as an empty ResultCustom, so getResult is not null before a success; only a
	 * successful onPostExecutes replaces it.
	 */
	ResultCustom result = new ResultCustom();

	public HttpGoldVerifyReserve(Context mContext,
			AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(mContext, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// Needs five String params in this order; fewer throws ArrayIndexOutOfBoundsException and
		// a non-String element throws ClassCastException.
		String order_id = (String) params[0];
		String mem_id = (String) params[1];
		String start_time = (String) params[2];
		String end_time = (String) params[3];
		String requirement = (String) params[4];//需求

		ResultCustom result = null;
		if (appContext != null) {
			try {
				result = ApiClient.goldVerifyReserve(appContext,order_id,mem_id,start_time,end_time,requirement);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onPreExecutes() {
		setProgress();
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object ret) {
		closeProgress();
		ResultCustom resultCustom = (ResultCustom) ret;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:确认预定失败");
		} else if (resultCustom.getSuccess()) {
			isSuccess = true;
			result = resultCustom;
			appContext.showHanderMessage(resultCustom.getMsg());
		} else {
			isSuccess = false;
			appContext.showHanderMessage("操作失败!原因：" + resultCustom.getMsg());
		}

		// The listener runs after isSuccess and result are set, so onFinish can read them through
		// this task.
		if (listeners != null) {
			listeners.onFinish(this);
		}

		super.onPostExecutes(ret);
	}

	public ResultCustom getResult() {
		return result;
	}

	public void setResult(ResultCustom result) {
		this.result = result;
	}

}
