/*
 * Shows a paged list of services for the current city inside the MainContentActivity frame and
 * loads the next page when the user scrolls to the bottom. search starts an HttpSearchFuWu
 * request, and onFinish appends the results and either advances page_goto or marks the end. The
 * inherited pause flag stops a second request from starting while one is running. Tapping a row
 * opens FuWuDetailActivity with that row's server_id.
 */
package com.solderio.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.fuwu.adapter.FuWuAdapter;
import com.solderio.fuwu.domain.FuWu;
import com.solderio.fuwu.domain.FuWuList;
import com.solderio.fuwu.http.HttpSearchFuWu;

import java.util.ArrayList;
import java.util.List;

public class FuWuActivity extends MainContentActivity implements
		OnHttpFinishListener {
	private List<FuWu> datas = new ArrayList<FuWu>();
	private FuWuAdapter adapter;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.fuwu_activity, null);
		main_content.addView(view);
		initViews();
		search();
	}

	public void initViews() {
		title.setText(getString(R.string.zhaofuwu));

		adapter = new FuWuAdapter(this, appContext, datas);
		listView = (ListView) findViewById(R.id.listview);
		// addFooterView is called before setAdapter, which older platform versions require; the
		// footer sits at position datas.size().
		listView.addFooterView(module_prompt_footer);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyOnItemClickListener());
		listView.setOnScrollListener(new ScrollListener());
	}

	private void search() {
		// Set before the request so the scroll listener will not start another load; onFinish
		// clears it on both success and failure.
		pause = true;
		new HttpSearchFuWu(context, appContext, userID, this).execute(
				indexcityid, page_goto + "", page_size);
	}

	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchFuWu) {
			HttpSearchFuWu httpSearchFuWu = (HttpSearchFuWu) http;
			pause = false;
			// On failure page_goto stays unchanged, so tryagain asks for the same page again.
			if (!httpSearchFuWu.isSuccess) {
				updateErrorView();
			} else {
				FuWuList fuWuList = httpSearchFuWu.getResult();
				List<FuWu> domains = fuWuList.getList();
				datas.addAll(domains);
				adapter.notifyDataSetChanged();
				// A full page means more may follow. With page_size "10", 10 rows advance
				// page_goto, while 7 or 0 rows end paging, detach the scroll listener and remove
				// the footer.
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
			// Runs on every scroll state change while the last row, which may be the footer, is
			// visible.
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

	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 底部加载条不是服务
			if (position < datas.size()) {
				Intent intent = new Intent();
				intent.setClass(context, FuWuDetailActivity.class);
				intent.putExtra("server_id", datas.get(position).getServer_id());
				startActivity(intent);
			}
		}
	}

}
