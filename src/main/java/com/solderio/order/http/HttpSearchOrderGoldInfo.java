/*
 * Loads YueSao details for one order through ApiClient.orderGoldInfo. doInBackgrounds expects the
 * order number in params[0] and the gold ID in params[1], both Strings. It returns the YueSao, or
 * null when the call throws or appContext is null. onPostExecutes maps null or getSuccess() false
 * to isSuccess false plus a message, keeps only a successful YueSao in the field, and then calls
 * the listener if one is set.
 */
package com.solderio.order.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.domain.YueSao;

/**
 * 根据订单号查询月嫂订单月嫂详情
 * 
 *
 */
public class HttpSearchOrderGoldInfo extends HttpMain {
	/**
	 * Initial empty YueSao; after a failure getResult still returns this or the last successful
	 * one.
	 */
	YueSao result = new YueSao();//结果数据

	public HttpSearchOrderGoldInfo(Context pcontext, AppContext pappContext,
			String puserID, OnHttpFinishListener plisteners) {
		super(pcontext, pappContext, puserID, plisteners);
	}


	@Override
	public Object doInBackgrounds(Object... params) {
		String order_id = (String)params[0];//订单号
		String gold_id = (String)params[1];//月嫂ID
		YueSao result = null;
		if(appContext!=null){
			try {
				result = ApiClient.orderGoldInfo(appContext, order_id, gold_id);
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
		YueSao resultCustom = (YueSao) result;
		if(resultCustom==null){
			isSuccess  = false;
			appContext.showHanderMessage("操作失败:查询月嫂详情失败");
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
	
	public YueSao getResult() {
		return result;
	}

	public void setResult(YueSao result) {
		this.result = result;
	}

}
