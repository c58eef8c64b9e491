/*
 * Shows one system message. msg_id comes from the launching intent, and HttpSearchSystemDetail
 * fetches the title, send time and content, which onFinish writes into the three text views. A
 * failed request shows the error view, and tryagain sends the same request again.
 */
package com.solderio.xiaoxi;

import android.os.Bundle;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.xiaoxi.domain.SystemMsg;
import com.solderio.xiaoxi.http.HttpSearchSystemDetail;

/**
 * 消息中心详细
 */
public class XiaoXiSystemDetailActivity extends MainContentActivity implements OnHttpFinishListener{

	private TextView titles=null,time=null,content=null;
	private String msg_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.xiaoxi_system_detail_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.xiaoxidetail));
		// Set by XiaoXiSystemFragment's item click. Unlike the other detail screen, the time shown
		// here comes from the response, not from the intent.
		msg_id = getIntent().getStringExtra("msg_id");
		titles = (TextView)findViewById(R.id.titles);
		time = (TextView)findViewById(R.id.time);
		content = (TextView)findViewById(R.id.content);
		search();
		
	}
	
	private void search(){
		new HttpSearchSystemDetail(context, appContext,
				userID, this).execute(msg_id);
	}
	
	
	
	/**
	 * 重新刷新
	 */
	public void tryagain(){
		search();
	}
	
	
	@Override
	public void onFinish(HttpMain http) {
		// Results of other request types are ignored. The views stay empty until a successful
		// response fills them.
		if (http instanceof HttpSearchSystemDetail) {
			HttpSearchSystemDetail httpSearch = (HttpSearchSystemDetail) http;
			if (!httpSearch.isSuccess) {
				updateErrorView();
			} else {
				if (httpSearch.isSuccess) {
					SystemMsg systemMsg=httpSearch.getResult();
					titles.setText(systemMsg.getMsg_title());
					time.setText(systemMsg.getSend_time());
					content.setText(systemMsg.getMsg_content());
					updateSuccessView();

				}
			}
		}
		
	}

}
