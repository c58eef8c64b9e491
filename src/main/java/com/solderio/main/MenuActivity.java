/*
 * Hosts four tabs (home, message centre, orders, my) in a TabHost that is switched by a
 * RadioGroup. Picking any tab except home checks a stored login flag; unless it is "true", the
 * login screen opens and the selection snaps back to home. On creation the push preference is
 * forced to "true" unless the push-update flag is "true", and push then starts with the manifest
 * api_key if the preference is "true". A static isopen flag is true between resume and stop. The
 * back key must be pressed twice within 1.5 seconds to finish.
 */
package com.solderio.main;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.common.utils.ShowToast;
import com.solderio.login.LoginActivity;
import com.solderio.login.utils.CommentUtils;
import com.solderio.my.MyActivity;
import com.solderio.order.OrderActivity;
import com.solderio.xiaoxi.XiaoXiActivity;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;

public class MenuActivity extends TabActivity implements View.OnClickListener{

	public RadioGroup radioGroup;
	/**
	 * Static, so it holds the TabHost of the most recently created MenuActivity.
	 */
	public static TabHost mth;
	/**
	 * Each constant is both a tab's tag and its indicator label, and the radio handler switches
	 * tabs by these tags.
	 */
	public static final String TAB_HOME = "首页";
	public static final String TAB_SERVER = "订单";
	public static final String TAB_PEIZHI = "消息中心";
	public static final String TAB_MY = "我的";
	public RadioButton radio_button0,radio_button1,radio_button2,radio_button3;
	/**
	 * Toggle state used only by onClick; radio0 starts true, so the first click on button 0 sets
	 * it white.
	 */
	public boolean radio0=true,radio1=false,radio2=false,radio3=false;
	/**
	 * Set true in onResume and false in onStop and onDestroy; being static, it can be read without
	 * an instance.
	 */
	public static boolean isopen = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		initmenu();
		String ispushupdate =CommentUtils.getIspushupdate(getApplicationContext());
		// A null or non-"true" push-update flag switches push on, so push starts at least once on
		// a fresh install.
		if(ispushupdate==null || !ispushupdate.equals("true")){
		CommentUtils.setIspush(getApplicationContext(),"true");
		}
		String ispush =  CommentUtils.getIspush(getApplicationContext());
		if(ispush!=null && ispush.equals("true")){
			initWithApiKey();
		}
		AppContext application= (AppContext)getApplication();
		// Checking button 0 also fires the radio listener, which selects the home tab again.
		mth.setCurrentTabByTag(TAB_HOME);
		radio_button0.setChecked(true);
	}
	private void initWithApiKey() {
		// Push: 以apikey的方式登录，apikey存放于manifest文件的api_key字段中
		PushManager.startWork(getApplicationContext(),
		PushConstants.LOGIN_TYPE_API_KEY, Utils.getMetaValue(this, "api_key"));
	}
	@Override
	protected void onResume() {
		isopen=true;
		super.onResume();
	}
	@Override
	protected void onStop() {
		isopen =false;
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		isopen =false;
		super.onDestroy();
	}
	
	
	private void initmenu(){
		// Tabs are added as home, message centre, orders, my, but buttons select by tag, so this
		// order does not tie a button to a position.
		mth = getTabHost();
	// 添加菜单
		TabHost.TabSpec ts1 = mth.newTabSpec(TAB_HOME).setIndicator(TAB_HOME);
		ts1.setContent(new Intent(MenuActivity.this, MainActivity.class));
		mth.addTab(ts1);
		TabHost.TabSpec ts2 = mth.newTabSpec(TAB_PEIZHI).setIndicator(TAB_PEIZHI);
		ts2.setContent(new Intent(MenuActivity.this, XiaoXiActivity.class));
		mth.addTab(ts2);
		TabHost.TabSpec ts3 = mth.newTabSpec(TAB_SERVER).setIndicator(TAB_SERVER);
		ts3.setContent(new Intent(MenuActivity.this, OrderActivity.class));
		mth.addTab(ts3);
		TabHost.TabSpec ts4 = mth.newTabSpec(TAB_MY).setIndicator(TAB_MY);
		ts4.setContent(new Intent(MenuActivity.this, MyActivity.class));
		mth.addTab(ts4);
		radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		radio_button0 = (RadioButton) findViewById(R.id.radio_button0);
		radio_button1 = (RadioButton) findViewById(R.id.radio_button1);
		radio_button2 = (RadioButton) findViewById(R.id.radio_button2);
		radio_button3 = (RadioButton) findViewById(R.id.radio_button3);

		// 菜单项就创建好了
	//RadioGroup的点击监听，未登录时跳转到登录页并回到首页
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						
						// Read on every selection, so a login completed meanwhile counts on the
						// next tap.
						String	islogin = CommentUtils.getIslogin(getApplicationContext());
						Intent intent=new Intent();
						switch (checkedId) {
						case R.id.radio_button0:
							mth.setCurrentTabByTag(TAB_HOME);
							radio_button0.setChecked(true);
							break;
						case R.id.radio_button1:
							
							if(islogin!=null&&islogin.equals("true")){
							mth.setCurrentTabByTag(TAB_PEIZHI);
							radio_button1.setChecked(true);
							}else{
							// Example: a logged-out user taps button 2. LoginActivity starts,
							// button 2 is unchecked and button 0 checked, which re-enters this
							// listener, and the home tab ends up shown.
							intent.setClass(MenuActivity.this,LoginActivity.class);
							startActivity(intent);
							radio_button1.setChecked(false);
							radio_button0.setChecked(true);
							mth.setCurrentTabByTag(TAB_HOME);
							}
							break;
						case R.id.radio_button2:
							
							if(islogin!=null&&islogin.equals("true")){
							mth.setCurrentTabByTag(TAB_SERVER);
							radio_button2.setChecked(true);
							}else{
							intent.setClass(MenuActivity.this,LoginActivity.class);
							startActivity(intent);
							radio_button2.setChecked(false);
							radio_button0.setChecked(true);
							mth.setCurrentTabByTag(TAB_HOME);
							}
							break;
						case R.id.radio_button3:
							if(islogin!=null&&islogin.equals("true")){
								mth.setCurrentTabByTag(TAB_MY);
								radio_button3.setChecked(true);
								}else{
								intent.setClass(MenuActivity.this,LoginActivity.class);
								startActivity(intent);
								radio_button3.setChecked(false);
								radio_button0.setChecked(true);
								mth.setCurrentTabByTag(TAB_HOME);
								}
							break;
						default:
							break;
						}
					}
				});
	}


	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Each click flips that button's flag and alternates its text colour between yellow and
		// white.
		switch (v.getId()) {
		case R.id.radio_button0:
			if(radio0==false){
				radio_button0.setTextColor(R.color.yellow);
				radio0=true;
			}else{
				radio_button0.setTextColor(R.color.white);
				radio0=false;
			}

			break;
		case R.id.radio_button1:
			if(radio1==false){
				radio_button1.setTextColor(R.color.yellow);
				radio1=true;
			}else{
				radio_button1.setTextColor(R.color.white);
				radio1=false;
			}
			break;
		case R.id.radio_button2:
			if(radio2==false){
				radio_button2.setTextColor(R.color.yellow);
				radio2=true;
			}else{
				radio_button2.setTextColor(R.color.white);
				radio2=false;
			}
			break;
		case R.id.radio_button3:
			if(radio3==false){
				radio_button3.setTextColor(R.color.yellow);
				radio3=true;
			}else{
				radio_button3.setTextColor(R.color.white);
				radio3=false;
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * True for 1.5 seconds after a first back press.
	 */
	protected boolean isExit = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and handled as message 0, so the default finish never runs
		// directly.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			  handler.sendEmptyMessage(0);
	          return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		// 两次返回键间隔1.5秒内退出
		 Handler handler = new Handler() {
			  @Override
			 public void handleMessage(Message msg) {
			  super.handleMessage(msg);
			  switch (msg.what) {
			  case 0:
			   // Example: a first press at 0 s sets isExit and schedules message 1 for 1.5 s. A
			   // second press at 1.0 s finishes; a press at 2.0 s finds the flag reset and shows
			   // the toast again.
			   if(!isExit) {
			    isExit = true;
			    handler.sendEmptyMessageDelayed(1, 1500);
			    ShowToast.showToast("再按一次返回键退出", MenuActivity.this);
			   }
			   else {
				   finish();
			   }
			   break;
			  case 1:
			   isExit = false;
			   break;
			  default:
			   break;
			  }
			 }
			 };

}
