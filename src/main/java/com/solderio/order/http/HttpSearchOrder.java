/*
 * Queries the order list for one member through ApiClient.searchOrder. doInBackgrounds takes the
 * member ID from params[0] and returns an OrderList, or null when the call throws or appContext is
 * null. onPostExecutes treats null or getSuccess() false as failure: it clears isSuccess and shows
 * a message. A successful list goes into the field, and the listener is notified either way.
 * onPreExecutes shows no progress display here.
 */
package com.solderio.order.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.order.domain.OrderList;

/**
 * 搜索订单
 * 
 *
 */
public class HttpSearchOrder extends HttpMain {
	OrderList result = new OrderList();//结果数据

	public HttpSearchOrder(Context pcontext, AppContext pappContext,
			String puserID, OnHttpFinishListener plisteners) {
		super(pcontext, pappContext, puserID, plisteners);
	}


	@Override
	public Object doInBackgrounds(Object... params) {
		String mem_id = (String)params[0];//会员ID
		OrderList result = null;
		if(appContext!=null){
			try {
				result = ApiClient.searchOrder(appContext, mem_id);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}
	@Override
	public void onPostExecutes(Object result) {
		//判断数据是否成功
		OrderList resultCustom = (OrderList) result;
		if(resultCustom==null){
			isSuccess  = false;
			appContext.showHanderMessage("操作失败:查询订单失败");
		}else{
			if(resultCustom.getSuccess()){
				isSuccess  = true;
				// Only a successful list replaces the field; after a failure getResult keeps the
				// previous or initial empty OrderList.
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
	public OrderList getResult() {
		return result;
	}

	public void setResult(OrderList result) {
		this.result = result;
	}
}
