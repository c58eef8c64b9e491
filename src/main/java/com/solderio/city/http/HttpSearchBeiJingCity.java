/*
 * Requests the record for one area through ApiClient.searchBeiJingCity, then either stores the
 * result or shows a failure message, and notifies the listener. A successful DefCity is kept and
 * read back through getResult.
 */
package com.solderio.city.http;

import android.content.Context;

import com.solderio.city.domain.DefCity;
import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

public class HttpSearchBeiJingCity extends HttpMain {

	/**
	 * Stays an empty DefCity until a successful reply replaces it.
	 */
	DefCity result = new DefCity();

	/**
	 * Constructor
	 */
	public HttpSearchBeiJingCity(Context context, AppContext appContext,
			String userID, OnHttpFinishListener listeners) {
		super(context, appContext, userID, listeners);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		String area_id = (String) params[0];
		DefCity result = null;
		// With no app context, or when the request throws AppException, null is returned and
		// treated as a failure afterwards.
		if (appContext != null) {
			try {
				result = ApiClient.searchBeiJingCity(appContext, area_id);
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

		DefCity resultCustom = (DefCity) result;
		if (resultCustom == null) {
			this.isSuccess = false;
			appContext.showHanderMessage("操作失败:" + "查询北京市信息失败");
		} else if (resultCustom.getSuccess()) {
			this.isSuccess = true;
			this.result = resultCustom;
		} else {
			this.isSuccess = false;
			appContext.showHanderMessage("操作失败!原因：" + resultCustom.getMsg());
		}

		// The listener is told only after isSuccess and the result are set, so it can read both
		// from this object.
		if (listeners != null) {
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}

	public DefCity getResult() {
		return result;
	}

	public void setResult(DefCity result) {
		this.result = result;
	}

}
