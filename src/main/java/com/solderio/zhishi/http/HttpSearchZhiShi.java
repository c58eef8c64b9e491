/*
 * Searches knowledge entries by classification, keyword and page through ApiClient.searchZhiShi in
 * HttpMain's background step. The background step returns the parsed list, or null on failure. The
 * post step then records isSuccess, keeps the list on success, turns a null or failed result into
 * a user message and notifies the listener.
 */
package com.solderio.zhishi.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.zhishi.domain.ZhiShiList;

public class HttpSearchZhiShi extends HttpMain {

	ZhiShiList result = new ZhiShiList();

	public HttpSearchZhiShi(Context c, AppContext a, String userID,
			OnHttpFinishListener l) {
		super(c, a, userID, l);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// params must hold four Strings in this order: classification, keyword, page number and
		// page size. Fewer raises ArrayIndexOutOfBoundsException; any other type raises
		// ClassCastException.
		String classification = (String) params[0];
		String problem_key = (String) params[1];// 问题关键字
		String page = (String) params[2];// 页码
		String count = (String) params[3];// 每页显示的条数
		ZhiShiList resultList = null;
		// Without an AppContext, or when the call throws AppException, null is returned, which
		// onPostExecutes reports as a failed query.
		if (appContext != null) {
			try {
				resultList = ApiClient.searchZhiShi(appContext, classification,
						problem_key, page, count);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return resultList;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result) {
		ZhiShiList resultCustom = (ZhiShiList) result;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询知识失败");
		} else {
			if (resultCustom.getSuccess()) {
				isSuccess = true;
				// On failure the field keeps its previous list, which is initially empty.
				this.result = resultCustom;
			} else {
				isSuccess = false;
				appContext.showHanderMessage("操作失败!原因："
						+ resultCustom.getMsg());
			}
		}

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
