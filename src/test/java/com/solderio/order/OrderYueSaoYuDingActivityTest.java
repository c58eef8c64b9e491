/*
 * Tests OrderYueSaoYuDingActivity, the nurse-order screen, which is opened with the order id, the
 * order number and an edit flag as extras. book() creates an order the same way the detail
 * screen's booking does, and calling it again with an existing order id adds one more nurse to
 * that order. The tests cover the view-only layout against the edit layout, removing a nurse and
 * adding one through the nurse list, the confirm checks on the start and end dates, and editing
 * when no order was loaded.
 */
package com.solderio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.common.http.ApiClient;
import com.solderio.login.domain.User;
import com.solderio.yuesao.YueSaoActivity;
import com.solderio.yuesao.YueSaoDetailActivity;
import com.solderio.yuesao.YueSaoYuDingActivity;
import com.solderio.yuesao.domain.YueSaoYuDing;

import org.junit.Test;

public class OrderYueSaoYuDingActivityTest extends AppTestCase {

	/** a nurse order of the seeded member, as the detail screen's 预订 makes it */
	private YueSaoYuDing book(String orderId, String gold) throws Exception {
		User u = login();
		// An empty orderId creates a new order, and a known orderId adds the nurse given by gold
		// to that order.
		return ApiClient.yuesaoYuDing(app, orderId, u.getMem_id(), u.getNick_name(), u.getMobile_phone(), u.getReal_name(), gold, "110100");
	}

	private OrderYueSaoYuDingActivity open(YueSaoYuDing order, boolean edit) {
		return start(OrderYueSaoYuDingActivity.class, new Intent().putExtra("orderids", order.getOrder_id())
				.putExtra("ordersns", order.getOrder_sn()).putExtra("isvisiteupdate", edit));
	}

	@Test
	public void editRemovesANurseAndAddsAnotherFromTheList() throws Exception {
		// After these two calls the order holds nurses 3 and 5, which gives the two avatars
		// checked below.
		YueSaoYuDing order = book("", "3");
		book(order.getOrder_id(), "5");
		OrderYueSaoYuDingActivity a = open(order, false);
		LinearLayout touxiang = a.findViewById(R.id.touxiang_layout);
		assertEquals(2, touxiang.getChildCount());
		// In view mode there is no delete badge, the requirement field is disabled, and confirm
		// raises no toast.
		assertNull(touxiang.getChildAt(0).findViewById(R.id.delete));
		assertFalse(a.findViewById(R.id.content).isEnabled());
		click(a.findViewById(R.id.yuding));
		assertNull(toast());

		// 修改 switches the screen to edit mode: the button reads 取消, and one add slot joins the two
		// avatars, so the row has 3 children.
		click(a.btn_update);
		assertEquals("取消", a.btn_update.getText().toString());
		assertEquals(3, touxiang.getChildCount());
		// Deleting the first nurse saves at once: nurse 5 moves up into slot one, slot two is left
		// empty, and the screen finishes so that it can reopen.
		click(touxiang.getChildAt(0).findViewById(R.id.delete));
		assertEquals("5", ApiClient.searchOrderYueSao(app, order.getOrder_id()).getServer_person1());
		assertEquals("", ApiClient.searchOrderYueSao(app, order.getOrder_id()).getServer_person2());
		assertTrue(a.isFinishing());

		// the screen reopens in edit mode; an add slot goes back to the list with the order
		OrderYueSaoYuDingActivity again = start(OrderYueSaoYuDingActivity.class, nextStarted(a));
		touxiang = again.findViewById(R.id.touxiang_layout);
		assertEquals(3, touxiang.getChildCount());
		click(touxiang.getChildAt(1).findViewById(R.id.yuesao_touxiang));
		YueSaoActivity list = start(YueSaoActivity.class, nextStarted(again));
		// The list's counter reads 1, which matches the one nurse still on the order.
		assertEquals("1", ((TextView) list.findViewById(R.id.num)).getText().toString());
		ListView rows = list.findViewById(R.id.listview);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent intent = nextStarted(list);
		// The order id travels from the list into the detail intent, and booking there puts the
		// chosen nurse into slot two and returns to the order screen.
		assertEquals(order.getOrder_id(), intent.getStringExtra("orderid"));
		YueSaoDetailActivity detail = start(YueSaoDetailActivity.class, intent);
		click(detail.findViewById(R.id.yuding));
		assertEquals(OrderYueSaoYuDingActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		assertEquals(intent.getStringExtra("gold_id"), ApiClient.searchOrderYueSao(app, order.getOrder_id()).getServer_person2());
	}

	@Test
	public void basketAndConfirmChecks() throws Exception {
		login();
		YueSaoActivity list = start(YueSaoActivity.class, null);
		click(list.findViewById(R.id.yuding));
		start(YueSaoYuDingActivity.class, nextStarted(list));
		// Opening the basket with no nurse chosen is refused with a toast.
		assertEquals("请选择月嫂", toast());

		// This order is opened in edit mode, so the date checks apply.
		OrderYueSaoYuDingActivity a = open(book("", "4"), true);
		click(a.findViewById(R.id.yuding));
		assertEquals("请选择开始时间", toast());
		click(a.findViewById(R.id.startdate));
		// The picker's result carries the date in the date2 extra, and an empty end date is
		// treated as no end date chosen.
		shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtra("date2", "2027-05-01"));
		click(a.findViewById(R.id.enddate));
		shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtra("date2", ""));
		click(a.findViewById(R.id.yuding));
		assertEquals("请选择结束时间", toast());
		assertFalse(a.isFinishing());
	}

	/** 修改 on an order that was not found leaves the screen as it is. */
	@Test
	public void editWithNoOrderLoaded() throws Exception {
		login();
		// No order has id 999999, so nothing loads and 修改 has no nurses to lay out.
		OrderYueSaoYuDingActivity a = start(OrderYueSaoYuDingActivity.class, new Intent().putExtra("orderids", "999999").putExtra("ordersns", ""));
		click(a.btn_update);
		assertEquals(0, ((LinearLayout) a.findViewById(R.id.touxiang_layout)).getChildCount());
	}
}
