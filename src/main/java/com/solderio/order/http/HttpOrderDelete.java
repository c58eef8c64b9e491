/*
 * Deletes one order for a member through ApiClient.orderDelete and reports the outcome.
 * doInBackgrounds takes the member ID from params[0] and the order number from params[1]. It
 * returns the ResultCustom, or null when the call throws or appContext is null. onPostExecutes
 * turns that into isSuccess, shows a message on failure, stores a successful result and then
 * notifies the listener. A progress display opens in onPreExecutes and closes at the start of
 * onPostExecutes.
 */
package com.solderio.order.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

/**
 * 删除订单
 * 
 *
 */
public class HttpOrderDelete extends HttpMain {
	/**
	 * Starts as an empty ResultCustom and is replaced only on success, so after a failure
	 * getResult still returns the initial or previous object.
	 */
	ResultCustom result = new ResultCustom();//结果数据

	public HttpOrderDelete(Context pcontext, AppContext pappContext,
			String puserID, OnHttpFinishListener plisteners) {
		super(pcontext, pappContext, puserID, plisteners);
	}


	@Override
	public Object doInBackgrounds(Object... params) {
		String memid = (String)params[0];//会员ID
		String order_id = (String)params[1];//订单号
		ResultCustom result = null;
		if(appContext!=null){
			try {
				result = ApiClient.orderDelete(appContext, memid,order_id);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}

	@Override
	public void onPreExecutes() {
		setProgress();
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result) {
		closeProgress();
		//判断数据是否成功
		ResultCustom resultCustom = (ResultCustom) result;
		if(resultCustom==null){
			isSuccess  = false;
			appContext.showHanderMessage("操作失败:订单删除失败");
		}else{
			if(resultCustom.getSuccess()){
				isSuccess  = true;
				this.result = resultCustom;
			}else{
				isSuccess  = false;
				appContext.showHanderMessage("操作失败!原因："+resultCustom.getMsg());
			}
		}
		
		//回调函数执行
		if(listeners!=null){
			// Runs after isSuccess and the field are set, so the listener can read both through
			// this object.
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
