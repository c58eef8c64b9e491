/*
 * Tests the my tab and its screens against the local server: the profile, settings, about and
 * share links, and rating with no app store. It also covers profile and password changes,
 * feedback, the push switch and logout. Tests that change an account register a fresh member first
 * and log in as it, leaving the seeded member unchanged for the other tests.
 */
package com.solderio.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.beijing.wxapi.WXEntryActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;
import com.solderio.main.MenuActivity;
import com.solderio.register.RegisterTest;
import com.solderio.stub.BackendServer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class MyTest extends AppTestCase {

	/** Registers and logs in a fresh member, for tests that change the account. */
	private String loginNew() throws Exception {
		// A new phone from RegisterTest.newPhone; a captcha is requested for it, and
		// BackendServer.captcha reads it back for the register call.
		String phone = RegisterTest.newPhone();
		ApiClient.huoquyanzhengma(app, phone);
		ApiClient.register(app, phone, "abcd1234", BackendServer.captcha(phone), "新妈妈", "110100", "", "", null);
		User user = ApiClient.login(app, phone, "abcd1234");
		// The same settings that login() stores, here for the new member.
		UserUtils.setUser(app, user);
		CommentUtils.setIslogin(app, "true");
		CommentUtils.setUserid(app, user.getMem_id());
		return phone;
	}

	private String next(Activity a) {
		// Class name of the next started activity; the test fails with an exception if none was
		// started.
		return nextStarted(a).getComponent().getClassName();
	}

	/** The fourth tab shows the member and opens profile, settings, about and share. */
	@Test
	public void myTab() throws Exception {
		login();
		MyActivity a = start(MyActivity.class, null);
		assertEquals("小雨妈妈", ((TextView) a.findViewById(R.id.nickname)).getText().toString());
		click(a.findViewById(R.id.touxiang_image));
		assertEquals(MyUpdateUserInfoActivity.class.getName(), next(a));
		click(a.findViewById(R.id.shezhi));
		assertEquals(MySheZhiActivity.class.getName(), next(a));
		click(a.findViewById(R.id.guanyu));
		assertEquals(MyGuanYuActivity.class.getName(), next(a));
		click(a.findViewById(R.id.fenxiang));
		Intent share = nextStarted(a);
		assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
		// The share text is handed on in the text extra.
		assertTrue(share.getStringExtra("text").startsWith("选月嫂"));
	}

	/** With no app store, the rate entry says so instead of crashing. */
	@Test
	public void rateWithNoStore() throws Exception {
		login();
		MyActivity a = start(MyActivity.class, null);
		// With checkActivities on, starting an Intent that no activity resolves throws, so the
		// screen must catch it and show the toast.
		shadowOf(app).checkActivities(true);
		click(a.findViewById(R.id.pingjia));
		assertEquals("未找到应用市场", toast());
	}

	/** The profile edit reaches the stand-in. */
	@Test
	public void updateUserInfo() throws Exception {
		String phone = loginNew();
		MyUpdateUserInfoActivity a = start(MyUpdateUserInfoActivity.class, null);
		EditText nick = (EditText) a.findViewById(R.id.nick);
		// The nickname given at register fills the field.
		assertEquals("新妈妈", nick.getText().toString());
		nick.setText("");
		click(a.findViewById(R.id.wancheng));
		assertEquals("请填写昵称", toast());
		nick.setText("改名妈妈");
		click(a.findViewById(R.id.wancheng));
		assertEquals("资料修改成功", toast());
		assertTrue(a.isFinishing());
		// A new login reads the changed profile back from the server.
		assertEquals("改名妈妈", ApiClient.login(app, phone, "abcd1234").getNick_name());
	}

	/** The password change; the old password then fails. */
	@Test
	public void updatePassword() throws Exception {
		String phone = loginNew();
		MyUpdatePasswordActivity a = start(MyUpdatePasswordActivity.class, null);
		((EditText) a.findViewById(R.id.oldpassword)).setText("abcd1234");
		((EditText) a.findViewById(R.id.newpassword)).setText("newpass99");
		click(a.findViewById(R.id.sure));
		assertEquals("密码修改成功", toast());
		assertTrue(a.isFinishing());
		// The old password is now refused and the new one accepted.
		assertFalse(ApiClient.login(app, phone, "abcd1234").getSuccess());
		assertTrue(ApiClient.login(app, phone, "newpass99").getSuccess());
	}

	@Test
	public void updatePasswordChecks() throws Exception {
		login();
		MyUpdatePasswordActivity a = start(MyUpdatePasswordActivity.class, null);
		EditText old = (EditText) a.findViewById(R.id.oldpassword);
		EditText neu = (EditText) a.findViewById(R.id.newpassword);
		// The checks run in order: old password, new password, the new password's length and
		// characters, then the server's check of the old password.
		click(a.findViewById(R.id.sure));
		assertEquals("请输入旧密码", toast());
		old.setText("wrong999");
		click(a.findViewById(R.id.sure));
		assertEquals("请输入新密码", toast());
		// "abc" breaks the local rule, so no request is made.
		neu.setText("abc");
		click(a.findViewById(R.id.sure));
		assertEquals("密码须为8位以上的数字或字母", toast());
		neu.setText("newpass99");
		click(a.findViewById(R.id.sure));
		assertEquals("操作失败!原因：原密码错误", toast());
		assertFalse(a.isFinishing());
	}

	/** Feedback is refused when empty and stored by the stand-in. */
	@Test
	public void feedback() throws Exception {
		login();
		MyYiJianActivity a = start(MyYiJianActivity.class, null);
		click(a.findViewById(R.id.sure));
		assertEquals("请输入意见", toast());
		// nanoTime makes the text unique, so the check finds this test's entry among earlier
		// feedback.
		String text = "希望增加夜间服务" + System.nanoTime();
		((EditText) a.findViewById(R.id.content)).setText(text);
		click(a.findViewById(R.id.sure));
		assertEquals("感谢您的反馈", toast());
		assertTrue(a.isFinishing());
		// Reads the static server from AppTestCase, then its private feedback list of stored
		// entries.
		BackendServer server = ReflectionHelpers.getStaticField(AppTestCase.class, "server");
		List<?> stored = ReflectionHelpers.getField(server, "feedback");
		assertTrue(stored.toString().contains(text));
	}

	/** Push off and on again (icon, preference, push stand-in). */
	@Test
	public void pushSwitch() {
		// Starts with push on, so the first click turns it off.
		CommentUtils.setIspush(app, "true");
		MySheZhiActivity a = start(MySheZhiActivity.class, null);
		ImageView icon = (ImageView) a.findViewById(R.id.xiaoxitixing);
		// The icon's source resource tells the state: sz_kg while push is on, sz_gb while it is
		// off.
		assertEquals(R.drawable.sz_kg, shadowOf(icon.getDrawable()).getCreatedFromResId());
		click(icon);
		assertEquals(R.drawable.sz_gb, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("false", CommentUtils.getIspush(app));
		assertFalse(pushStarted());
		click(icon);
		assertEquals(R.drawable.sz_kg, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("true", CommentUtils.getIspush(app));
		assertTrue(pushStarted());
	}

	private boolean pushStarted() {
		// Reads the started flag from that preferences file; false when it is unset.
		return app.getSharedPreferences("baidu_push_standin", Context.MODE_PRIVATE).getBoolean("started", false);
	}

	/** Logout returns to the launcher logged out. */
	@Test
	public void logout() throws Exception {
		login();
		MySheZhiActivity a = start(MySheZhiActivity.class, null);
		click(a.findViewById(R.id.exit));
		// Logout stores the logged-out state and an empty user id, then starts MenuActivity.
		assertEquals("false", CommentUtils.getIslogin(app));
		assertEquals("", CommentUtils.getUserid(app));
		assertEquals(MenuActivity.class.getName(), next(a));
		assertTrue(a.isFinishing());
	}

	/** Version from the package info; the hotline opens the dialer. */
	@Test
	public void about() {
		MyGuanYuActivity a = start(MyGuanYuActivity.class, null);
		// The version name is read from the package info.
		assertEquals("版本号:1.0", ((TextView) a.findViewById(R.id.banbenhao)).getText().toString());
		click(a.findViewById(R.id.lianxidianhua));
		Intent dial = nextStarted(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The about screen dials its own hotline number, not the city's.
		assertEquals("tel:010-12345678", dial.getDataString());
	}
}
