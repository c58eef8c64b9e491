/*
 * Fetches the service-order list for one order number through ApiClient.searchOrderFuWu. params[0]
 * must be the order number as a String, or the cast throws. onPostExecutes checks the OrderFuWu it
 * returns, which is null after an AppException or without appContext. Null and getSuccess() false
 * both clear isSuccess and show a message, and success stores the result in the field. The
 * listener, if set, is called either way, and no progress display is shown.
 */
package com.solderio.order.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.order.domain.OrderFuWu;

/**
 * 根据订单号查询服务订单列表
 * 
 *
 */
public class HttpSearchOrderFuWu extends HttpMain {
	OrderFuWu result = new OrderFuWu();//结果数据

	public HttpSearchOrderFuWu(Context pcontext, AppContext pappContext,
			String puserID, OnHttpFinishListener plisteners) {
		super(pcontext, pappContext, puserID, plisteners);
	}


	@Override
	public Object doInBackgrounds(Object... params) {
		String order_id = (String)params[0];//订单号
		OrderFuWu result = null;
		if(appContext!=null){
			try {
				result = ApiClient.searchOrderFuWu(appContext, order_id);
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
		OrderFuWu resultCustom = (OrderFuWu) result;
		if(resultCustom==null){
			isSuccess  = false;
			appContext.showHanderMessage("操作失败:查询服务订单失败");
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
		
		// Receives the raw argument, which may be null, not the stored field.
		super.onPostExecutes(result);
	}
	
	public OrderFuWu getResult() {
		return result;
	}

	public void setResult(OrderFuWu result) {
		this.result = result;
	}

}
