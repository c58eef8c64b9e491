/*
 * Fetches one MaMa through ApiClient.searchMaMaDtail and keeps it once getSuccess() is true.
 * onPostExecutes expects the object that doInBackgrounds returns, treats null as a failure and
 * notifies the listener last.
 */
package com.solderio.xiaoxi.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.xiaoxi.domain.MaMa;

/**
 * 
 * 查询妈妈知识详情
 */
public class HttpSearchMaMaDetail extends HttpMain {
	/**
	 * Starts as an empty MaMa, so getResult() is never null before a successful run.
	 */
	MaMa result=new MaMa();

	public HttpSearchMaMaDetail(Context context, AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(context, appContext, userID, listener);
	}

	/**
	 * params[0] must be the knowledge_id String. The result is null when appContext is null or an
	 * AppException is caught.
	 */
	@Override
	public Object doInBackgrounds(Object... params) {
		String knowledge_id=(String) params[0];
		// This shadows the field; the field changes only in onPostExecutes.
		MaMa result = null;
		if (appContext != null) {
			try {
				result = ApiClient.searchMaMaDtail(appContext, knowledge_id);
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
		MaMa resultCustom = (MaMa) result;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询妈妈知识详情失败");
		} else {
			// Distinguishes a server-side failure, which has a message to show, from the null case
			// above.
			if (resultCustom.getSuccess()) {

				isSuccess = true;
				this.result = resultCustom;
			} else {
				isSuccess = false;
				appContext.showHanderMessage("操作失败!" + "原因：" + resultCustom.getMsg());
			}

		}

		// The listener is called after the result is stored, and before super.onPostExecutes.
		if (listeners != null)
			listeners.onFinish(this);

		super.onPostExecutes(result);
	}

	public MaMa getResult() {
		return result;
	}

	public void setResult(MaMa result) {
		this.result = result;
	}
}
