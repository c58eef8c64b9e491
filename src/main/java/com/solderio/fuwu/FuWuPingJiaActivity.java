/*
 * Shows the reviews for one service as a list that loads one page at a time. onCreate reads
 * server_id and huiyuanid from the Intent, binds the adapter to the datas list, attaches the
 * prompt footer and the scroll listener, then asks for the first page. Each search sets pause
 * until onFinish clears it, so scrolling cannot start a second request while one is running.
 * onFinish appends the page and then either advances page_goto or, on a short or empty page, marks
 * the end and detaches the footer and listener.
 */
package com.solderio.fuwu;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.fuwu.adapter.FuWuPingJiaAdapter;
import com.solderio.fuwu.domain.FUWuPingJiaList;
import com.solderio.fuwu.domain.FuWuPingJia;
import com.solderio.fuwu.http.HttpSearchFuWuPingJia;

import java.util.ArrayList;
import java.util.List;

public class FuWuPingJiaActivity extends MainContentActivity implements
		OnHttpFinishListener {
	private List<FuWuPingJia> datas = new ArrayList<FuWuPingJia>();
	private FuWuPingJiaAdapter adapter;
	private ListView listView;
	private String server_id,huiyuanid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.yuesao_pingjia_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.fuwupingjia));
		server_id = getIntent().getStringExtra("server_id");
		huiyuanid = getIntent().getStringExtra("huiyuanid");

		adapter = new FuWuPingJiaAdapter(this, appContext, datas);
		listView = (ListView) findViewById(R.id.listview);
		listView.addFooterView(module_prompt_footer);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener());
		search();
	}

	private void search() {
		// Cleared in onFinish; while it is true the scroll listener will not request another page.
		pause = true;
		new HttpSearchFuWuPingJia(context, appContext, userID, this).execute(
				server_id, page_goto + "", page_size, huiyuanid);
	}

	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchFuWuPingJia) {
			HttpSearchFuWuPingJia httpSearchFuWuPingJia = (HttpSearchFuWuPingJia) http;
			pause = false;
			// On failure page_goto is not advanced, so tryagain or the next scroll asks for the
			// same page again.
			if (!httpSearchFuWuPingJia.isSuccess) {
				updateErrorView();
			} else {
				FUWuPingJiaList pingJiaList = httpSearchFuWuPingJia.getResult();
				List<FuWuPingJia> domains = pingJiaList.getList();
				datas.addAll(domains);
				adapter.notifyDataSetChanged();
				// A full page means more may follow: with page_size "10", a page of 10 rows moves
				// page_goto on, while 7 or 0 rows end paging.
				if (domains.size() > 0 && domains.size() == Integer.parseInt(page_size)) {
					page_goto++;
				} else {
					isend = true;
					listView.setOnScrollListener(null);
					listView.removeFooterView(module_prompt_footer);
					appContext.showHanderMessage(getString(R.string.prompt_endpage));
				}
				updateSuccessView();
			}
		}
	}

	/**
	 * 底部滚动拉事件
	 */
	class ScrollListener implements AbsListView.OnScrollListener {
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getCount includes the footer while it is attached, so this is true when the footer,
			// or the last row once the footer is gone, comes into view.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				if (!isend) {
					// 防止重复加载
					if (!pause && view.getCount() > 0) {
						search();
					}
				} else {
					Toast.makeText(getApplicationContext(), "已经是最后一页了",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
