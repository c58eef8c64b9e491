/*
 * Background request that gets a Register from ApiClient.huoquyanzhengma for a phone number and
 * keeps a successful result for getRegister. A null or failed result shows a message, while
 * success shows nothing here. isSuccess is set before the listener's onFinish, which
 * WangjimimaActivity uses to permit submission.
 */
package com.solderio.register.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.register.domain.Register;

public class HttpgetYanzhengma extends HttpMain
{
	/**
	 * Starts as an empty Register and is replaced only by a successful result, so getRegister
	 * returns null only after setRegister(null).
	 */
	private Register register = new Register();
	public HttpgetYanzhengma(Context context,AppContext appContext,String msg,OnHttpFinishListener listeners)
	{
		super(context,appContext,msg,listeners);
	}
	@Override
	public Object doInBackgrounds(Object... params) 
	{
		String telphone = (String) params[0];
		Register result = null;
		try 
		{
			if (appContext != null) 
			{
				result = ApiClient.huoquyanzhengma(appContext, telphone);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result)
	{
		// The cast matches doInBackgrounds, which returns a Register or null.
		Register resultCustom = (Register) result;
		if (resultCustom == null)
		{
			isSuccess = false;
			appContext.showHanderMessage("操作失败:获取验证码失败");
		}
		else 
		{
			if (resultCustom.getSuccess() == true) 
			{
				isSuccess = true;
				// Keeps the parsed response, including randomNum, for callers to read through
				// getRegister.
				register = resultCustom;
			}
			else
			{
				isSuccess = false;
				appContext.showHanderMessage("操作失败!原因："+resultCustom.getMsg());
			}
		}
		if(listeners!=null)
		{
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}
	public Register getRegister() {
		return register;
	}
	public void setRegister(Register register) {
		this.register = register;
	}
}
