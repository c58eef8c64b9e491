/*
 * Runs a query task on the HttpMain lifecycle and reports a ZhiShiList outcome. onPostExecutes
 * sets isSuccess, keeps the list only on success and shows a message on failure. It then notifies
 * the listener before HttpMain's own post step.
 */
package com.solderio.zhishi.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.zhishi.domain.ZhiShiList;

public class HttpSearchTuiJianZhiShi extends HttpMain {

	/**
	 * Begins as an empty list and keeps its last value when a later result fails, so getResult
	 * returns null only after setResult(null).
	 */
	ZhiShiList result = new ZhiShiList();

	public HttpSearchTuiJianZhiShi(Context c, AppContext a,
			String userID, OnHttpFinishListener l) {
		super(c, a, userID, l);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		String token = (String) params[0];
		return null;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result) {
		ZhiShiList resultCustom = (ZhiShiList) result;
		// A null result shows the generic failure text; a result whose success is false shows the
		// server's msg instead.
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询知识失败");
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

		// The listener is called in all three outcomes, so it should check isSuccess before
		// trusting getResult.
		if (listeners != null) {
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}

	public ZhiShiList getResult() {
		return result;
	}

	public void setResult(ZhiShiList result) {
		this.result = result;
	}

}
