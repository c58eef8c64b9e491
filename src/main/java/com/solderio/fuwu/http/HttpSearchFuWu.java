/*
 * Fetches one page of services for a city through ApiClient.searchFuWu, passing the city id, page
 * number and page size as strings. It keeps the returned FuWuList when the reply reports success.
 * Unlike booking, no progress display is shown, and onPostExecutes sets isSuccess, stores the list
 * or shows a message, then calls the listener.
 */
package com.solderio.fuwu.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.fuwu.domain.FuWuList;

public class HttpSearchFuWu extends HttpMain{

	/**
	 * Stays an empty list until a successful reply replaces it, and keeps its previous value on
	 * failure.
	 */
	FuWuList result = new FuWuList();
	public HttpSearchFuWu(Context context,AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(context,appContext, userID,listener);
	}
	@Override
	public Object doInBackgrounds(Object... args) {
		// Needs at least three String arguments in this order, or the cast and index throw before
		// any network call.
		String cityid=(String) args[0];
		String page_goto=(String) args[1];
		String page_size=(String) args[2];
		Object object=null;
		if(appContext!=null){
			try {
				object=ApiClient.searchFuWu(appContext, cityid, page_goto, page_size);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}
	@Override
	public void onPostExecutes(Object result) {
		// A null reply, from a caught AppException or a missing appContext, gets the fixed
		// query-failed text, and a reply with getSuccess false shows the server's getMsg text
		// instead.
		FuWuList resultCustom=(FuWuList) result;
		if(resultCustom==null){
			this.isSuccess=false;
			appContext.showHanderMessage("操作失败:"+"查询服务失败");
		}else if(resultCustom.getSuccess()){
			this.isSuccess=true;
			this.result=resultCustom;
		}else{
			this.isSuccess=false;
			appContext.showHanderMessage("操作失败!"+"原因："+resultCustom.getMsg());
		}
		if(listeners!=null){
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}
	public FuWuList getResult() {
		return result;
	}
	public void setResult(FuWuList result) {
		this.result = result;
	}

	
}
