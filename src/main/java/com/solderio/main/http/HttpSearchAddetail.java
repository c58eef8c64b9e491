/*
 * Fetches one ad's details by advert id in the background through ApiClient.searchAddetail and
 * keeps the AdDomain for the finish listener. Unlike the list search, any non-null reply counts as
 * success. Only a null result, from an AppException or a missing AppContext, sets isSuccess false
 * and shows a message.
 */
package com.solderio.main.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.main.domain.AdDomain;

public class HttpSearchAddetail extends HttpMain
{
	AdDomain result = new AdDomain();

	public HttpSearchAddetail(Context context, AppContext appContext, String userID, OnHttpFinishListener listener)
	{
		super(context, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params)
	{
		// Expects the advert id as a String in the first execute argument.
		String advert_id = (String) params[0];

		AdDomain result = null;
		if (appContext != null)
		{
			try
			{
				result = ApiClient.searchAddetail(appContext, advert_id);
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
		AdDomain resultCustom = (AdDomain) result;
		if (resultCustom == null)
		{
			isSuccess = false;
			appContext.showHanderMessage("操作失败:查询广告失败");
		}
		else
		{
			isSuccess = true;
			this.result = resultCustom;

		}
		// The listener is called after result and isSuccess are set, so it sees this call's
		// outcome.
		if (listeners != null)
		{
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}

	public AdDomain getResult()
	{
		return result;
	}

	public void setResult(AdDomain result)
	{
		this.result = result;
	}
}
