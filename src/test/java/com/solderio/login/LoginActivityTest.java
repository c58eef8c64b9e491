/*
 * Drives LoginActivity against the local server. The seeded phone and password log in, and the
 * stored settings and user are then checked. Empty fields and a wrong password each show their
 * toast and leave the user logged out with the screen open.
 */
package com.solderio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

	/** The seeded member logs in; login, user and city are stored and the screen closes. */
	@Test
	public void loginStoresUserAndCity() {
		LoginActivity a = start(LoginActivity.class, null);
		((EditText) a.findViewById(R.id.username)).setText(PHONE);
		((EditText) a.findViewById(R.id.password)).setText(PASSWORD);
		click(a.findViewById(R.id.login));
		assertEquals("true", CommentUtils.getIslogin(app));
		// The seeded member's id is "1", which is also the key the user is read back under below.
		assertEquals("1", CommentUtils.getUserid(app));
		// startApp cleared the city, so these values were stored by the login.
		assertEquals("110100", CommentUtils.getCityid(app));
		assertEquals("北京市", CommentUtils.getCityname(app));
		assertEquals("010-62345678", CommentUtils.getCitytel(app));
		assertEquals("小雨妈妈", UserUtils.getUser(app, "1").getNick_name());
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyFieldsAndWrongPassword() {
		LoginActivity a = start(LoginActivity.class, null);
		EditText phone = (EditText) a.findViewById(R.id.username);
		EditText pwd = (EditText) a.findViewById(R.id.password);
		// Each click checks one thing in turn: the phone, then the password, then the server's
		// answer.
		phone.setText("");
		click(a.findViewById(R.id.login));
		assertEquals("请输入手机号", toast());
		phone.setText(PHONE);
		click(a.findViewById(R.id.login));
		assertEquals("请输入密码", toast());
		pwd.setText("wrong999");
		click(a.findViewById(R.id.login));
		// The server's refusal message follows the failure prefix in the toast.
		assertEquals("登录失败!原因：密码错误", toast());
		assertEquals("false", CommentUtils.getIslogin(app));
		assertFalse(a.isFinishing());
	}
}
