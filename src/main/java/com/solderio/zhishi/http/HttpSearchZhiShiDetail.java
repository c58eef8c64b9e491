/*
 * Fetches one knowledge entry by its id through ApiClient.searchZhiShiDetail in HttpMain's
 * background step. onPostExecutes then sets isSuccess, keeps the entry on success, shows a failure
 * message otherwise, and notifies the listener.
 */
package com.solderio.zhishi.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.zhishi.domain.ZhiShi;

public class HttpSearchZhiShiDetail extends HttpMain {

	/**
	 * Starts as an empty entry and is replaced only by a successful result, so a listener reading
	 * it after a failure sees the previous entry.
	 */
	ZhiShi result = new ZhiShi();

	public HttpSearchZhiShiDetail(Context c, AppContext a,
			String userID, OnHttpFinishListener l) {
		super(c, a, userID, l);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// params[0] must be the entry id as a String.
		String knowledge_id = (String) params[0];// 知识表ID
		ZhiShi resultInfo = null;
		// A missing AppContext or an AppException yields null, which the post step reports with
		// the detail-failure message.
		if (appContext != null) {
			try {
				resultInfo = ApiClient.searchZhiShiDetail(appContext,
						knowledge_id);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return resultInfo;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result) {
		ZhiShi resultCustom = (ZhiShi) result;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询知识详情失败");
		} else {
			if (resultCustom.getSuccess()) {
				isSuccess = true;
				this.result = resultCustom;
			} else {
				isSuccess = false;
				appContext.showHanderMessage("操作失败!原因："
						+ resultCustom.getMsg());
			}
		}

		// The listener runs in every outcome, before HttpMain's own post step.
		if (listeners != null) {
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}

	public ZhiShi getResult() {
		return result;
	}

	public void setResult(ZhiShi result) {
		this.result = result;
	}

}
