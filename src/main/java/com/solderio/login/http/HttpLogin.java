/*
 * Runs a phone-and-password login through the HttpMain task hooks. doInBackgrounds calls
 * ApiClient.login and, on a successful reply, saves the user to the local database. onPostExecutes
 * then sets isSuccess, shows a failure message when needed, keeps the user and notifies the
 * listener.
 */
package com.solderio.login.http;

import android.content.Context;

import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.login.domain.User;
import com.solderio.login.utils.UserUtils;

public class HttpLogin extends  HttpMain{
	/**
	 * Starts as an empty User and is replaced only when a login reply reports success.
	 */
	private User user=new User();

	public HttpLogin(Context context, AppContext appContext,String tag,OnHttpFinishListener listeners) {
		super(context, appContext,tag, listeners);
	}

	@Override
	public Object doInBackgrounds(Object... inputs) {
		// Callers must pass the phone number first and the password second, both as Strings.
		String mobile_phone=(String) inputs[0];
		String password=(String) inputs[1];
		
		  User user = null;  

	        if (appContext != null) {  

	            try {  

	                // An AppException leaves user null, which onPostExecutes reports as the
	                // generic failure message.
	                user = ApiClient.login(appContext,mobile_phone,password);  

	            } catch (AppException e) {  
	                e.printStackTrace();  
	            }  

	           if(user != null && user.getSuccess()){
	        	   UserUtils.setUser(appContext, user);
	           }             
	            
	        }		
		return user;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object obj) {
		  User resultCustom = (User) obj;		  

	        if (resultCustom == null) {  
	            isSuccess = false;  
	            appContext.showHanderMessage ( "操作失败:登录失败") ;  
	        } else if (resultCustom.getSuccess()) {  
	          
	            isSuccess = true;  
	            //保存登录信息

	            user=resultCustom;
	        } else {  
	            isSuccess = false;  
	            appContext.showHanderMessage("登录失败!原因："+resultCustom.getMsg());  
	        }  
	        
	        		
	        // The listener is called after isSuccess and user are set, so it can read both through
	        // this task.
	        if(listeners!=null){
   			 listeners.onFinish(this);
   		}
	        
		super.onPostExecutes(obj);
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	

}
