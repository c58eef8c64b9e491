/*
 * Loads a paged YueSaoPingJiaList for one gold_id via ApiClient.searchYueSaoPingJia.
 * doInBackgrounds forwards four strings and returns the list, or null when appContext is missing
 * or an AppException is caught. onPostExecutes casts its argument to that type, sets isSuccess,
 * keeps the list only on success, shows a message otherwise and then notifies the listener before
 * super.onPostExecutes runs.
 */
package com.solderio.yuesao.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.domain.YueSaoPingJiaList;

public class HttpSearchYueSaoPingJia extends HttpMain {
	YueSaoPingJiaList result = new YueSaoPingJiaList();

	public HttpSearchYueSaoPingJia(Context mContext,
			AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(mContext, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// The param order differs from HttpSearchYueSao: gold_id comes first, then page, count and
		// huiyuanid, and all four must be Strings.
		String gold_id = (String) params[0]; //月嫂id
		String page = (String) params[1]; //page
		String count = (String) params[2];//count
		String huiyuanid = (String) params[3];//会员id

		YueSaoPingJiaList yueSaoList = null;
		if (appContext != null) {
			try {
				yueSaoList = ApiClient.searchYueSaoPingJia(
						appContext, gold_id, page, count,huiyuanid);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return yueSaoList;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object ret) {
		
		YueSaoPingJiaList resultCustom = (YueSaoPingJiaList) ret;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询月嫂评价失败");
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

	public YueSaoPingJiaList getResult() {
		return result;
	}

	public void setResult(YueSaoPingJiaList result) {
		this.result = result;
	}

}
