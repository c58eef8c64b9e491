/*
 * Requests one page of evaluations for a service through ApiClient.serverEval, passing server_id,
 * page, count and a member id. It keeps the FUWuPingJiaList when the reply reports success. No
 * progress display is shown, and onPostExecutes sets isSuccess, stores the list or shows a
 * message, then notifies the listener.
 */
package com.solderio.fuwu.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.fuwu.domain.FUWuPingJiaList;

public class HttpSearchFuWuPingJia extends HttpMain{

	/**
	 * Empty list until a successful reply replaces it.
	 */
	FUWuPingJiaList result = new FUWuPingJiaList();
	public HttpSearchFuWuPingJia(Context context,AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(context,appContext, userID,listener);
	}
	@Override
	public Object doInBackgrounds(Object... args) {
		// All four arguments must be present and be Strings, in the order server_id, page, count,
		// member id.
		String server_id=(String) args[0];
		String page=(String) args[1];
		String count=(String) args[2];
		String huiyuanid=(String) args[3];
		Object object=null;
		if(appContext!=null){
			try {
				object=ApiClient.serverEval(appContext, server_id, page, count, huiyuanid);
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
		FUWuPingJiaList resultCustom=(FUWuPingJiaList) result;
		if(resultCustom==null){
			this.isSuccess=false;
			appContext.showHanderMessage("操作失败:"+"查询服务评价失败");
		}else if(resultCustom.getSuccess()){
			this.isSuccess=true;
			this.result=resultCustom;
		}else{
			this.isSuccess=false;
			// The message joins a fixed prefix with getMsg, so a null message text appears as the
			// word null.
			appContext.showHanderMessage("操作失败!"+"原因："+resultCustom.getMsg());
		}
		// The listener reads isSuccess and getResult from this object, so both are assigned before
		// the call.
		if(listeners!=null){
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}
	public FUWuPingJiaList getResult() {
		return result;
	}
	public void setResult(FUWuPingJiaList result) {
		this.result = result;
	}
	
}
