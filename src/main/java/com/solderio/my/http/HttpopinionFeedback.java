/*
 * Sends a member's feedback text through ApiClient.opinionFeedback off the main thread with a
 * progress indicator, then reports the outcome through isSuccess, a message and the listener.
 * MyYiJianActivity calls execute with mem_id and the text, and closes itself when isSuccess is
 * true.
 */
package com.solderio.my.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

public class HttpopinionFeedback extends HttpMain {
	ResultCustom result = new ResultCustom();
	public HttpopinionFeedback(Context context,AppContext appContext, String userID, OnHttpFinishListener listener) {
		super(context,appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... para) {
		String mem_id=(String) para[0];
		String content=(String) para[1];
		ResultCustom result = null;
		// A missing appContext or an AppException yields null, which onPostExecutes reports as a
		// failure.
		if (appContext != null) {
			try {
				result = ApiClient.opinionFeedback(appContext,mem_id,content);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onPreExecutes() {
		setProgress();
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object datasObj) {
		// Progress closes first, so it is gone before any message appears or the listener finishes
		// the activity.
		closeProgress();
		ResultCustom result = (ResultCustom) datasObj;
		if (result  == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:意见反馈失败");
		} else if (result.getSuccess()) {
			isSuccess = true;
			this.result  = result;
			// On success the server's own message is shown to the user.
			appContext.showHanderMessage(result.getMsg());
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
