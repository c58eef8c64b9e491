/*
 * Fragment counterpart of MainContentActivity. onCreateView inflates activity_main_fragment and
 * loads session data through CommentUtils and UserUtils. It then looks up the content, loading and
 * error views inside that layout and shows the loading state. It keeps the same three-state
 * switching, footer texts and tryagain hook. It adds two progress dialogs, a spinner with a
 * message and a horizontal bar without one, both stored in progressDialog and hidden on cancel by
 * the shared listener.
 */
package com.solderio.common.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppManager;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;

public class MyFrament extends Fragment{
	
	public AppManager appManager;
	public AppContext appContext;
	public User user;
	public String userID;
	public String cityid;
	public String cityname;
	public String citytel;
	public boolean pause;
	public boolean isend;
	public String page_size = "10";
	public int page_goto = 1;
	public View messageLayout;
	
	public LinearLayout main_content;
	public View module_prompt_loading;
	public View module_prompt_loading_error;
	
	public View module_prompt_footer;
	public ProgressBar footer_bar;
	public TextView footer_msg;
	
	public LayoutInflater inflater;
	public Context context;
	public View view;
	
	public ProgressDialog progressDialog = null;
	
	/**
	 * Hides rather than dismisses, so closeProgress can still dismiss the same dialog object.
	 */
	public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.hide();
			}
		}
	};
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The container is passed for layout params only; with attachToRoot false the view is not
		// added to it.
		messageLayout = inflater.inflate(R.layout.activity_main_fragment, container, false);
		// getActivity() is used throughout initCommentData, so this must run while the fragment is
		// attached, as it is during onCreateView.
		initCommentData();
		initView(messageLayout);
		return null;
	}
	
	protected void initCommentData(){
		// Fills the inflater field from the activity. Later code, such as initfootbar, uses this
		// field and not the method parameter of the same name.
		inflater = getActivity().getLayoutInflater();
		context = getActivity();
		appContext = (AppContext) getActivity().getApplication();
		userID = CommentUtils.getUserid(context);
		user = UserUtils.getUser(context, userID);
		// cityid comes from the stored user, not from CommentUtils as in MainActivity, so a user
		// with no record gets a null cityid.
		cityid = user.getArea_id();
		cityname = CommentUtils.getCityname(context);
		citytel = CommentUtils.getCitytel(context);
	}
	
	/**
	 * The parameter shadows the view field, so the lookups search messageLayout, not the activity.
	 */
	private void initView(View view){
		main_content = (LinearLayout)view.findViewById(R.id.main_content);
		
		module_prompt_loading = view.findViewById(R.id.module_prompt_loading);
		module_prompt_loading_error = view.findViewById(R.id.module_prompt_loading_error);
		
		init();
		// initfootbar reads the inflater field, so it depends on initCommentData having already
		// run.
		initfootbar();
	}
	
	private void initfootbar(){
		module_prompt_footer = inflater.inflate(R.layout.module_prompt_footer, null);
		footer_bar = (ProgressBar)module_prompt_footer.findViewById(R.id.footer_bar);
		footer_msg = (TextView)module_prompt_footer.findViewById(R.id.footer_msg);
	}
	
	public void init(){
		main_content.setVisibility(View.INVISIBLE);
		module_prompt_loading.setVisibility(View.VISIBLE);
		module_prompt_loading_error.setVisibility(View.INVISIBLE);
	}
	
	public void updateErrorView(){
		main_content.setVisibility(View.INVISIBLE);
		module_prompt_loading.setVisibility(View.INVISIBLE);
		module_prompt_loading_error.setVisibility(View.VISIBLE);
	}
	
	public void updateSuccessView(){
		main_content.setVisibility(View.VISIBLE);
		module_prompt_loading.setVisibility(View.INVISIBLE);
		module_prompt_loading_error.setVisibility(View.INVISIBLE);
	}
	
	public void initStart(){
		footer_bar.setVisibility(View.VISIBLE);
		footer_msg.setText("加载中...");
	}
	
	public void initOver(){
		footer_bar.setVisibility(View.GONE);
		footer_msg.setText("已加载全部");
		// The bar is hidden and the end-of-list text shown.
		footer_msg.setVisibility(View.VISIBLE);
	}
	
	public void initError(){
		footer_bar.setVisibility(View.GONE);
		footer_msg.setText("加载错误");
	}
	
	/**
	 * Resets to the loading state first, so the retry shows the spinner until the hook reports a
	 * result.
	 */
	public void tryagain(View view){
		init();
		tryagain();
	}
	
	public void tryagain(){
		
	}
	
    /**
     * ProgressDialog中的进度
     */
    public void setProgress() {
        // Each call replaces any earlier dialog in progressDialog, and it needs the context set by
        // initCommentData.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在操作,请等候...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(listener);
        progressDialog.show();
   }
    
    public void closeProgress(){
    	// Safe to call before either dialog was opened. It closes whichever dialog was opened
    	// last.
    	if (progressDialog != null) {
    		progressDialog.hide();
    		progressDialog.dismiss();
		}
    }
    
    /**
     * Same as setProgress but uses the horizontal bar style and shows no message. It also
     * overwrites progressDialog.
     */
    public void setProgresss() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(listener);
        progressDialog.show();
   }
}
