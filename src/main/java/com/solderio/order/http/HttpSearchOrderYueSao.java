/*
 * Fetches the Order_YueSao list for one order number through ApiClient.searchOrderYueSao, reading
 * the number from params[0]. The result, or null when the call throws or appContext is null, is
 * judged in onPostExecutes. There null and getSuccess() false both clear isSuccess and show a
 * message, and success stores the result in the field. The listener, if set, is notified in every
 * outcome, and no progress display is used.
 */
package com.solderio.order.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.order.domain.Order_YueSao;

/**
 * 根据订单号查询月嫂订单月嫂列表
 * 
 *
 */
public class HttpSearchOrderYueSao extends HttpMain {
	Order_YueSao result = new Order_YueSao();//结果数据

	public HttpSearchOrderYueSao(Context pcontext, AppContext pappContext,
			String puserID, OnHttpFinishListener plisteners) {
		super(pcontext, pappContext, puserID, plisteners);
	}


	@Override
	public Object doInBackgrounds(Object... params) {
		String order_id = (String)params[0];//订单号
		Order_YueSao result = null;
		if(appContext!=null){
			try {
				result = ApiClient.searchOrderYueSao(appContext, order_id);
			} catch (AppException e) {
				// The exception is only printed and dropped, leaving null, which onPostExecutes
				// reports with its generic failure message.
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
		Order_YueSao resultCustom = (Order_YueSao) result;
		if(resultCustom==null){
			isSuccess  = false;
			appContext.showHanderMessage("操作失败:查询月嫂订单失败");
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
	
	public Order_YueSao getResult() {
		return result;
	}

	public void setResult(Order_YueSao result) {
		this.result = result;
	}


}
