/*
 * Drives the two-list city pickers against the local server, where picking a province fills the
 * city list. In CityActivity, picking a city stores it as the manual choice and flags the home
 * screen for reload. In CitySelectActivity, the city is returned as the activity result instead. A
 * third test makes the city request fail, then retries it.
 */
package com.solderio.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.login.utils.CommentUtils;
import com.solderio.main.MainActivity;

public class CityActivityTest extends AppTestCase {

	@Test
	public void chosenCityIsStoredAsManualAndHomeReloads() {
		// Cleared first, so the final assertTrue shows that the pick set it.
		MainActivity.isupdate = false;
		CityActivity activity = start(CityActivity.class, null);
		assertEquals(activity.getResources().getColor(R.color.black), activity.title.getCurrentTextColor());
		assertEquals("未选择", ((TextView) activity.findViewById(R.id.city)).getText().toString());
		// Province 0, then city 1 of its list; the id, name and hotline asserted below come from
		// the server's reply.
		pick(activity.findViewById(R.id.listview_sheng), 0);
		pick(activity.findViewById(R.id.listview_city), 1);
		assertEquals("通州区", ((TextView) activity.findViewById(R.id.city)).getText().toString());
		assertEquals("110112", CommentUtils.getCityid(app));
		assertEquals("通州区", CommentUtils.getCityname(app));
		assertEquals("010-69512345", CommentUtils.getCitytel(app));
		// The manual-save flag is kept as the string "true", like the other settings here.
		assertEquals("true", CommentUtils.getIsshoudongsave(app));
		assertTrue(MainActivity.isupdate);
	}

	@Test
	public void citySelectReturnsTheChosenCity() {
		CitySelectActivity activity = start(CitySelectActivity.class, null);
		pick(activity.findViewById(R.id.listview_sheng), 1);
		pick(activity.findViewById(R.id.listview_city), 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("130100", result.getStringExtra("cityid"));
		assertEquals("石家庄市", result.getStringExtra("cityname"));
		assertTrue(activity.isFinishing());
	}

	/** 重试 after a failed city list loads that list again; the provinces stay as they were. */
	@Test
	public void retryAfterAFailedCityList() {
		CitySelectActivity activity = start(CitySelectActivity.class, null);
		ListView sheng = activity.findViewById(R.id.listview_sheng);
		ListView city = activity.findViewById(R.id.listview_city);
		String server = CommentUtils.getServer(app);
		// Port 1 on loopback has no listener, so the city request made by the next pick fails.
		ReflectionHelpers.setStaticField(CommentUtils.class, "server", "http://127.0.0.1:1/baby/"); // no server there
		pick(sheng, 1);
		// After the failed request the content area is hidden as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, activity.main_content.getVisibility());
		// Restored before the retry, so tryagain reaches the local server.
		ReflectionHelpers.setStaticField(CommentUtils.class, "server", server);
		click(activity.findViewById(R.id.tryagain));
		assertEquals(View.VISIBLE, activity.main_content.getVisibility());
		// Three provinces, and two cities for province 1, come from the server's data.
		assertEquals(3, sheng.getAdapter().getCount());
		assertEquals(2, city.getAdapter().getCount());
		pick(city, 0);
		assertEquals("130100", shadowOf(activity).getResultIntent().getStringExtra("cityid"));
	}

	private void pick(ListView list, int position) {
		// performItemClick needs a row view, so one is built from the adapter, and position
		// doubles as the row id; idle() lets the load the click starts finish.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}
}
