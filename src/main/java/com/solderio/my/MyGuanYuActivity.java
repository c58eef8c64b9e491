/*
 * Shows the about screen: the app's version name, read through Config, and a contact row that
 * opens the dialer. inits() runs after the layout is added to main_content so that findViewById
 * can resolve its views.
 */
package com.solderio.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.Config;

public class MyGuanYuActivity extends MainContentActivity implements
		View.OnClickListener, OnHttpFinishListener {

	private RelativeLayout lianxidianhua;
	private TextView banbenhao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.my_guanyu_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.guanyu));
		updateSuccessView();
		inits();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void inits() {
		banbenhao = (TextView) findViewById(R.id.banbenhao);
		Config.getVerCode(context);
		String verName = Config.getVerName(context);
		// The label is the version name, not the numeric version code.
		banbenhao.setText("版本号:" + verName);

		lianxidianhua = (RelativeLayout) findViewById(R.id.lianxidianhua);
		lianxidianhua.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.lianxidianhua:
				// ACTION_DIAL only fills the number into the dialer and lets the user place the
				// call; it needs no call permission.
				Intent intent = new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:010-12345678"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onFinish(HttpMain http) {

	}
}
