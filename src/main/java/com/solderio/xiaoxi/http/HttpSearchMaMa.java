/*
 * Runs ApiClient.searchMaMa inside the HttpMain lifecycle and keeps the last successful MaMaList.
 * doInBackgrounds yields a MaMaList or null, and onPostExecutes casts that value, sets isSuccess,
 * shows a message on failure and then notifies the listener.
 */
package com.solderio.xiaoxi.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.xiaoxi.domain.MaMaList;

/**
 * 
 * 查询妈妈知识
 */
public class HttpSearchMaMa extends HttpMain {
	/**
	 * Starts as an empty MaMaList, so getResult() is non-null before any success. A failed run
	 * leaves the earlier value in place.
	 */
	MaMaList result=new MaMaList();

	public HttpSearchMaMa(Context context, AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(context, appContext, userID, listener);
	}

	/**
	 * Expects params[0..2] to be the mem_id, page_goto and page_size Strings; fewer or non-String
	 * params throw. Returns null if appContext is null or the call throws AppException.
	 */
	@Override
	public Object doInBackgrounds(Object... params) {
		String mem_id=(String) params[0];
		String page_goto=(String) params[1];
		String page_size=(String) params[2];
		// This local variable shadows the field, so only onPostExecutes writes the field.
		MaMaList result = null;
		if (appContext != null) {
			try {
				result = ApiClient.searchMaMa(appContext, mem_id,page_goto,page_size);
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
	public void onPostExecutes(Object result) {
		MaMaList resultCustom = (MaMaList) result;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询妈妈知识失败");
		} else {
			// A non-null result can still report failure, in which case its msg is shown as the
			// reason.
			if (resultCustom.getSuccess()) {

				isSuccess = true;
				this.result = resultCustom;
			} else {
				isSuccess = false;
				appContext.showHanderMessage("操作失败!" + "原因：" + resultCustom.getMsg());
			}

		}

		// This runs after this.result and isSuccess are set, so onFinish can read both.
		if (listeners != null)
			listeners.onFinish(this);

		super.onPostExecutes(result);
	}

	public MaMaList getResult() {
		return result;
	}

	public void setResult(MaMaList result) {
		this.result = result;
	}
}
