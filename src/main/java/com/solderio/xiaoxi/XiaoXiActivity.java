/*
 * Hosts a two-tab message screen that shows one of two list fragments in R.id.content and switches
 * between them when a radio button is tapped. setTabSelection drives each switch: it restyles the
 * buttons through setRadio, hides both fragments, then adds the chosen one on its first visit or
 * shows the kept instance, so each tab keeps its loaded rows. The static myIndex records the open
 * tab, which tryagain uses to route a retry and onCreate uses to reopen. The back key goes through
 * a Handler, and two presses within 1500 ms finish the activity.
 */
package com.solderio.xiaoxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.solderio.beijing.R;
import com.solderio.common.activity.MyFramentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.ShowToast;
import com.solderio.main.MainActivity;

/**
 * 消息中心
 */
public class XiaoXiActivity extends MyFramentActivity implements OnHttpFinishListener {
	
	private XiaoXiMaMaFragment maMaFragment;
	private XiaoXiSystemFragment systemFragment;
	/**
	 * Static, so it outlives this activity, and a new instance opens on the tab last chosen. Only
	 * 1 and 2 are used.
	 */
	public static int myIndex = 1;
	private RadioButton quanRadioButton ,yuqiRadioButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Saved fragments are not restored: the fields would not hold them, and setTabSelection
		// adds the tabs anew.
		super.onCreate(null);
		view = inflater.inflate(R.layout.xiaoxi_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.xiaoxizhongxin));
		btn_back.setVisibility(View.GONE);
		
		// initViews must run first, because setTabSelection restyles the two buttons it looks up.
		initViews();
		setTabSelection( myIndex);
	}

	
	//初始化控件
	public void initViews() {
		quanRadioButton = (RadioButton)findViewById(R.id.qubu_rb);
		yuqiRadioButton = (RadioButton)findViewById(R.id.yuqi_rb);
		quanRadioButton.setOnClickListener(onClickListener);
		yuqiRadioButton.setOnClickListener(onClickListener);
	}
	
	private void setRadio(int i){
		int colors_sel = getResources().getColor(R.color.fen_red);
		int colors_unsel = getResources().getColor(R.color.black);
		// 1 highlights the first button and 2 the second. Any other value leaves both styles
		// unchanged.
		switch (i) {
		case 1:
			quanRadioButton.setBackgroundResource(R.drawable.zhishi_tab_sel);
			quanRadioButton.setTextColor(colors_sel);
			yuqiRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			yuqiRadioButton.setTextColor(colors_unsel);

			break;
		case 2:
			quanRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			quanRadioButton.setTextColor(colors_unsel);
			yuqiRadioButton.setBackgroundResource(R.drawable.zhishi_tab_sel);
			yuqiRadioButton.setTextColor(colors_sel);
			break;
		default:
			break;
		}
		
	}
	
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.qubu_rb:
				setTabSelection(1);
				break;
			case R.id.yuqi_rb:
				setTabSelection(2);
				break;
			default:
				break;
			}
			
			
		}
	};
	@Override
	public void onFinish(HttpMain http) {
		
	}
	/**
	 * 重新刷新
	 */
	public void tryagain(){
		// Only the visible tab retries. A tab that was never opened still has a null fragment and
		// is skipped.
		switch (myIndex) {
		case 1:
			if (maMaFragment!=null) {
				maMaFragment.tryagain();
			}
			break;
		case 2:
			if (systemFragment!=null) {
				systemFragment.tryagain();
			}
			break;
		default:
			break;
		}
		
	}
	
	private void setTabSelection( int index) {
		// 设置tab 状态
		setRadio(index);
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 1:
			// 妈妈圈消息tab
			myIndex=1;
			if (maMaFragment == null) {
				maMaFragment = new XiaoXiMaMaFragment();
				transaction.add(R.id.content, maMaFragment);
			} else {
				transaction.show(maMaFragment);
			}
			break;
		case 2:
			// 系统消息tab
			myIndex=2;
			if (systemFragment == null) {
				systemFragment = new XiaoXiSystemFragment();
				transaction.add(R.id.content, systemFragment);
			} else {
				transaction.show(systemFragment);
			}
			break;

		default:
			break;
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state has
		// been saved.
		transaction.commitAllowingStateLoss();
	}
	private void hideFragments(FragmentTransaction transaction) {
		if (maMaFragment != null) {
			transaction.hide(maMaFragment);
		}
		if (systemFragment != null) {
			transaction.hide(systemFragment);
		}
	}
	/*
	 * 按两次返回键退出应用
	 */
	protected boolean isExit = false;
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handlers.sendEmptyMessage(0);
		}
		// Returns true for every key, so no key event reaches the default handling, including the
		// usual back behaviour.
		return true;
	}
	
	Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Example: a press at 0 ms sets isExit and schedules message 1 for 1500 ms. A second
			// press at 900 ms finds isExit true and finishes. A press at 2000 ms comes after the
			// reset and only shows the toast again.
			case 0:
				if (!isExit) {
					isExit = true;
					handlers.sendEmptyMessageDelayed(1, 1500);
					ShowToast.showToast("再按一次返回键退出", context);
				} else {
					MainActivity.isupdate=true;
					finish();

				}
				break;
			case 1:
				isExit = false;
				break;
			default:

				break;
			}
		};
	};
	
	

}
