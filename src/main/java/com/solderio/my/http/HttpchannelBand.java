/*
 * Calls the channelBand API in the background to bind a channel id to a member, then records the
 * outcome in isSuccess and the result field and notifies the listener. Callers pass mem_id and
 * then channel_id to execute.
 */
package com.solderio.my.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

/**
 * 绑定百度云推送通道
 */
public class HttpchannelBand extends HttpMain {
	/**
	 * Starts as an empty ResultCustom and is replaced only by a successful response or by
	 * setResult.
	 */
	ResultCustom result = new ResultCustom();
	public String channelId;
	public HttpchannelBand(Context context,AppContext appContext, String userID, OnHttpFinishListener listener) {
		super(context,appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... para) {
		String mem_id=(String) para[0];
		String channel_id=(String) para[1];
		// The sent id is kept on the task so a listener can read which channel was bound.
		channelId = channel_id;
		ResultCustom result = null;
		// Without an appContext, or when ApiClient throws AppException, null is returned and
		// onPostExecutes treats it as a failure.
		if (appContext != null) {
			try {
				result = ApiClient.channelBand(mem_id,channel_id);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object datasObj) {
		ResultCustom result = (ResultCustom) datasObj;
		// Success shows no message here, unlike the two failure branches; isSuccess is always set
		// before the listener call so onFinish can read it.
		if (result  == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:百度云推送绑定失败");
		} else if (result.getSuccess()) {
			isSuccess = true;
			this.result  = result;
		} else {
			isSuccess = false;
			appContext.showHanderMessage("操作失败!原因："+result.getMsg());
		}
		if (listeners != null) {
            listeners.onFinish(this);
        }
		super.onPostExecutes(datasObj);
	}

	public ResultCustom getResult() {
		return result;
	}

	public void setResult(ResultCustom result) {
		this.result = result;
	}

}
