/*
 * Fetches one YueSao record by gold_id via ApiClient.searchYueSaoDetail. doInBackgrounds returns
 * the record, or null on a missing appContext or a caught AppException. onPostExecutes casts its
 * argument to YueSao and stores it and marks success only when getSuccess is true; otherwise it
 * shows a failure message. It then notifies the listener if one is set.
 */
package com.solderio.yuesao.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.domain.YueSao;

public class HttpSearchYueSaoDetail extends HttpMain {
	YueSao result = new YueSao();

	public HttpSearchYueSaoDetail(Context mContext,
			AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(mContext, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		String gold_id = (String) params[0]; // gold_id

		// This local result shadows the field; the field changes only in onPostExecutes.
		YueSao result = null;
		if (appContext != null) {
			try {
				result = ApiClient.searchYueSaoDetail(
						appContext, gold_id);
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
	public void onPostExecutes(Object ret) {
		
		YueSao resultCustom = (YueSao) ret;
		// Null here covers both a missing appContext and a caught AppException, which are not told
		// apart.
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

	public YueSao getResult() {
		return result;
	}

	public void setResult(YueSao result) {
		this.result = result;
	}

}
