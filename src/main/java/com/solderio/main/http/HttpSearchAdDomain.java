/*
 * Runs an ad search for one city off the UI thread through HttpMain's doInBackgrounds and
 * onPostExecutes hooks, and keeps the returned AdDomainList for the finish listener.
 * doInBackgrounds calls ApiClient.searchAd and turns an AppException into a null result.
 * onPostExecutes sets isSuccess from both the null check and the list's own success flag, and
 * shows a message on failure. It then notifies the listener and finally hands off to the
 * superclass, so callers read getResult() inside onFinish.
 */
package com.solderio.main.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.main.domain.AdDomainList;

public class HttpSearchAdDomain extends HttpMain
{
	/**
	 * Starts as an empty list; in onPostExecutes only a successful reply replaces it.
	 */
	AdDomainList result = new AdDomainList();

	public HttpSearchAdDomain(Context context, AppContext appContext, String userID, OnHttpFinishListener listener)
	{
		super(context, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params)
	{
		// The first execute argument must be the city id as a String; a missing argument or one of
		// another type throws here.
		String cityid = (String) params[0];

		AdDomainList result = null;
		// With no AppContext the request is skipped and null is returned, which onPostExecutes
		// reports as a failure.
		if (appContext != null)
		{
			try
			{
				result = ApiClient.searchAd(appContext, cityid);
			}
			catch (AppException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onPreExecutes()
	{
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result)
	{
		AdDomainList resultCustom = (AdDomainList) result;
		if (resultCustom == null)
		{
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询广告失败");
		}
		else
		{
			// A non-null reply can still be a server-side failure; getMsg() then supplies the
			// reason shown to the user.
			if (resultCustom.getSuccess())
			{
				isSuccess = true;
				this.result = resultCustom;

			}
			else
			{
				isSuccess = false;
				appContext.showHanderMessage("操作失败!原因：" + resultCustom.getMsg());
			}
		}
		// The listener runs after isSuccess and result are set, so it can read both.
		if (listeners != null)
		{
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}

	public AdDomainList getResult()
	{
		return result;
	}

	public void setResult(AdDomainList result)
	{
		this.result = result;
	}
}
