/*
 * Shows short toasts through one shared static Toast. The first call builds it from that call's
 * context, and later calls only change its text and show it again, so contexts passed later are
 * not used. errorToast shows the String carried in a Message's obj, or a fallback text when that
 * is empty.
 */
package com.solderio.common.utils;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

public class ShowToast {
	private static Toast mToast = null;  

	    public static void showToast(CharSequence charSequence,Context context) {  
	        if (mToast == null) { //只有mToast对象为空时才调用方法  
	            mToast = Toast.makeText(context,charSequence, Toast.LENGTH_SHORT);  
	        } else {  
	            mToast.setText(charSequence);  
	        }  
	        mToast.show();  
	    }  
	    public static void showToast(String msg,Context context) {  
	        if (mToast == null) { //只有mToast对象为空时才调用方法  
	            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);  
	        } else {  
	            mToast.setText(msg);  
	        }  
	        mToast.show();  
	    }  
	    
	    public static void errorToast(Message msg,Context context){
			String errorMsg = (String)msg.obj;
			if(StringUtils.isEmpty(errorMsg))
				errorMsg = "查询失败";
			showToast(errorMsg,context);
		}
	    /**
	     * 需要外带错误信息
	     * @param msg
	     * @param context
	     * @param errorInfo
	     */
	    public static void errorToast(Message msg,String errorInfo,Context context){
			// msg.obj must be a String or null; any other type throws ClassCastException here.
			String errorMsg = (String)msg.obj;
			if(StringUtils.isEmpty(errorMsg))
				errorMsg = errorInfo;
			showToast(errorMsg,context);
		}
}
