/*
 * Books a service by sending seven string fields through ApiClient.fuWuYuDing and turns the reply
 * into a success flag, a stored FuWuYuDing and a message for the user. A progress display opens in
 * onPreExecutes and closes in onPostExecutes, and the listener is called only after isSuccess and
 * result are settled.
 */
package com.solderio.fuwu.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.fuwu.domain.FuWuYuDing;

public class HttpFuWuYuDing extends HttpMain{

	/**
	 * Starts as an empty FuWuYuDing, so getResult is not null before a reply, and a failed reply
	 * leaves it unchanged.
	 */
	FuWuYuDing result = new FuWuYuDing();
	public HttpFuWuYuDing(Context context,AppContext appContext, String userID,
			OnHttpFinishListener listener) {
		super(context,appContext, userID,listener);
	}
	@Override
	public Object doInBackgrounds(Object... args) {
		// Arguments are read by position and cast to String, so fewer than seven throws
		// ArrayIndexOutOfBoundsException and a non-String throws ClassCastException.
		String server_id=(String) args[0];
		String server_name=(String) args[1];
		String mem_id=(String) args[2];
		String nick_name=(String) args[3];
		String mobile_phone=(String) args[4];
		String real_name=(String) args[5];
		String order_area=(String) args[6];
		Object object=null;
		if(appContext!=null){
			try {
				object=ApiClient.fuWuYuDing(appContext, server_id, server_name, mem_id, nick_name, mobile_phone, real_name, order_area);
			} catch (AppException e) {
				// The exception is only printed, so the method returns null, the same as when
				// appContext is null.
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
		closeProgress();
		// The parameter result shadows the field, which is why the field is written as
		// this.result.
		FuWuYuDing resultCustom=(FuWuYuDing) result;
		if(resultCustom==null){
			this.isSuccess=false;
			appContext.showHanderMessage("操作失败:"+"预定服务失败");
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
	public FuWuYuDing getResult() {
		return result;
	}
	public void setResult(FuWuYuDing result) {
		this.result = result;
	}
	
}
