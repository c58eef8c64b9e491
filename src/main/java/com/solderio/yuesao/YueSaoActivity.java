/*
 * Shows a paged list of search results, filtered by age, experience, price and place of origin
 * taken from the launching intent, and lets the user open a row or move on to booking. Both
 * onCreate and onNewIntent read the extras, count the chosen people for the badge and start a
 * search. Each finished HttpSearchYueSao call appends its page to datas, then either advances
 * page_goto or marks the end. The inherited pause flag is set while a request runs and cleared in
 * onFinish, and ScrollListener checks it so a second page request does not start before the first
 * returns.
 */
package com.solderio.yuesao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.StringUtils;
import com.solderio.login.LoginActivity;
import com.solderio.login.utils.CommentUtils;
import com.solderio.order.OrderYueSaoYuDingActivity;
import com.solderio.order.domain.Order_YueSao;
import com.solderio.yuesao.adapter.YueSaoAdapter;
import com.solderio.yuesao.domain.YueSao;
import com.solderio.yuesao.domain.YueSaoList;
import com.solderio.yuesao.domain.YueSaoYuDing;
import com.solderio.yuesao.http.HttpSearchYueSao;

import java.util.ArrayList;
import java.util.List;

public class YueSaoActivity extends MainContentActivity implements
		OnHttpFinishListener {
	/**
	 * Backing list shared with the adapter; onFinish only appends to it, and it is cleared only
	 * when new filters arrive in onNewIntent.
	 */
	private List<YueSao> datas = new ArrayList<YueSao>();
	private YueSaoAdapter adapter;
	private final int requestCode_selecttable = 0;
	private ListView listView;
	private RelativeLayout yuding;
	private TextView num;
	private YueSaoYuDing yueSaoYuDing;
	private Order_YueSao order_YueSao;
	/**
	 * Filter values sent with every search; a missing or empty extra becomes "" so the request
	 * always gets four strings.
	 */
	private String age,suffer,price,place_origin;// 筛选条件
	/**
	 * Passed on to the booking and detail screens when an existing order is being changed.
	 */
	private boolean isvisiteupdate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.yuesao_activity, null);
		main_content.addView(view);
		initCommomData();
		// initViews must run before initData, which writes to num, and before search, whose
		// onFinish uses adapter and listView.
		initViews();
		initData();
		search();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes initCommomData read the new filters instead of the ones from the first
		// launch.
		setIntent(intent);
		initCommomData();
		initData();
		// The list is emptied and paging restarts at page 1 so results from the earlier filters
		// are not mixed with the new ones; paging that had ended starts again.
		datas.clear();
		adapter.notifyDataSetChanged();
		page_goto = 1;
		isend = false;
		listView.setOnScrollListener(new ScrollListener());
		// The footer is added only when absent, because earlier results that never reached the end
		// still show it.
		if (listView.getFooterViewsCount() == 0) listView.addFooterView(module_prompt_footer);
		search();
		super.onNewIntent(intent);
	}

	private void initCommomData() {
		Intent _intent = getIntent();
		age = _intent.getStringExtra("age");
		suffer =_intent.getStringExtra("suffer");
		price = _intent.getStringExtra("price");
		place_origin = _intent.getStringExtra("place_origin");
		if(StringUtils.isEmpty(age))age="";
		if(StringUtils.isEmpty(suffer))suffer="";
		if(StringUtils.isEmpty(price))price="";
		if(StringUtils.isEmpty(place_origin))place_origin="";
		
		// Either object may be null; which one is present later decides where the booking bar
		// leads and what the detail screen receives.
		yueSaoYuDing = (YueSaoYuDing) _intent.getSerializableExtra("yuding");
		order_YueSao = (Order_YueSao) _intent.getSerializableExtra("order_YueSao");
		isvisiteupdate = _intent.getBooleanExtra("isvisiteupdate", false);
	}

	public void initViews() {
		title.setText(getString(R.string.zhaoyuesao));
		btn_shaixuan.setVisibility(View.VISIBLE);
		btn_shaixuan.setOnClickListener(onClickListener);

		adapter = new YueSaoAdapter(this, appContext, datas);
		listView = (ListView) findViewById(R.id.listview);
		listView.addFooterView(module_prompt_footer);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyOnItemClickListener());
		listView.setOnScrollListener(new ScrollListener());
		yuding = (RelativeLayout) findViewById(R.id.yuding);
		yuding.setOnClickListener(onClickListener);
		num = (TextView) findViewById(R.id.num);
		
	}

	private void initData(){
		// Counts non-empty person slots across both objects, e.g. a yuding with person1 and
		// person3 set and no order shows 2.
		int nums = 0;
		if(yueSaoYuDing != null){
			if(yueSaoYuDing.getServer_person1() != null && !yueSaoYuDing.getServer_person1().equals("")){
				nums = nums + 1;
			}
			if(yueSaoYuDing.getServer_person2() != null && !yueSaoYuDing.getServer_person2().equals("")){
				nums = nums + 1;
			}
			if(yueSaoYuDing.getServer_person3() != null && !yueSaoYuDing.getServer_person3().equals("")){
				nums = nums + 1;
			}
		}
		
		if(order_YueSao != null){
			if(order_YueSao.getServer_person1() != null && !order_YueSao.getServer_person1().equals("")){
				nums = nums + 1;
			}
			if(order_YueSao.getServer_person2() != null && !order_YueSao.getServer_person2().equals("")){
				nums = nums + 1;
			}
			if(order_YueSao.getServer_person3() != null && !order_YueSao.getServer_person3().equals("")){
				nums = nums + 1;
			}
		}
		
		num.setText(nums + "");
	}
	
	/**
	 * Shared by the filter button and the booking bar.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_shaixuan:
				Intent intent = new Intent();
				intent.setClass(context, YueSaoShaigXuanActivity.class);
				startActivity(intent);
				break;
			case R.id.yuding:
				Intent intent2 = new Intent();
				String islogin = CommentUtils.getIslogin(getApplicationContext());
				// Any stored value other than "true" counts as logged out and opens login instead
				// of booking.
				if(islogin == null || !islogin.equals("true")){
					intent2.setClass(context, LoginActivity.class);
					startActivity(intent2);
				}else{
					// Without an existing order the new-booking screen opens, carrying the current
					// selection if there is one; with an order, the order screen replaces this one
					// through finish.
					if(order_YueSao == null){
							intent2.setClass(context, YueSaoYuDingActivity.class);
						if(yueSaoYuDing != null){
							intent2.putExtra("yuding", yueSaoYuDing);
						}
						startActivity(intent2);
						
					}else{
						intent2.setClass(context, OrderYueSaoYuDingActivity.class);
						intent2.putExtra("orderids", order_YueSao.getOrder_id());
						intent2.putExtra("ordersns", order_YueSao.getOrder_sn());
						intent2.putExtra("isvisiteupdate", isvisiteupdate);
						startActivity(intent2);
						finish();
					}
				}
			}
		}
	};

	private void search() {
		// Set before the request so the scroll listener cannot start another; onFinish clears it
		// whether or not the request succeeded.
		pause = true;
		// Arguments are positional: page number as a string, page size, the four filters, then the
		// city id.
		new HttpSearchYueSao(context, appContext, userID, this).execute(
				page_goto + "", page_size,age,suffer,price,place_origin,indexcityid);
	}

	 
	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchYueSao) {
			HttpSearchYueSao httpSearchYueSao = (HttpSearchYueSao) http;
			pause = false;
			// On failure page_goto stays the same, so the next scroll or retry requests the same
			// page.
			if (!httpSearchYueSao.isSuccess) {
				updateErrorView();
			} else {
				YueSaoList yueSaoList = httpSearchYueSao.getResult();
				List<YueSao> domains = yueSaoList.getList();
				datas.addAll(domains);
				adapter.notifyDataSetChanged();
				// A full page means more may follow: with page_size "10", ten rows move page_goto
				// from 1 to 2, while seven rows or none end paging, drop the scroll listener and
				// footer, and show the no-results or last-page message depending on whether datas
				// holds anything.
				if (domains.size() > 0 && domains.size() == Integer.parseInt(page_size)) {
					page_goto++;
				} else {
					isend = true;
					listView.setOnScrollListener(null);
					listView.removeFooterView(module_prompt_footer);
					if(datas.size() == 0){
						appContext.showHanderMessage("未找到符合条件的月嫂，请您更改筛选条件再找！");
					}else{
						appContext.showHanderMessage(getString(R.string.prompt_endpage));
					}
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
			// getCount includes the footer, so this is true only once the footer row is in view.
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
			// The footer sits after the data rows; a tap on it opens nothing.
			if (position >= datas.size()) return;
			// The position maps straight to datas because the list has no header views.
			YueSao detail = datas.get(position);
			Intent intent = new Intent();
			intent.setClass(context, YueSaoDetailActivity.class);
			intent.putExtra("gold_id", detail.getGold_id());
			// If both objects are present the order's id overwrites the booking's; isOrderYueSao
			// tells the detail screen to continue into the order flow.
			if(yueSaoYuDing != null){
				intent.putExtra("orderid", yueSaoYuDing.getOrder_id());
			}
			if(order_YueSao != null){
				intent.putExtra("orderid", order_YueSao.getOrder_id());
				intent.putExtra("isOrderYueSao", true);
				intent.putExtra("isvisiteupdate", isvisiteupdate);
			}
			startActivity(intent);
		}
	}

}
