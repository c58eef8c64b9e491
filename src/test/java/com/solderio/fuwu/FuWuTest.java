/*
 * Tests the service screens against the local server: the list's first page, and opening a detail
 * from it. Booking from a detail leads to OrderFuWuYuDingActivity, where a date and a requirement
 * are set; both later show in the orders tab. The login and date checks on booking are covered
 * too. position and text are public static helpers for finding an order row by id and reading a
 * TextView.
 */
package com.solderio.fuwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.fuwu.domain.FuWu;
import com.solderio.login.LoginActivity;
import com.solderio.login.utils.CommentUtils;
import com.solderio.order.OrderActivity;
import com.solderio.order.OrderFuWuYuDingActivity;
import com.solderio.order.domain.Order;

import org.junit.Test;

public class FuWuTest extends AppTestCase {

	@Test
	public void serviceListShowsFirstPageAndOpensDetail() {
		// The list is loaded for the city id set here.
		CommentUtils.setCityid(app, "110100");
		FuWuActivity list = start(FuWuActivity.class, null);
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// a full page of 10 services keeps the loading footer
		assertEquals(11, lv.getCount());
		FuWu first = (FuWu) lv.getItemAtPosition(0);
		// No row view is passed; the click goes straight to the list's item click listener.
		lv.performItemClick(null, 0, 0);
		Intent detail = nextStarted(list);
		assertEquals(FuWuDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getServer_id(), detail.getStringExtra("server_id"));
	}

	@Test
	public void bookedServiceOrderShowsInOrdersTabWithDateAndRequirement() throws Exception {
		login();
		CommentUtils.setCityid(app, "110100");
		// Books service id 3; the order screen carries the new order's id in its orderids extra,
		// which is used below to find the row.
		OrderFuWuYuDingActivity yuding = book("3");
		click(yuding.findViewById(R.id.btn_update));
		click(yuding.findViewById(R.id.yudingdate));
		// The date screen was started for a result; receiveResult feeds back RESULT_OK with the
		// picked date in date2.
		Intent picker = shadowOf(yuding).getNextStartedActivityForResult().intent;
		shadowOf(yuding).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("date2", "2027-01-08"));
		((EditText) yuding.findViewById(R.id.content)).setText("上午九点上门");
		click(yuding.findViewById(R.id.yuding));
		assertTrue(yuding.isFinishing());

		// A fresh orders list from the server, which must now hold the booked order.
		OrderActivity orders = start(OrderActivity.class, null);
		ListView lv = (ListView) orders.findViewById(R.id.listview);
		// Matched by order id, so orders booked by the same member in other tests do not get in
		// the way.
		int pos = position(lv, yuding.getIntent().getStringExtra("orderids"));
		assertEquals("育儿嫂", ((Order) lv.getItemAtPosition(pos)).getServer_name());
		lv.performItemClick(null, pos, pos);
		// Starts the Intent from the row click, so the screen reads back the stored date and
		// requirement.
		OrderFuWuYuDingActivity seen = start(OrderFuWuYuDingActivity.class, nextStarted(orders));
		assertEquals("2027-01-08", text(seen, R.id.yudingdate));
		assertEquals("上午九点上门", text(seen, R.id.content));
	}

	@Test
	public void bookingNeedsLoginAndConfirmNeedsDate() throws Exception {
		FuWuDetailActivity detail = start(FuWuDetailActivity.class, new Intent().putExtra("server_id", "4"));
		// startApp left the test logged out, so booking opens LoginActivity instead.
		click(detail.findViewById(R.id.yuding));
		assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

		// logged in from there, 预订 on the same screen books for that member
		login();
		click(detail.findViewById(R.id.yuding));
		assertTrue(detail.isFinishing());
		OrderFuWuYuDingActivity yuding = start(OrderFuWuYuDingActivity.class, nextStarted(detail));
		click(yuding.findViewById(R.id.btn_update));
		click(yuding.findViewById(R.id.yuding));
		// Confirming without a date shows the toast and keeps the screen open.
		assertEquals("请选择服务时间", toast());
		assertFalse(yuding.isFinishing());
	}

	/** books a service from its detail screen and opens the order screen it starts */
	private OrderFuWuYuDingActivity book(String serverId) {
		FuWuDetailActivity detail = start(FuWuDetailActivity.class, new Intent().putExtra("server_id", serverId));
		click(detail.findViewById(R.id.yuding));
		// The detail screen closes once it has started the order screen.
		assertTrue(detail.isFinishing());
		return start(OrderFuWuYuDingActivity.class, nextStarted(detail));
	}

	/**
	 * Returns the first row whose order id equals orderId, or -1 when none does.
	 */
	public static int position(ListView lv, String orderId) {
		for (int i = 0; i < lv.getCount(); i++) {
			if (((Order) lv.getItemAtPosition(i)).getOrder_id().equals(orderId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Reads a TextView's text, EditText included, as a plain string.
	 */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
