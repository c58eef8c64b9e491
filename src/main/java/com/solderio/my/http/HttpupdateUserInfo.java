/*
 * Submits profile edits through ApiClient.updateUserInfo in the background and, on success, saves
 * the returned User locally and may replace the stored city. MyUpdateUserInfoActivity passes
 * mem_id, nickname, area id, two dates and an image path to execute in that order, and finishes
 * when isSuccess is true. Unlike the feedback and password tasks, no progress indicator is shown.
 */
package com.solderio.my.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;

public class HttpupdateUserInfo extends HttpMain {
	/**
	 * Holds the last successful User and stays an empty User until one arrives or setResult is
	 * called.
	 */
	User result = new User();
	public HttpupdateUserInfo(Context context,AppContext appContext, String userID, OnHttpFinishListener listener) {
		super(context,appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... para) {
		String mem_id=(String) para[0];
		String nick_name=(String) para[1];
		String area_id=(String) para[2];
		String pre_date=(String) para[3];
		String baby_birthday=(String) para[4];
		String image_path = (String) para[5];
		User result = null;
		try {
			if (appContext != null) {
				result = ApiClient.updateUserInfo(this.appContext,mem_id,nick_name,area_id,pre_date,baby_birthday,image_path);
				// 未手动选择城市时，用用户所在地区更新城市信息
				if (result != null && result.getSuccess()) {
					// The local save happens in the background step, before onPostExecutes and the
					// listener run.
					UserUtils.setUser(this.appContext, result);
					String isshoudongsave = CommentUtils.getIsshoudongsave(context);
					// The stored city id, name and phone are replaced only when the isshoudongsave
					// flag is absent or not exactly "true".
					if (isshoudongsave ==null || !isshoudongsave.equals("true")) {
						CommentUtils.setCityid(context, result.getArea_id());
						String areanameString = result.getArea_des();
						// When area_des splits on "/" into exactly two parts, the second becomes
						// the city name: "A/B" stores "B", while "A" or "A/B/C" stores the whole
						// string.
						String[] areanames = areanameString.split("/");
						if (areanames.length == 2) {
							CommentUtils.setCityname(context, areanames[1]);
						} else {
							CommentUtils.setCityname(context, areanameString);
						}
						CommentUtils.setCitytel(context, result.getArea_phone());
					}
				}
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		// Null when there is no appContext or the API call threw.
		return result;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object datasObj) {
		User result = (User) datasObj;
		// isSuccess must be set before the listener runs, because the activity reads it in
		// onFinish to decide whether to close.
		if (result  == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:修改个人信息失败");
		} else if (result.getSuccess()) {
			isSuccess = true;
			this.result  = result;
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

	public User getResult() {
		return result;
	}

	public void setResult(User result) {
		this.result = result;
	}

}
