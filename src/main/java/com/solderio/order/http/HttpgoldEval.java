/*
 * Submits a YueSao rating with up to three photos through ApiClient.goldEval. doInBackgrounds
 * expects eight String params: order number, member ID, gold ID, star count, text and three image
 * paths. Each non-empty path becomes a File under key file1, file2 or file3 in the map sent with
 * the request. onPostExecutes handles the ResultCustom, or null after an AppException or without
 * appContext, in the same way as the other requests. It closes the progress display, sets
 * isSuccess, shows a message on failure and notifies the listener.
 */
package com.solderio.order.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 月嫂评价
 * 
 *
 */
public class HttpgoldEval extends HttpMain {
	ResultCustom result = new ResultCustom();//结果数据

	public HttpgoldEval(Context pcontext, AppContext pappContext,
			String puserID, OnHttpFinishListener plisteners) {
		super(pcontext, pappContext, puserID, plisteners);
	}


	@Override
	public Object doInBackgrounds(Object... params) {
		String order_id = (String)params[0];//订单号
		String mem_id = (String)params[1];//会员ID
		String gold_id = (String)params[2];//月嫂ID
		String starNum = (String)params[3];//评星数
		String content = (String)params[4];//评价内容
		String imagepath1 =  (String)params[5];//评价晒图照片1
		String imagepath2 = (String)params[6];//评价晒图照片2
		String imagepath3 = (String)params[7];//评价晒图照片3
		// Keys follow the slot, not a count: with only the second path set the map holds just
		// file2, and with none set it is empty but still passed.
		Map<String, File> params_file = new HashMap<>();
		if(!StringUtils.isEmpty(imagepath1)){
			params_file.put("file1",new File(imagepath1));
		}
		if(!StringUtils.isEmpty(imagepath2)){
			params_file.put("file2",new File(imagepath2));
		}
		if(!StringUtils.isEmpty(imagepath3)){
			params_file.put("file3",new File(imagepath3));
		}
		ResultCustom result = null;
		if(appContext!=null){
			try {
				result = ApiClient.goldEval(appContext, 
						order_id,
						mem_id,
						gold_id,
						starNum,
						content,
						params_file);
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
		// Closed before the result is checked, so the display goes away even when the result is
		// null.
		closeProgress();
		//判断数据是否成功
		ResultCustom resultCustom = (ResultCustom) result;
		if(resultCustom==null){
			isSuccess  = false;
			appContext.showHanderMessage("操作失败:月嫂评价失败");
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
