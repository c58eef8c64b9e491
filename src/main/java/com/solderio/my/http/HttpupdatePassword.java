/*
 * Changes a member's password through ApiClient.updatePassword in the background with a progress
 * indicator, then sets isSuccess, shows a message and notifies the listener.
 */
package com.solderio.my.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

public class HttpupdatePassword extends HttpMain {
	ResultCustom result = new ResultCustom();
	public HttpupdatePassword(Context context,AppContext appContext, String userID, OnHttpFinishListener listener) {
		super(context,appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... para) {
		// execute must receive mem_id, the new password and then the old password; swapping the
		// last two sends them reversed to ApiClient.updatePassword.
		String mem_id=(String) para[0];
		String password=(String) para[1];
		String passwordOld=(String) para[2];
		ResultCustom result = null;
		// A missing appContext or an AppException leaves result null, reported below as a failure.
		if (appContext != null) {
			try {
				result = ApiClient.updatePassword(appContext,mem_id,password,passwordOld);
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
		// Every outcome shows a message: the server's text on success, its reason with a prefix on
		// refusal, and fixed text when nothing came back.
		closeProgress();
		ResultCustom result = (ResultCustom) datasObj;
		if (result  == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:修改密码失败");
		} else if (result.getSuccess()) {
			isSuccess = true;
			this.result  = result;
			appContext.showHanderMessage(result.getMsg());
		} else {
			isSuccess = false;
			appContext.showHanderMessage("操作失败!原因："+result.getMsg());
		}
		// isSuccess is set before this call so the listener can branch on it.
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
