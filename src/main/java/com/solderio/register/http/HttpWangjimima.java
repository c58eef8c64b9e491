/*
 * Background request that passes a phone number, a password and a yanzheng value to
 * ApiClient.wangjimima and reports the result to its listener. An AppException is printed and
 * leaves the result null, as does a missing appContext. onPostExecutes turns null into a generic
 * failure message and otherwise shows the server msg, prefixed when success is false.
 */
package com.solderio.register.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

public class HttpWangjimima extends HttpMain
{
	public HttpWangjimima(Context context,AppContext appContext,String msg,OnHttpFinishListener listeners)
	{
		super(context,appContext,msg,listeners);
	}
	@Override
	public Object doInBackgrounds(Object... params) 
	{
		// Caller order must be phone, password, yanzheng, as WangjimimaActivity passes them.
		String telphone = (String) params[0];
		String password = (String) params[1];
		String yanzheng = (String) params[2];
		ResultCustom result = null;
		//通过http请求网络数据
		try
		{
			if (appContext != null) 
			{
				result = ApiClient.wangjimima(appContext, telphone, password, yanzheng);
			}
		}
		catch (AppException e) 
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result) {
		ResultCustom resultCustom = (ResultCustom) result;
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:操作失败");
		} else {
			if (resultCustom.getSuccess() == true) {
				isSuccess = true;
				appContext.showHanderMessage(resultCustom.getMsg());
			} else {
				isSuccess = false;
				appContext.showHanderMessage("操作失败!原因："+resultCustom.getMsg());
			}
		}
		// isSuccess is set before the listener runs, because WangjimimaActivity.onFinish reads it
		// to decide whether to finish.
		if(listeners!=null)
		{
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}
}
