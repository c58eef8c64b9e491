/*
 * Shows a titled screen with four radio-button tabs over one content area, each tab backed by a
 * ZhiShiFragment built with its own classification code. A click maps the button id to an index
 * from 1 to 4 and calls setTabSelection. That method restyles the buttons through setRadio, hides
 * every fragment already created, then adds or shows the chosen one in a single transaction.
 * Fragments are made lazily on first selection and kept in fields, so switching back shows the
 * same instance with the list it already loaded. myIndex records the shown tab so tryagain can
 * reach its fragment.
 */
package com.solderio.zhishi;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.solderio.beijing.R;
import com.solderio.common.activity.MyFramentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

public class ZhiShiActivity extends MyFramentActivity implements
		OnHttpFinishListener {
	private ZhiShiFragment quanFragment, yuqiFragment, yuerFragment,
			qitaFragment;
	/**
	 * Index of the shown tab, 1 to 4, set only inside setTabSelection and read by tryagain; its
	 * start value 1 makes onCreate open the first tab.
	 */
	public int myIndex = 1;
	private RadioButton quanRadioButton, yuqiRadioButton, yuerRadioButton,
			qitaRadioButton;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// Saved fragments are not restored: the fields would not hold them, and setTabSelection
		// adds the tabs anew.
		super.onCreate(null);
		view = inflater.inflate(R.layout.zhishi_activity, null);
		main_content.addView(view);
		// initViews must run before setTabSelection, because setRadio uses the button fields it
		// fills and would otherwise hit null.
		initViews();
		setTabSelection(myIndex);
	};

	public void initViews() {
		title.setText(getString(R.string.zhangzhishi));
		quanRadioButton = (RadioButton) findViewById(R.id.qubu_rb);
		yuqiRadioButton = (RadioButton) findViewById(R.id.yuqi_rb);
		yuerRadioButton = (RadioButton) findViewById(R.id.yuer_rb);
		qitaRadioButton = (RadioButton) findViewById(R.id.qita_rb);
		quanRadioButton.setOnClickListener(onClickListener);
		yuqiRadioButton.setOnClickListener(onClickListener);
		yuerRadioButton.setOnClickListener(onClickListener);
		qitaRadioButton.setOnClickListener(onClickListener);
		
		
	}

	

	/**
	 * Gives the button at index i the selected drawable and fen_red text, and the other three the
	 * unselected drawable and black text; for example i = 3 marks only yuerRadioButton. Any value
	 * outside 1 to 4 leaves all four buttons as they were.
	 */
	private void setRadio(int i) {
		int colors_sel = getResources().getColor(R.color.fen_red);
		int colors_unsel = getResources().getColor(R.color.black);
		switch (i) {
		case 1:
			quanRadioButton.setBackgroundResource(R.drawable.zhishi_tab_sel);
			quanRadioButton.setTextColor(colors_sel);

			yuqiRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			yuqiRadioButton.setTextColor(colors_unsel);

			yuerRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			yuerRadioButton.setTextColor(colors_unsel);

			qitaRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			qitaRadioButton.setTextColor(colors_unsel);

			break;
		case 2:
			quanRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			quanRadioButton.setTextColor(colors_unsel);

			yuqiRadioButton.setBackgroundResource(R.drawable.zhishi_tab_sel);
			yuqiRadioButton.setTextColor(colors_sel);

			yuerRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			yuerRadioButton.setTextColor(colors_unsel);

			qitaRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			qitaRadioButton.setTextColor(colors_unsel);

			break;
		case 3:
			quanRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			quanRadioButton.setTextColor(colors_unsel);

			yuqiRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			yuqiRadioButton.setTextColor(colors_unsel);

			yuerRadioButton.setBackgroundResource(R.drawable.zhishi_tab_sel);
			yuerRadioButton.setTextColor(colors_sel);

			qitaRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			qitaRadioButton.setTextColor(colors_unsel);

			break;
		case 4:
			quanRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			quanRadioButton.setTextColor(colors_unsel);

			yuqiRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			yuqiRadioButton.setTextColor(colors_unsel);

			yuerRadioButton.setBackgroundResource(R.drawable.zhishi_tab_unsel);
			yuerRadioButton.setTextColor(colors_unsel);

			qitaRadioButton.setBackgroundResource(R.drawable.zhishi_tab_sel);
			qitaRadioButton.setTextColor(colors_sel);

			break;

		default:
			break;
		}
	}

	@Override
	public void onFinish(HttpMain http) {


	}

	@Override
	public void tryagain() {
		// Only the shown tab's fragment retries; the null checks skip a tab whose fragment was
		// never created.
		switch (myIndex) {
		case 1:
			if (quanFragment != null) {
				quanFragment.tryagain();
			}
			break;
		case 2:
			if (yuqiFragment != null) {
				yuqiFragment.tryagain();
			}
			break;
		case 3:
			if (yuerFragment != null) {
				yuerFragment.tryagain();
			}
			break;
		case 4:
			if (qitaFragment != null) {
				qitaFragment.tryagain();
			}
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
			case R.id.yuer_rb:
				setTabSelection(3);
				break;
			case R.id.qita_rb:
				setTabSelection(4);
				break;
			default:
				break;
			}

		}
	};

	// 用户处理底部栏和中部Fragment联动
	private void setTabSelection(int index) {
		// Example: with tab 1 open, a click on yuqi_rb restyles the buttons, hides quanFragment,
		// creates yuqiFragment with "yqzs" on first use and adds it. A later click on qubu_rb
		// hides both and shows quanFragment again as it was. An index outside 1 to 4 still hides
		// every fragment, adds none and leaves myIndex unchanged.
		setRadio(index);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding everything before adding or showing one fragment keeps a single tab visible in
		// R.id.content.
		hideFragments(transaction);
		switch (index) {
		case 1:// 全部
			myIndex = 1;
			if (quanFragment == null) {
				quanFragment = new ZhiShiFragment("qbzs");
				transaction.add(R.id.content, quanFragment);
			} else {
				transaction.show(quanFragment);
			}
			break;
		case 2:// 孕期
			myIndex = 2;
			if (yuqiFragment == null) {
				yuqiFragment = new ZhiShiFragment("yqzs");
				transaction.add(R.id.content, yuqiFragment);
			} else {
				transaction.show(yuqiFragment);
			}
			break;
		case 3:// 育儿
			myIndex = 3;
			if (yuerFragment == null) {
				yuerFragment = new ZhiShiFragment("yezs");
				transaction.add(R.id.content, yuerFragment);
			} else {
				transaction.show(yuerFragment);
			}
			break;
		case 4:// 其他
			myIndex = 4;
			if (qitaFragment == null) {
				qitaFragment = new ZhiShiFragment("qtzs");
				transaction.add(R.id.content, qitaFragment);
			} else {
				transaction.show(qitaFragment);
			}
			break;

		default:
			break;
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state has
		// been saved, but then that change is not part of the saved state.
		transaction.commitAllowingStateLoss();

	}

	// 隐藏所有Fragment
	private void hideFragments(FragmentTransaction transaction) {
		// A field that is still null belongs to a tab never opened, so its fragment was never
		// added and there is nothing to hide.
		if (quanFragment != null) {
			transaction.hide(quanFragment);
		}
		if (yuqiFragment != null) {
			transaction.hide(yuqiFragment);
		}
		if (yuerFragment != null) {
			transaction.hide(yuerFragment);
		}
		if (qitaFragment != null) {
			transaction.hide(qitaFragment);
		}

	}

}
