/*
 * Lists knowledge entries for one classification code, page by page, with an optional keyword.
 * Each request passes classification, key, page_goto and page_size to HttpSearchZhiShi, and
 * onFinish appends the returned items to dataList, the list given to the adapter. The pause flag
 * blocks a second request while one is running. isend stops paging once a page comes back short.
 * ScrollListener asks for the next page when scrolling changes state with the last row visible. A
 * row click opens ZhiShiDetailActivity for that entry's knowledge_id.
 */
package com.solderio.zhishi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MyFrament;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.zhishi.adapter.ZhiShiAdapter;
import com.solderio.zhishi.domain.ZhiShi;
import com.solderio.zhishi.domain.ZhiShiList;
import com.solderio.zhishi.http.HttpSearchZhiShi;

import java.util.ArrayList;
import java.util.List;

public class ZhiShiFragment extends MyFrament implements OnHttpFinishListener {

	private ListView listView;
	private ZhiShiAdapter adapter;
	private List<ZhiShi> dataList = new ArrayList<ZhiShi>();
	private ImageView search;
	private EditText search_input;
	/**
	 * Sent as it stands until a search click copies the input text into it, so the first load
	 * sends an empty string.
	 */
	private String key = "";
	private String classification;

	/**
	 * The system recreates the fragment with this constructor; classification then comes back
	 * from the arguments in onCreateView.
	 */
	public ZhiShiFragment() {
	}

	public ZhiShiFragment(String classification) {
		this.classification = classification;
		Bundle arguments = new Bundle();
		arguments.putString("classification", classification);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The arguments win over the field, which is still null when the system built this
		// fragment with the empty constructor.
		if (getArguments() != null) classification = getArguments().getString("classification");
		view = inflater.inflate(R.layout.zhishi_fragment, container, false);
		main_content.addView(view);
		search_input = (EditText) main_content.findViewById(R.id.search_input);
		search = (ImageView) main_content.findViewById(R.id.search);
		search.setOnClickListener(onClickListener);
		listView = (ListView) main_content.findViewById(R.id.listview);
		listView.setFocusable(false);
		adapter = new ZhiShiAdapter(getActivity(), appContext, dataList);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener());
		listView.setOnItemClickListener(new MyOnItemClickListener());
		search();
		return messageLayout;

	}

	private void search() {
		// Set before each request and cleared in onFinish, on success or failure, so scrolling
		// cannot start a second request for the same page.
		pause = true;
		new HttpSearchZhiShi(context, appContext, userID, this).execute(classification, key, page_goto+"", page_size);
	}

	@Override
	public void tryagain() {
		init();
		search();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchZhiShi) {
			HttpSearchZhiShi httpSearchZhiShi = (HttpSearchZhiShi) http;
			pause=false;
			if (!httpSearchZhiShi.isSuccess) {
				updateErrorView();
			} else {
	
					ZhiShiList result = httpSearchZhiShi.getResult();
					List<ZhiShi> domains = result.getList();
					dataList.addAll(domains);
					adapter.notifyDataSetChanged();
					// A full page means more may follow. With page_size "10" and 10 items back,
					// page_goto goes from 1 to 2. With 7 items, or none, isend is set and the
					// scroll listener is removed, so no further page is requested.
					if (domains.size() > 0
							&& domains.size() == Integer.parseInt(page_size)) {
						page_goto++;
					} else {
						isend = true;
						listView.setOnScrollListener(null);
					}
					updateSuccessView();
				
			}
		}

	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.search:
				key = search_input.getText().toString();
				// A new keyword restarts from page 1 with an empty list, clears pause and pages
				// again after an earlier search reached its end.
				page_goto = 1;
				pause = false;
				isend = false;
				listView.setOnScrollListener(new ScrollListener());
				dataList.clear();
				adapter.notifyDataSetChanged();
				search();
				break;

			default:
				break;
			}
		}
	};

	class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The count check keeps an empty list from triggering a request, since there
			// getLastVisiblePosition can equal getCount() - 1.
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& isend == false && pause == false && view.getCount() > 0) {
				search();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position is used directly as an index into dataList, the same list handed to the
			// adapter.
			ZhiShi detail = dataList.get(position);
			Intent intent = new Intent();
			intent.setClass(context, ZhiShiDetailActivity.class);
			intent.putExtra("knowledge_id", detail.getKnowledge_id());
			startActivity(intent);

		}

	}

}
