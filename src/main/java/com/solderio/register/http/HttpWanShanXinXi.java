/*
 * Background request that sends profile data and an optional image file through
 * ApiClient.register, then reports the outcome. doInBackgrounds builds a File only for a non-empty
 * image path. It returns null when appContext is null or when the call throws. onPostExecutes sets
 * isSuccess, shows a message through appContext, and then calls the listener's onFinish.
 */
package com.solderio.register.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

import java.io.File;

public class HttpWanShanXinXi extends HttpMain{
	public HttpWanShanXinXi(Context context,AppContext appContext,String msg,OnHttpFinishListener listeners)
	{
		super(context,appContext,msg,listeners);
	}
	@Override
	public Object doInBackgrounds(Object... params) 
	{
		// Expected params: 0 phone, 1 password, 2 nick, 3 address, 4 yuchanqi, 5 babybirth, 6
		// image path, 7 yanzhengma. Fewer than eight entries throw here, outside the try block.
		String mobile_phone = (String) params[0];
		String password = (String) params[1];
		String nick = (String) params[2];
		String address = (String) params[3];
		String yuchanqi = (String) params[4];
		String babybirth= (String)params[5];
		String imageurl = (String)params[6];
		String yanzhengma = (String)params[7];
		ResultCustom result = null;
		try 
		{
			if (appContext != null)
			{
				File file = null;
				if(imageurl!=null&&!imageurl.equals(""))
				{
					file = new File(imageurl);
				}
				// The argument order differs from params, with yanzhengma placed right after
				// password.
				result = ApiClient.register(appContext,mobile_phone,password,yanzhengma,nick,address,yuchanqi,babybirth,file);
			}
		}catch (Exception e) {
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
		// null here covers a missing appContext as well as an exception caught in doInBackgrounds.
		if (resultCustom == null) {
			isSuccess = false;
			appContext.showHanderMessage("操作失败:注册失败");
		} else {
			if (resultCustom.getSuccess() == true) {
				isSuccess = true;
				appContext.showHanderMessage(resultCustom.getMsg());
			} else {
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
}
