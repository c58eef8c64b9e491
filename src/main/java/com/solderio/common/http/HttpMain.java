/*
 * Base AsyncTask for network calls. The framework hooks forward to doInBackgrounds, onPreExecutes
 * and onPostExecutes, which do nothing here and are meant to be overridden by subclasses.
 * doInBackgrounds runs on a worker thread and the other two run on the UI thread, so setProgress
 * and closeProgress fit in the pre and post hooks. The isSuccess flag is a shared field that
 * subclasses can set for callers to read.
 */
package com.solderio.common.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.solderio.common.app.AppContext;
import com.solderio.common.listener.OnHttpFinishListener;

public class HttpMain extends AsyncTask<Object, Void, Object> {
	
		public AppContext appContext;
		public String userID;
	
		public boolean isSuccess;
		// 进度条
		public ProgressDialog progressDialog = null;
	
		/**
		 * Cancelling the spinner only hides it; the task itself keeps running and still reaches
		 * onPostExecute.
		 */
		public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.hide();
				}
			}
		};
		public Context context;
		public OnHttpFinishListener listeners;
		
		public HttpMain(Context context, AppContext appContext, String userID, OnHttpFinishListener listener) {
			this.context = context;
			this.appContext = appContext;
			this.userID = userID;
			this.listeners = listener;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return doInBackgrounds(params);
		}
		
		@Override
		protected void onPreExecute() {
			// The subclass hook runs before the superclass call, so a spinner can appear before
			// any background work starts.
			onPreExecutes();
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onPostExecutes(result);
			super.onPostExecute(result);
		}
		
		public Object doInBackgrounds(Object... params) {
	    	return null;
	    }
		
		public void onPreExecutes() {
	        
	    }
		
		public void onPostExecutes(Object result) {
			
		}
		
		/**
		 * Creates and shows a dialog, so it must be called on the UI thread with a context that
		 * can host a dialog. Each call replaces the stored reference.
		 */
		public void setProgress() {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 旋转样式
			progressDialog.setMessage("正在操作,请等候...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(listener);
			progressDialog.show();
		}

		/**
		 * Does nothing if setProgress was never called.
		 */
		public void closeProgress() {
			if (progressDialog != null) {
				progressDialog.hide();
				progressDialog.dismiss();
			}
		}
		
		public boolean isSuccess() {
			return isSuccess;
		}

		public void setSuccess(boolean isSuccess) {
			this.isSuccess = isSuccess;
		}

}
