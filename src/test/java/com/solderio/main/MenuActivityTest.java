package com.solderio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.solderio.AppTestCase;
import com.solderio.common.http.ApiClient;
import com.solderio.login.LoginActivity;
import com.solderio.login.utils.UserUtils;

public class MenuActivityTest extends AppTestCase {

	@Test
	public void loggedOutTabOpensLoginAndStaysHomeLoggedInTabOpens() throws Exception {
		ActivityController<MenuActivity> launcher = Robolectric.buildActivity(MenuActivity.class);
		StartTest.launch(launcher);
		idle();
		MenuActivity menu = launcher.get();
		// the device's push channel binds with no member and no error
		assertEquals(null, toast());
		click(menu.radio_button1);
		assertEquals(LoginActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
		assertEquals(MenuActivity.TAB_HOME, menu.getTabHost().getCurrentTabTag());
		assertEquals(true, menu.radio_button0.isChecked());

		login();
		click(menu.radio_button3);
		assertEquals(MenuActivity.TAB_MY, menu.getTabHost().getCurrentTabTag());
		assertEquals(null, nextStarted(menu));
	}

	@Test
	public void pushBindingStoresTheChannelOnTheMemberAndLocally() throws Exception {
		String memId = login().getMem_id();
		StartTest.launch(Robolectric.buildActivity(MenuActivity.class));
		idle();
		String local = UserUtils.getUser(app, memId).getAndroid_channelid();
		assertFalse(local == null || local.isEmpty());
		assertEquals(local, ApiClient.login(app, PHONE, PASSWORD).getAndroid_channelid());
	}
}
