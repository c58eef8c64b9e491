/*
 * Confirms a reserved service order by sending a member id, order id, start time and requirement
 * text through ApiClient.serverVerifyReserve. A progress display opens in onPreExecutes and closes
 * first in onPostExecutes. That method then sets isSuccess, stores the ResultCustom, shows a
 * message and notifies the listener.
 */
package com.solderio.fuwu.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

/**
 * 确认预定服务
 *
 */
public class HttpServerVerifyReserve extends HttpMain{

	/**
	 * Empty ResultCustom until a successful reply replaces it.
	 */
	ResultCustom result = new ResultCustom();
	public HttpServerVerifyReserve(Context context,AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(context,appContext, userID,listener);
	}
	@Override
	public Object doInBackgrounds(Object... args) {
		// Four String arguments are read by position, and fewer or a non-String throws.
		String mem_id=(String) args[0];
		String order_id=(String) args[1];
		String start_time=(String) args[2];
		String requirement=(String) args[3];
		Object object=null;
		if(appContext!=null){
			try {
				object=ApiClient.serverVerifyReserve(appContext, mem_id, order_id, start_time, requirement);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
	@Override
	public void onPreExecutes() {
		setProgress();
		super.onPreExecutes();
	}
	@Override
	public void onPostExecutes(Object result) {
		// Closed before the reply is examined, so the progress display is dismissed on every
		// outcome, including null.
		closeProgress();
		ResultCustom resultCustom=(ResultCustom) result;
		if(resultCustom==null){
			this.isSuccess=false;
			appContext.showHanderMessage("操作失败:"+"确认预定服务失败");
		}else if(resultCustom.getSuccess()){
			this.isSuccess=true;
			this.result=resultCustom;
			// On success the server's getMsg text is also shown, so the user sees the confirmation
			// without the listener having to show it.
			appContext.showHanderMessage(resultCustom.getMsg());
		}else{
			this.isSuccess=false;
			appContext.showHanderMessage("操作失败!"+"原因："+resultCustom.getMsg());
		}
		if(listeners!=null){
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}
	public ResultCustom getResult() {
		return result;
	}
	public void setResult(ResultCustom result) {
		this.result = result;
	}
	
}
