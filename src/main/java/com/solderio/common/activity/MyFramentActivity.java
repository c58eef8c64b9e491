/*
 * Base FragmentActivity and counterpart of MainActivity. onCreate sets
 * activity_main_fragment_activity and keeps the support FragmentManager in a field. It then loads
 * session data, registers the activity with AppManager and finds the title-bar buttons and
 * main_content. Unlike MainContentActivity it has no loading or error views, so tryagain(View)
 * only calls the empty hook. The spinner pair setProgress and closeProgress works as in
 * MainActivity, sharing progressDlg with the cancel listener.
 */
package com.solderio.common.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

public class MyFramentActivity extends FragmentActivity {
	public ProgressDialog progressDlg = null;
	public AppContext appContext;
	public Context context;
	public ImageView btn_back;
	public ImageView btn_close;
	public Button btn_menu;
	public TextView title;
	public TextView btn_update;
	public TextView btn_cut;
	public TextView btn_shaixuan;
	public TextView btn_queding;
	public User user;
	public String userID;
	public String cityid;
	public String cityname;
	public String citytel;
	public AppManager appManager;
	public View view;
	public boolean pause;
	public boolean isend;
	
	public RelativeLayout layout_title;
	public LinearLayout main_content;
	public LayoutInflater inflater;
	
	/**
	 * Hides only, leaving the dialog in progressDlg for closeProgress to dismiss.
	 */
	public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			if (progressDlg != null && progressDlg.isShowing()) {
				progressDlg.hide();
			}
		}
	};
	
	protected FragmentManager fragmentManager;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fragment_activity);
		// Fetched once and kept in a protected field so subclasses can reuse it.
		fragmentManager = getSupportFragmentManager();
		initCommentData();
		initView();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	protected void initCommentData(){
		inflater = getLayoutInflater();
		context = this;
		appContext = (AppContext) getApplication();
		appManager = AppManager.getAppManager();
		// The activity is registered with the shared AppManager, the same way MainActivity
		// registers itself.
		appManager.addActivity(this);
		userID = CommentUtils.getUserid(context);
		user = UserUtils.getUser(context, userID);
		// Reads the area from the user object; with no stored user it is null.
		cityid = user.getArea_id();
		cityname = CommentUtils.getCityname(context);
		citytel = CommentUtils.getCitytel(context);
	}
	
	/**
	 * Public and called from onCreate. Any id missing from the current layout leaves its field
	 * null.
	 */
	public void initView(){
		layout_title = (RelativeLayout)findViewById(R.id.layout_title);
		title = (TextView)findViewById(R.id.title);
		btn_back = (ImageView)findViewById(R.id.btn_back);
		btn_close = (ImageView)findViewById(R.id.btn_close);
		btn_update = (TextView)findViewById(R.id.btn_update);
		btn_cut = (TextView)findViewById(R.id.btn_cut);
		btn_shaixuan = (TextView)findViewById(R.id.btn_shaixuan);
		
		btn_queding = (TextView)findViewById(R.id.btn_queding);
		
		main_content = (LinearLayout)findViewById(R.id.main_content);
	}
	
	/**
	 * Unlike MainContentActivity there is no init() here, because this class has no loading views
	 * to reset.
	 */
	public void tryagain(View view){
		tryagain();
	}
	
	public void tryagain(){
		
	}
	
	public void back(View view){
		finish();
	}
	
	/**
	 * Builds a new spinner dialog on each call. It relies on context being set by initCommentData.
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
		// The null check allows calling this before setProgress. After dismiss, the field still
		// holds the closed dialog.
		if (progressDlg!=null) {
			progressDlg.hide();
			progressDlg.dismiss();
		}
	}

}
