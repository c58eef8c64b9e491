/*
 * Tests the tab launcher MenuActivity through StartTest.launch. A logged-out tap on a guarded tab
 * opens login and stays on home. Push binding saves a channel id locally and on the member.
 * Non-back keys are not consumed by the tab screens, and a city with six ads fills the home banner
 * with six pages.
 */
package com.solderio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.common.http.ApiClient;
import com.solderio.login.LoginActivity;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;
import com.solderio.my.MyActivity;
import com.solderio.order.OrderActivity;

public class MenuActivityTest extends AppTestCase {

	@Test
	public void loggedOutTabOpensLoginAndStaysHomeLoggedInTabOpens() throws Exception {
		// Built but not created; StartTest.launch runs the lifecycle and also starts the home tab.
		ActivityController<MenuActivity> launcher = Robolectric.buildActivity(MenuActivity.class);
		StartTest.launch(launcher);
		idle();
		MenuActivity menu = launcher.get();
		// the device's push channel binds with no member and no error
		assertEquals(null, toast());
		// This tab needs login: LoginActivity is started, the tab stays on home and button0 is
		// checked again.
		click(menu.radio_button1);
		assertEquals(LoginActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
		assertEquals(MenuActivity.TAB_HOME, menu.getTabHost().getCurrentTabTag());
		assertEquals(true, menu.radio_button0.isChecked());

		login();
		// After login() the fourth tab switches in place and starts no activity.
		click(menu.radio_button3);
		assertEquals(MenuActivity.TAB_MY, menu.getTabHost().getCurrentTabTag());
		assertEquals(null, nextStarted(menu));
	}

	@Test
	public void pushBindingStoresTheChannelOnTheMemberAndLocally() throws Exception {
		// Logged in before launch, so the binding made at start has a member to attach its channel
		// to.
		String memId = login().getMem_id();
		StartTest.launch(Robolectric.buildActivity(MenuActivity.class));
		idle();
		String local = UserUtils.getUser(app, memId).getAndroid_channelid();
		assertFalse(local == null || local.isEmpty());
		// A new login reads the member back from the server, so a matching channel id shows the
		// binding reached the server too.
		assertEquals(local, ApiClient.login(app, PHONE, PASSWORD).getAndroid_channelid());
	}

	/** Back stays the tab screens' own (press twice to quit); volume and other keys go on to the system. */
	@Test
	public void keysOtherThanBackReachTheSystem() throws Exception {
		login();
		ActivityController<MenuActivity> launcher = Robolectric.buildActivity(MenuActivity.class);
		MainActivity home = StartTest.launch(launcher);
		idle();
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		// Launcher, home tab, orders and my screens: each must return false for volume-up, so the
		// key goes on to the system.
		for (Activity a : new Activity[] { launcher.get(), home, start(OrderActivity.class, null), start(MyActivity.class, null) }) {
			assertFalse(a.getClass().getSimpleName(), a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
		}
		// Back on home returns true, since it is handled there.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	/** A city with six ads and five dots: the banner holds all six and pages to the sixth. */
	@Test
	public void moreAdsThanDots() {
		// A city id for which the server returns six ads.
		CommentUtils.setCityid(app, "510700");
		MainActivity home = StartTest.launch(Robolectric.buildActivity(MenuActivity.class));
		idle();
		ViewPager vp = home.findViewById(R.id.vp);
		assertEquals(6, vp.getAdapter().getCount());
		// Paging to index 5 and back to 0 must work even though there are only five dots.
		vp.setCurrentItem(5);
		vp.setCurrentItem(0);
		assertEquals(0, vp.getCurrentItem());
	}
}
