/*
 * Wraps a search that yields a YueSaoList in the HttpMain task pattern. doInBackgrounds produces a
 * YueSaoList, and onPostExecutes casts its argument to one, sets isSuccess, keeps the list on
 * success, shows a message on failure and notifies the listener.
 */
package com.solderio.yuesao.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.domain.YueSaoList;

public class HttpSearchTuiJianYueSao extends HttpMain {
	YueSaoList result = new YueSaoList();

	public HttpSearchTuiJianYueSao(Context mContext,
			AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(mContext, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		String key = (String) params[0];
		YueSaoList yueSaoList = null;
		if (appContext != null) {
			// When appContext is set, the result is a freshly constructed YueSaoList; otherwise it
			// is null.
			yueSaoList = new YueSaoList();
		}
		return yueSaoList;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object ret) {

		YueSaoList resultCustom = (YueSaoList) ret;
		// Null covers a missing appContext; a non-null list is judged by its own getSuccess flag.
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询月嫂失败");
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

	public YueSaoList getResult() {
		return result;
	}

	public void setResult(YueSaoList result) {
		this.result = result;
	}

}
