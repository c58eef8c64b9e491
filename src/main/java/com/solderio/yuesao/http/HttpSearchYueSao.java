/*
 * Runs a filtered, paged search through ApiClient.searchYueSao and keeps the returned YueSaoList.
 * doInBackgrounds passes seven String filters to the client and returns null if appContext is
 * missing or an AppException is thrown. onPostExecutes casts its argument to YueSaoList, sets
 * isSuccess, stores the list only on success, shows a failure message otherwise and then calls the
 * listener.
 */
package com.solderio.yuesao.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.domain.YueSaoList;

public class HttpSearchYueSao extends HttpMain {
	/**
	 * Failed searches leave this at its previous value, which is initially an empty list.
	 */
	YueSaoList result = new YueSaoList();

	public HttpSearchYueSao(Context mContext,
			AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(mContext, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// Expects at least seven Strings; for example, page "1" and count "10" reach the client as
		// strings, without being parsed.
		String page = (String) params[0]; //page
		String count = (String) params[1];//count
		String age = (String) params[2];  //年龄范围
		String suffer = (String) params[3];//经验范围
		String price = (String) params[4];//收费范围
		String place_origin = (String) params[5]; //籍贯范围
		String service_area = (String) params[6];//服务区域

		YueSaoList yueSaoList = null;
		if (appContext != null) {
			try {
				yueSaoList = ApiClient.searchYueSao(
						appContext, page, count,age,suffer,price,place_origin,service_area);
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
		
		YueSaoList resultCustom = (YueSaoList) ret;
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
