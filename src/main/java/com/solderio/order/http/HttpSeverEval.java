/*
 * Submits a service rating for an order through ApiClient.serverEval. doInBackgrounds expects five
 * Strings in order: order number, member ID, service ID, star count and comment text. The star
 * count is passed on as a String without parsing or range checks. onPostExecutes judges the
 * returned ResultCustom, or null after an AppException or without appContext. It closes the
 * progress display opened in onPreExecutes, sets isSuccess, shows a message on failure and calls
 * the listener.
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
 * 服务评价
 * 
 *
 */
public class HttpSeverEval extends HttpMain {
	ResultCustom result = new ResultCustom();//结果数据

	public HttpSeverEval(Context pcontext, AppContext pappContext,
			String puserID, OnHttpFinishListener plisteners) {
		super(pcontext, pappContext, puserID, plisteners);
	}


	@Override
	public Object doInBackgrounds(Object... params) {
		String order_id = (String)params[0];//订单号
		String mem_id = (String)params[1];//会员ID
		String server_id = (String)params[2];//服务ID
		String starNum = (String)params[3];//评星数
		String content = (String)params[4];//评价内容
		ResultCustom result = null;
		if(appContext!=null){
			try {
				result = ApiClient.serverEval(appContext, 
						order_id,
						mem_id,
						server_id,
						starNum,
						content);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}

	@Override
	public void onPreExecutes() {
		// Progress is shown before the superclass runs its own pre-step; onPostExecutes closes it
		// on success and on failure alike.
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
			appContext.showHanderMessage("操作失败:服务评价失败");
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
