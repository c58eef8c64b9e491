/*
 * Shows one message in detail. The time comes straight from the launching intent, while the title
 * and content are fetched by knowledge_id through HttpSearchMaMaDetail, which reports back to
 * onFinish. A failed request shows the error view, and tryagain sends the same request again.
 */
package com.solderio.xiaoxi;

import android.os.Bundle;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.xiaoxi.domain.MaMa;
import com.solderio.xiaoxi.http.HttpSearchMaMaDetail;

/**
 * 消息中心详细
 */
public class XiaoXiMaMaDetailActivity extends MainContentActivity implements OnHttpFinishListener{

	private TextView titles=null,time=null,content=null;

	private String knowledge_id;
	private String timeString="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.xiaoxi_mama_detail_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.xiaoxidetail));
		knowledge_id = getIntent().getStringExtra("knowledge_id");
		// Both extras are set by XiaoXiMaMaFragment's item click. The time is not requested again,
		// so the text shown is the create_time from the list row.
		timeString = getIntent().getStringExtra("time");
		titles = (TextView)findViewById(R.id.titles);
		time = (TextView)findViewById(R.id.time);
		content = (TextView)findViewById(R.id.content);
		time.setText(timeString);
		search();
		
	}
	
	private void search(){
		new HttpSearchMaMaDetail(context, appContext,
				userID, this).execute(knowledge_id);
	}
	
	
	
	/**
	 * 重新刷新
	 */
	public void tryagain(){
		search();
	}
	
	
	@Override
	public void onFinish(HttpMain http) {
		// Only the result of this activity's own request type is handled. Others are ignored.
		if (http instanceof HttpSearchMaMaDetail) {
			HttpSearchMaMaDetail httpSearch = (HttpSearchMaMaDetail) http;
			if (!httpSearch.isSuccess) {
				updateErrorView();
			} else {
				if (httpSearch.isSuccess) {
					MaMa maMa=httpSearch.getResult();
					titles.setText(maMa.getTitle());
					content.setText(maMa.getContent());
					updateSuccessView();

				}
			}
		}
		
	}

}
