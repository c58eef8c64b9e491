/*
 * Lists the current member's orders and reloads the whole list in onResume and whenever an
 * ApiClient.ACTION_UPDATE_ORDER broadcast arrives. A tap opens a screen picked from the order's
 * type and status. A long press asks before sending a delete request, and a successful delete
 * calls ApiClient.updateOrder instead of editing the list. The back key is taken over so that only
 * a second press within 1.5 seconds closes the screen.
 */
package com.solderio.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.ShowToast;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;
import com.solderio.main.MainActivity;
import com.solderio.order.adapter.OrderAdapter;
import com.solderio.order.domain.Order;
import com.solderio.order.http.HttpOrderDelete;
import com.solderio.order.http.HttpSearchOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：点击查看订单，长按删除订单
 */
public class OrderActivity extends MainContentActivity implements
		OnHttpFinishListener {
	private List<Order> datas = new ArrayList<Order>();
	private OrderAdapter adapter;
	private ListView listView;
	protected boolean isExit = false;

	/**
	 * Message 0 comes from each back press. The first press arms isExit and schedules message 1
	 * after 1500 ms to disarm it, so a second press inside that window sets MainActivity.isupdate
	 * and finishes.
	 */
	Handler handlers = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (!isExit) {
					isExit = true;
					handlers.sendEmptyMessageDelayed(1, 1500);
					ShowToast.showToast(
							"再按一次返回键退出", context);
				} else {
					MainActivity.isupdate=true;
					finish();
				}
				break;
			case 1:
				isExit = false;
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.order_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.myorder));
		btn_back.setVisibility(View.GONE);

		adapter = new OrderAdapter(this, appContext, datas);
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyOnItemClickListener());
		listView.setOnItemLongClickListener(new MyOnItemLongClickListener());
		// Matched by unregisterReceiver in onDestroy; moving either call breaks that pairing.
		context.registerReceiver(updateOrderReceiver, new IntentFilter(ApiClient.ACTION_UPDATE_ORDER));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 切换回本页时重新读取用户并刷新
		userID = CommentUtils.getUserid(context);
		user = UserUtils.getUser(context, userID);
		// onCreate does not search because onResume always follows it. This call loads the first
		// list and also reloads it after returning from a detail screen.
		search();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(updateOrderReceiver);
	}

	/**
	 * 预订、确认、删除、评价后刷新订单
	 */
	private BroadcastReceiver updateOrderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			search();
		}
	};

	private void search() {
		new HttpSearchOrder(context, appContext, userID, this).execute(user.getMem_id());
	}

	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchOrder) {
			HttpSearchOrder httpSearchOrder = (HttpSearchOrder) http;
			if (!httpSearchOrder.isSuccess) {
				updateErrorView();
			} else {
				// Each reply is the full list, so the old rows are dropped first rather than
				// appended to.
				datas.clear();
				datas.addAll(httpSearchOrder.getResult().getList());
				adapter.notifyDataSetChanged();
				updateSuccessView();
			}
		} else if (http instanceof HttpOrderDelete) {
			if (http.isSuccess) {
				// The deleted row is not removed here; the list changes only on a later search,
				// such as one run by updateOrderReceiver.
				ApiClient.updateOrder(context);
			}
		}
	}

	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes datas directly because this list has no header rows.
			Order order = datas.get(position);
			Intent intent = new Intent();
			intent.putExtra("orderids", order.getOrder_id());
			intent.putExtra("ordersns", order.getOrder_sn());
			// The type check runs first, so a yuesao order always opens OrderYueSaoYuDingActivity
			// whatever its status. Other orders still being booked open OrderFuWuYuDingActivity,
			// and the rest open OrderFuWuSeeActivity with isvisible set.
			if (order.getOrder_type().equals(Order.ORDERTYPE_YUESAO)) {
				intent.setClass(context, OrderYueSaoYuDingActivity.class);
				intent.putExtra("isvisiteupdate", false);
			} else if (order.getOrder_status().equals(Order.ORDERSTATUS_继续预定)
					|| order.getOrder_status().equals(Order.ORDERSTATUS_预定中)) {
				intent.setClass(context, OrderFuWuYuDingActivity.class);
			} else {
				intent.setClass(context, OrderFuWuSeeActivity.class);
				intent.putExtra("isvisible", true);
			}
			startActivity(intent);
		}
	}

	class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			final Order order = datas.get(position);
			// 标签页中的对话框挂在父Activity上
			new AlertDialog.Builder(getParent() != null ? getParent() : context).setMessage("确定删除该订单吗？")
					.setPositiveButton("删除", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							new HttpOrderDelete(context, appContext, userID, OrderActivity.this)
									.execute(user.getMem_id(), order.getOrder_id());
						}
					}).setNegativeButton("取消", null).show();
			// Returning true consumes the long press, so the item click does not also fire.
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key and leaves the Handler to decide whether to finish.
			handlers.sendEmptyMessage(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
