/*
 * Drives the order screens end to end under Robolectric: orders are placed or found through
 * ApiClient, OrderActivity is opened, and each row is located by its order id with
 * FuWuTest.position. The rating tests tap a row's rating button through rate(), start the rating
 * screen from the intent it produced, submit a review, and then check two things: the row now
 * shows its rated marker, and the review can be read back from another screen or from the API.
 * row() builds a fresh view from the adapter, so each check sees the list data as it is after the
 * last change.
 */
package com.solderio.order;

import static com.solderio.fuwu.FuWuTest.position;
import static com.solderio.fuwu.FuWuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.common.http.ApiClient;
import com.solderio.fuwu.FuWuPingJiaActivity;
import com.solderio.fuwu.domain.FuWuPingJia;
import com.solderio.login.domain.User;
import com.solderio.yuesao.domain.YueSaoPingJia;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

public class OrderTest extends AppTestCase {

	@Test
	public void longPressDeletesOrder() throws Exception {
		// Log in first, because the booking call needs the member's id, nickname, phone and real
		// name.
		User user = login();
		String orderId = ApiClient.fuWuYuDing(app, "5", "新生儿游泳", user.getMem_id(), user.getNick_name(), user.getMobile_phone(),
				user.getReal_name(), "110100").getOrder_id();
		OrderActivity orders = start(OrderActivity.class, null);
		ListView lv = (ListView) orders.findViewById(R.id.listview);
		int pos = position(lv, orderId);
		// Calls the long-press listener directly with the row's position as both position and id,
		// then confirms the dialog that it raises.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, pos, pos);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		// A position of -1 means the order id is no longer among the list's rows.
		assertEquals(-1, position(lv, orderId));
	}

	@Test
	public void ratedServiceShowsInReviewsAndAsRated() throws Exception {
		login();
		OrderActivity orders = start(OrderActivity.class, null);
		ListView lv = (ListView) orders.findViewById(R.id.listview);
		// Order "2" is rated on the service rating screen, and order "1" in the next test is rated
		// on the nurse rating screen.
		OrderFuWuPingJiaActivity pingjia = start(OrderFuWuPingJiaActivity.class, rate(orders, lv, "2"));
		assertEquals("产后修复", text(pingjia, R.id.name));
		// Picks the fourth star before the review text is entered and submitted.
		click(pingjia.findViewById(R.id.four));
		((EditText) pingjia.findViewById(R.id.content)).setText("手法专业，效果明显");
		click(pingjia.findViewById(R.id.sure));
		assertTrue(pingjia.isFinishing());
		assertEquals(View.VISIBLE, row(lv, "2").findViewById(R.id.pingjia_over).getVisibility());

		// Tapping the rated row opens its detail screen, which shows the finished status, and that
		// screen's review link leads to the review list where the new review is first.
		lv.performItemClick(null, position(lv, "2"), 0);
		OrderFuWuSeeActivity see = start(OrderFuWuSeeActivity.class, nextStarted(orders));
		assertEquals("已完成", text(see, R.id.yuding_text));
		click(see.findViewById(R.id.pingjia_layout));
		FuWuPingJiaActivity reviews = start(FuWuPingJiaActivity.class, nextStarted(see));
		ListView rv = (ListView) reviews.findViewById(R.id.listview);
		assertEquals("手法专业，效果明显", ((FuWuPingJia) rv.getItemAtPosition(0)).getContent());
	}

	@Test
	public void ratedNurseWithPhotoShowsInReviewsAndAsRated() throws Exception {
		login();
		OrderActivity orders = start(OrderActivity.class, null);
		ListView lv = (ListView) orders.findViewById(R.id.listview);
		OrderYueSaoPingJiaActivity pingjia = start(OrderYueSaoPingJiaActivity.class, rate(orders, lv, "1"));
		click(pingjia.findViewById(R.id.five));
		((EditText) pingjia.findViewById(R.id.content)).setText("阿姨很细心");
		click(pingjia.findViewById(R.id.image_add));
		// Writes a one-pixel PNG to the cache dir and returns its Uri as the result of the picker
		// that image_add launched, so the screen receives a chosen photo without any gallery.
		File photo = new File(app.getCacheDir(), "pingjia.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
		}
		shadowOf(pingjia).receiveResult(shadowOf(pingjia).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		assertEquals(View.VISIBLE, pingjia.findViewById(R.id.image_one).getVisibility());
		click(pingjia.findViewById(R.id.sure));
		assertTrue(pingjia.isFinishing());
		assertEquals(View.VISIBLE, row(lv, "1").findViewById(R.id.pingjia_over).getVisibility());

		// Reads the newest review back through the API, and a non-empty pic1 shows that the photo
		// was uploaded along with the text.
		YueSaoPingJia review = ApiClient.searchYueSaoPingJia(app, "1", "1", "10", "").getList().get(0);
		assertEquals("阿姨很细心", review.getContent());
		assertTrue(review.getPic1().length() > 0);
	}

	/** taps 评价 on the order's row and returns the rating screen's intent */
	private Intent rate(OrderActivity orders, ListView lv, String orderId) {
		// The pingjia_start button sits on a fresh row view, and the intent that the click starts
		// is taken from the orders screen.
		click(row(lv, orderId).findViewById(R.id.pingjia_start));
		return nextStarted(orders);
	}

	private View row(ListView lv, String orderId) {
		// A null convertView makes the adapter inflate a new row bound to its current data instead
		// of reusing an existing child.
		return lv.getAdapter().getView(position(lv, orderId), null, lv);
	}
}
