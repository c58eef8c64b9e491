/*
 * Reads the YueSaoYuDing in the "yuding" extra and hands its order id and order sn to
 * OrderYueSaoYuDingActivity, with isvisiteupdate set to true; with no extra it only shows a
 * message.
 */
package com.solderio.yuesao;

import android.content.Intent;
import android.os.Bundle;

import com.solderio.common.activity.MainContentActivity;
import com.solderio.order.OrderYueSaoYuDingActivity;
import com.solderio.yuesao.domain.YueSaoYuDing;

/**
 * 月嫂预订篮：即编辑状态的月嫂订单，转到订单预订页
 */
public class YueSaoYuDingActivity extends MainContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YueSaoYuDing yueSaoYuDing = (YueSaoYuDing) getIntent().getSerializableExtra("yuding");
		if (yueSaoYuDing == null) {
			appContext.showHanderMessage("请选择月嫂");
		} else {
			Intent intent = new Intent(context, OrderYueSaoYuDingActivity.class);
			intent.putExtra("orderids", yueSaoYuDing.getOrder_id());
			intent.putExtra("ordersns", yueSaoYuDing.getOrder_sn());
			intent.putExtra("isvisiteupdate", true);
			startActivity(intent);
		}
		// Runs on both branches, so this screen closes straight after onCreate.
		finish();
	}
}
