/*
 * Covers the sign-up, profile-completion and password-reset screens. Registration takes two steps.
 * RegisterActivity checks the phone, the captcha, the agreement and the password, then passes them
 * on in an intent. WanShanXinXiActivity then collects the nickname, city, due date and avatar, and
 * submits everything. Each captcha is read from BackendServer.captcha for the phone that requested
 * it. Screens that run a countdown are made with build(), so the test keeps the controller and
 * destroys the screen when it is done.
 */
package com.solderio.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.city.CitySelectActivity;
import com.solderio.common.datapicker.LightThemeActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.login.domain.User;
import com.solderio.stub.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

public class RegisterTest extends AppTestCase {
	/**
	 * Shared by every call in the run, so two phones made within the same hundredth of a second
	 * still differ.
	 */
	private static int count;

	public static String newPhone() {
		// Dividing the time by 10 gives hundredths of a second; adding count and taking %
		// 100000000 keeps at most 8 digits, which %08d pads. For example, a sum ending in 1234
		// gives "13900001234", always 11 digits.
		return "139" + String.format("%08d", (System.currentTimeMillis() / 10 + count++) % 100000000);
	}

	private void text(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Starts the screen like start(), keeping the controller so the countdown timer can be ended. */
	private <T extends Activity> ActivityController<T> build(Class<T> cls) {
		// setup() runs the create, start and resume steps, and idle() then drains the queued
		// main-thread work so that the screen has finished loading.
		ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
		idle();
		return c;
	}

	/** Captcha, agreement, profile with city, date and cropped avatar; the account then logs in. */
	@Test
	public void registerThenLogin() throws Exception {
		ActivityController<RegisterActivity> rc = build(RegisterActivity.class);
		RegisterActivity r = rc.get();
		String phone = newPhone();
		text(r, R.id.username, phone);
		TextView huoqu = (TextView) r.findViewById(R.id.btn_huoqu);
		click(huoqu);
		// Once a code is requested the button's listener is removed, so further taps do nothing
		// while the countdown runs.
		assertNull(shadowOf(huoqu).getOnClickListener());
		text(r, R.id.yanzhengma, BackendServer.captcha(phone));
		text(r, R.id.password, "abcd1234");
		click(r.findViewById(R.id.xieyi));
		click(r.findViewById(R.id.register));
		Intent next = nextStarted(r);
		// Destroying the register screen ends its countdown before the test moves on to the
		// profile step.
		rc.destroy();

		WanShanXinXiActivity w = start(WanShanXinXiActivity.class, next);
		text(w, R.id.nick, "新妈妈");
		click(w.findViewById(R.id.address));
		Intent city = nextStarted(w);
		assertEquals(CitySelectActivity.class.getName(), city.getComponent().getClassName());
		// The city picker's result is simulated with the city id and name extras that the profile
		// screen reads.
		shadowOf(w).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("cityid", "110100").putExtra("cityname", "北京市"));

		click(w.findViewById(R.id.yuchanqi));
		Intent date = nextStarted(w);
		// The date picker is actually started and confirmed here, and its real result code and
		// intent are handed back, so the due date text takes the form yyyy-MM-dd.
		LightThemeActivity l = start(LightThemeActivity.class, date);
		click(l.findViewById(R.id.wancheng));
		shadowOf(w).receiveResult(date, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		String due = ((TextView) w.findViewById(R.id.yuchanqi)).getText().toString();
		assertTrue(due.matches("\\d{4}-\\d{2}-\\d{2}"));

		click(w.findViewById(R.id.add_touxiang));
		Intent pick = nextStarted(w);
		File photo = new File(app.getCacheDir(), "pick.jpg");
		// A 120x80 red JPEG serves as the gallery pick. The profile screen then launches the
		// square cropper, whose result is fed back in the same way.
		Bitmap bm = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(w).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent cut = nextStarted(w);
		ImageCutZhengFangActivity c = start(ImageCutZhengFangActivity.class, cut);
		click(c.findViewById(R.id.btn_cut));
		shadowOf(w).receiveResult(cut, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());

		click(w.findViewById(R.id.wancheng));
		assertEquals("注册成功", toast());
		assertTrue(w.isFinishing());
		// The new account logs in and returns the stored fields, and a head_url containing upload/
		// shows that the cropped avatar was sent.
		User u = ApiClient.login(app, phone, "abcd1234");
		assertTrue(u.getSuccess());
		assertEquals("新妈妈", u.getNick_name());
		assertEquals("110100", u.getArea_id());
		assertEquals(due, u.getPre_date());
		assertTrue(u.getHead_url().contains("upload/"));
	}

	@Test
	public void registerChecks() {
		ActivityController<RegisterActivity> rc = build(RegisterActivity.class);
		RegisterActivity r = rc.get();
		click(r.findViewById(R.id.xieyi_tiaoli));
		YongHuTiaoLiActivity t = start(YongHuTiaoLiActivity.class, nextStarted(r));
		// The terms screen puts a ScrollView first in main_content, and the first child of that
		// ScrollView holds the terms string.
		ScrollView page = (ScrollView) ((ViewGroup) t.findViewById(R.id.main_content)).getChildAt(0);
		assertEquals(t.getString(R.string.yonghutiaoli_text), ((TextView) page.getChildAt(0)).getText().toString());

		click(r.findViewById(R.id.btn_huoqu));
		assertEquals("请输入手机号", toast());
		// Each register tap reports the first check that fails, in this order: agreement, phone,
		// code entered, code requested, password present, and password length.
		click(r.findViewById(R.id.register));
		assertEquals("请阅读并同意用户条例", toast());
		click(r.findViewById(R.id.xieyi));
		click(r.findViewById(R.id.register));
		assertEquals("请输入手机号", toast());
		text(r, R.id.username, newPhone());
		click(r.findViewById(R.id.register));
		assertEquals("请输入验证码", toast());
		// This code is entered before any code was requested, so the refusal concerns the missing
		// request and not the value.
		text(r, R.id.yanzhengma, "000000x");
		click(r.findViewById(R.id.register));
		assertEquals("请获取验证码", toast());
		click(r.findViewById(R.id.btn_huoqu));
		click(r.findViewById(R.id.register));
		assertEquals("请输入密码", toast());
		text(r, R.id.password, "abc");
		click(r.findViewById(R.id.register));
		// "abc" has 3 characters, which is short of the required 8.
		assertEquals("密码须为8位以上的数字或字母", toast());
		// None of the refused attempts started another screen.
		assertNull(nextStarted(r));
		rc.destroy();
	}

	/** The profile step's checks, and a phone already registered (success:false). */
	@Test
	public void profileChecks() {
		// PHONE already has an account, so once the nickname and city checks pass, the server's
		// refusal is shown and the screen stays open.
		WanShanXinXiActivity w = start(WanShanXinXiActivity.class,
				new Intent().putExtra("mobile_phone", PHONE).putExtra("password", "abcd1234"));
		click(w.findViewById(R.id.wancheng));
		assertEquals("请填写昵称", toast());
		text(w, R.id.nick, "新妈妈");
		click(w.findViewById(R.id.wancheng));
		assertEquals("请选择所在地区", toast());
		click(w.findViewById(R.id.address));
		shadowOf(w).receiveResult(nextStarted(w), Activity.RESULT_OK, new Intent().putExtra("cityid", "110100").putExtra("cityname", "北京市"));
		click(w.findViewById(R.id.wancheng));
		assertEquals("操作失败!原因：手机号已注册", toast());
		assertFalse(w.isFinishing());
	}

	/** A new password by captcha; the old one stops working. */
	@Test
	public void resetPassword() throws Exception {
		String phone = newPhone();
		// Requests a code so that a captcha exists, then registers the fresh phone directly
		// through the API.
		ApiClient.huoquyanzhengma(app, phone);
		ApiClient.register(app, phone, "abcd1234", BackendServer.captcha(phone), "新妈妈", "110100", "", "", null);
		ActivityController<WangjimimaActivity> wc = build(WangjimimaActivity.class);
		WangjimimaActivity w = wc.get();
		click(w.findViewById(R.id.btn_huoqu));
		assertEquals("请输入手机号", toast());
		text(w, R.id.username, phone);
		click(w.findViewById(R.id.btn_huoqu));
		text(w, R.id.yanzhengma, BackendServer.captcha(phone));
		text(w, R.id.password, "newpass88");
		click(w.findViewById(R.id.register));
		assertEquals("密码重置成功，请重新登录", toast());
		assertTrue(w.isFinishing());
		// After the reset, only the new password logs in.
		assertFalse(ApiClient.login(app, phone, "abcd1234").getSuccess());
		assertTrue(ApiClient.login(app, phone, "newpass88").getSuccess());
		wc.destroy();
	}

	/** An unregistered phone: the stand-in refuses the reset (success:false). */
	@Test
	public void resetUnknownPhone() {
		ActivityController<WangjimimaActivity> wc = build(WangjimimaActivity.class);
		WangjimimaActivity w = wc.get();
		// A freshly made phone has no account, so the reset is refused.
		String phone = newPhone();
		text(w, R.id.username, phone);
		click(w.findViewById(R.id.btn_huoqu));
		text(w, R.id.yanzhengma, BackendServer.captcha(phone));
		text(w, R.id.password, "newpass88");
		click(w.findViewById(R.id.register));
		assertEquals("操作失败!原因：该手机号未注册", toast());
		assertFalse(w.isFinishing());
		wc.destroy();
	}

	/** The server checks the code: a wrong one neither registers nor resets a password. */
	@Test
	public void wrongCodeIsRefused() throws Exception {
		String phone = newPhone();
		ApiClient.huoquyanzhengma(app, phone);
		// Picks a six-digit code that is sure to differ from the real one.
		String wrong = BackendServer.captcha(phone).equals("000000") ? "000001" : "000000";
		WanShanXinXiActivity w = start(WanShanXinXiActivity.class, new Intent().putExtra("mobile_phone", phone)
				.putExtra("password", "abcd1234").putExtra("yanzhengma", wrong));
		text(w, R.id.nick, "新妈妈");
		click(w.findViewById(R.id.address));
		shadowOf(w).receiveResult(nextStarted(w), Activity.RESULT_OK, new Intent().putExtra("cityid", "110100").putExtra("cityname", "北京市"));
		click(w.findViewById(R.id.wancheng));
		assertEquals("操作失败!原因：验证码错误", toast());
		assertFalse(w.isFinishing());
		// The refused registration created no account.
		assertFalse(ApiClient.login(app, phone, "abcd1234").getSuccess());

		ActivityController<WangjimimaActivity> wc = build(WangjimimaActivity.class);
		WangjimimaActivity r = wc.get();
		// The same wrong-code check runs on the reset of PHONE, and afterwards PASSWORD still logs
		// in, so nothing was changed.
		text(r, R.id.username, PHONE);
		click(r.findViewById(R.id.btn_huoqu));
		text(r, R.id.yanzhengma, BackendServer.captcha(PHONE).equals("000000") ? "000001" : "000000");
		text(r, R.id.password, "newpass88");
		click(r.findViewById(R.id.register));
		assertEquals("操作失败!原因：验证码错误", toast());
		assertFalse(r.isFinishing());
		assertTrue(ApiClient.login(app, PHONE, PASSWORD).getSuccess());
		wc.destroy();
	}
}
