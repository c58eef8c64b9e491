/*
 * Collects free-text feedback and sends it with HttpopinionFeedback, closing the screen once the
 * request reports success. The layout is inflated into the inherited main_content, and inits wires
 * the sure button to onClick.
 */
package com.solderio.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.StringUtils;
import com.solderio.login.domain.User;
import com.solderio.login.utils.UserUtils;
import com.solderio.my.http.HttpopinionFeedback;

public class MyYiJianActivity extends MainContentActivity implements View.OnClickListener,OnHttpFinishListener{
	private EditText content;
	private TextView sure;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.my_yijian_activity,null);
		main_content.addView(view);
		title.setText(getString(R.string.yijian));
		this.updateSuccessView();
		this.inits();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 初始化组件 
	 */
	private void inits(){
	     content=(EditText)this.findViewById(R.id.content);
	     sure=(TextView)this.findViewById(R.id.sure);
	     sure.setOnClickListener(this);
	     
	}
	
	/**
	 * 确定
	 */
	@Override
	public void onClick(View v) {
		if (v != null) {
			int viewId = v.getId();
			String yijian;
			switch (viewId) {
			case R.id.sure:
				yijian=content.getText().toString();
				// Empty input only shows a message and sends nothing; StringUtils.isEmpty decides
				// what counts as empty.
				if(StringUtils.isEmpty(yijian)){
					appContext.showHanderMessage("请输入意见");
				}else{
					User user = UserUtils.getUser(appContext, userID);
					String mem_id=user.getMem_id();
					// Arguments go as mem_id then the text, matching para[0] and para[1] in
					// HttpopinionFeedback.doInBackgrounds.
					new HttpopinionFeedback(context,appContext,userID,this).execute(mem_id,yijian);
				}
				break;
			}
		}
	}
	/**
	 * http回调方法
	 */
	@Override
	public void onFinish(HttpMain http) {
		// On failure the task has already shown its message, so the screen stays open for another
		// try.
		if (http instanceof HttpopinionFeedback) {
			HttpopinionFeedback httpopinionFeedback = (HttpopinionFeedback) http;
			if (httpopinionFeedback.isSuccess) {
				this.finish();
			}
		}

	}
}
