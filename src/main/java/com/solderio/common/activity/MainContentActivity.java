/*
 * Extends MainActivity with a three-state content area (loading, error and loaded) and a list
 * footer. After super.onCreate, activity_main_detail is inflated into the base content_frame.
 * initView then finds the title bar and content views, shows the loading state and builds a
 * detached footer whose bar and text report loading, end of list or error. tryagain() is an empty
 * hook for subclasses to override and reload.
 */
package com.solderio.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;

public class MainContentActivity extends MainActivity{
	
	public LinearLayout main_content;
	public View module_prompt_loading;
	public View module_prompt_loading_error;
	
	public View module_prompt_footer;
	public ProgressBar footer_bar;
	public TextView footer_msg;
	
	public boolean isend;
	public boolean pause;
	/**
	 * Paging state: page_goto starts at page 1 and page_size is kept as text.
	 */
	public String page_size = "10";
	public int page_goto = 1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent, then attached by hand to the content_frame the base class
		// found.
		view = inflater.inflate(R.layout.activity_main_detail, null);
		content_frame.addView(view);
		// The base initView is private, so this public initView is a separate method, not an
		// override; both run.
		initView();
	}
	
	public void initView(){
		layout_title = (RelativeLayout)findViewById(R.id.layout_title);
		title = (TextView)findViewById(R.id.title);
		btn_back = (ImageView)findViewById(R.id.btn_back);
		btn_close = (ImageView)findViewById(R.id.btn_close);
		btn_update = (TextView)findViewById(R.id.btn_update);
		btn_shuaxin = (TextView)findViewById(R.id.btn_shuaxin);
		btn_cut = (TextView)findViewById(R.id.btn_cut);
		btn_shaixuan = (TextView)findViewById(R.id.btn_shaixuan);
		btn_queding = (TextView)findViewById(R.id.btn_queding);
		
		main_content = (LinearLayout)findViewById(R.id.main_content);
		
		module_prompt_loading = findViewById(R.id.module_prompt_loading);
		module_prompt_loading_error = findViewById(R.id.module_prompt_loading_error);
		
		init();
		initfootbar();
	}
	
	private void initfootbar(){
		// The footer is inflated without a parent and is not attached to any layout here.
		module_prompt_footer = getLayoutInflater().inflate(R.layout.module_prompt_footer, null);
		footer_bar = (ProgressBar)module_prompt_footer.findViewById(R.id.footer_bar);
		footer_msg = (TextView)module_prompt_footer.findViewById(R.id.footer_msg);
	}
	
	/**
	 * Loading state. INVISIBLE hides the content but keeps its space in the layout.
	 */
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
	 * Takes a View for onClick binding. It resets to the loading state before calling the reload
	 * hook.
	 */
	public void tryagain(View view){
		init();
		tryagain();
	}
	
	public void tryagain(){
		
	}
}
