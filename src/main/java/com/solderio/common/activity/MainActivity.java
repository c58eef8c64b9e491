/*
 * Base activity that other screens extend. onCreate sets the main layout and then loads shared
 * session data: the user id, the user object and the city id, name and phone, read through
 * CommentUtils and UserUtils. It also registers the activity with the AppManager and finds the
 * content_frame container that subclasses fill. setProgress and closeProgress share the
 * progressDlg field with the cancel listener, so a dialog opened by one is the one the other
 * closes.
 */
package com.solderio.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppManager;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;

public class MainActivity extends Activity {
	public ProgressDialog progressDlg = null;
	public AppContext appContext;
	public Context context;
	public AppManager appManager;
	public RelativeLayout layout_title;
	public TextView title;
	public LinearLayout content_frame;
	public ImageView btn_back;
	public ImageView btn_close;
	public Button btn_menu;
	public TextView btn_update;
	public TextView btn_shuaxin;
	public TextView btn_cut;
	public TextView btn_shaixuan;
	public TextView btn_queding;
	public User user;
	public String userID;
	public String indexcityid;
	public String cityname;
	public String citytel;
	public LayoutInflater inflater;
	public View view;
	
	/**
	 * Only hides the dialog on cancel, so the object stays in progressDlg and closeProgress can
	 * still dismiss it later.
	 */
	public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			if (progressDlg != null && progressDlg.isShowing()) {
				progressDlg.hide();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initCommentData();
		initView();
		// Keeps the soft keyboard closed when the screen opens, even if a text field gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	protected void initCommentData(){
		inflater = getLayoutInflater();
		context = this;
		appContext = (AppContext) getApplication();
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		userID = CommentUtils.getUserid(context);
		user = UserUtils.getUser(context, userID);
		indexcityid = CommentUtils.getCityid(context);
		cityname = CommentUtils.getCityname(context);
		citytel = CommentUtils.getCitytel(context);
	}
	
	private void initView(){
		content_frame = (LinearLayout) this.findViewById(R.id.content_frame);
	}
	
	/**
	 * Takes a View so a layout can bind it as an onClick handler.
	 */
	public void back(View view){
		finish();
	}
	
	/**
	 * Each call builds a new dialog and replaces progressDlg. It needs context, so it only works
	 * after initCommentData has run in onCreate. Outside touches don't cancel it, but the back key
	 * still does.
	 */
	public void setProgress() {
		progressDlg = new ProgressDialog(context);
		progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDlg.setMessage("正在操作,请等候...");
		progressDlg.setCanceledOnTouchOutside(false);
		progressDlg.setOnCancelListener(listener);
		progressDlg.show();
	}
	
	public void closeProgress()
	{
		// The null check lets closeProgress run safely before any setProgress call.
		if (progressDlg!=null) {
			progressDlg.hide();
			progressDlg.dismiss();
		}
	}
}
