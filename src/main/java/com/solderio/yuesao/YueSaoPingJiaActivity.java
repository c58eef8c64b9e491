/*
 * Shows a yuesao's reviews one page at a time for the gold_id extra. Each search sets pause and
 * sends gold_id, page_goto, page_size and the member id. onFinish clears pause, appends the page
 * and advances page_goto after a full page. A short or empty page removes the scroll listener and
 * footer, so no further requests follow.
 */
package com.solderio.yuesao;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.yuesao.adapter.YueSaoPingJiaAdapter;
import com.solderio.yuesao.domain.YueSaoPingJia;
import com.solderio.yuesao.http.HttpSearchYueSaoPingJia;

import java.util.ArrayList;
import java.util.List;

/**
 * 月嫂评价列表，分页同月嫂列表
 */
public class YueSaoPingJiaActivity extends MainContentActivity implements
		OnHttpFinishListener {
	private List<YueSaoPingJia> datas = new ArrayList<YueSaoPingJia>();
	private YueSaoPingJiaAdapter adapter;
	private ListView listView;
	private String gold_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.yuesao_pingjia_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.yuesaopingjia));
		gold_id = getIntent().getStringExtra("gold_id");

		adapter = new YueSaoPingJiaAdapter(this, appContext, datas);
		listView = (ListView) findViewById(R.id.listview);
		listView.addFooterView(module_prompt_footer);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener());
		search();
	}

	private void search() {
		pause = true;
		// With no user, an empty member id is sent instead of failing.
		String huiyuanid = user == null ? "" : user.getMem_id();
		new HttpSearchYueSaoPingJia(context, appContext, userID, this).execute(
				gold_id, page_goto + "", page_size, huiyuanid);
	}

	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchYueSaoPingJia) {
			HttpSearchYueSaoPingJia httpSearch = (HttpSearchYueSaoPingJia) http;
			pause = false;
			// Failure keeps page_goto, so tryagain repeats the same page.
			if (!httpSearch.isSuccess) {
				updateErrorView();
			} else {
				List<YueSaoPingJia> domains = httpSearch.getResult().getList();
				datas.addAll(domains);
				adapter.notifyDataSetChanged();
				// With page_size "10", a page of 10 rows moves to the next page, while 4 or 0 rows
				// end paging.
				if (domains.size() > 0 && domains.size() == Integer.parseInt(page_size)) {
					page_goto++;
				} else {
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

		/**
		 * getCount includes the footer while it is attached, so the bottom is reached when the
		 * footer is the last visible row.
		 */
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 防止重复加载；到底后监听已移除
			if (view.getLastVisiblePosition() == (view.getCount() - 1)
					&& !pause && view.getCount() > 0) {
				search();
			}
		}
	}
}
