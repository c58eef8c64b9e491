/*
 * Shows the activity_yonghutiaoli layout inside the MainContentActivity frame under the
 * yonghutiaoli title, with no input handling.
 */
package com.solderio.register;

import android.os.Bundle;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;

public class YongHuTiaoLiActivity extends MainContentActivity {

	private String randomNum = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.activity_yonghutiaoli, null);
		main_content.addView(view);
		title.setText(getString(R.string.yonghutiaoli));
		// 加载完成
		updateSuccessView();
	}

}
