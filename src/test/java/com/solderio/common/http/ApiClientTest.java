/*
 * Calls ApiClient.login directly. A right password and a wrong one both return a User, with
 * success true or false and a message. A server address with no listener raises AppException with
 * a cause, and with neither a server field nor a setting, getPath falls back to Urls.PATH.
 */
package com.solderio.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.Test;

import com.solderio.AppTestCase;
import com.solderio.common.app.AppException;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;

public class ApiClientTest extends AppTestCase {

	@Test
	public void readsSuccessAndFailureRepliesFromTheServerSetting() throws Exception {
		User user = ApiClient.login(app, PHONE, PASSWORD);
		assertTrue(user.getSuccess());
		assertNotNull(user.getMem_id());

		User refused = ApiClient.login(app, PHONE, "wrong-password");
		assertFalse(refused.getSuccess());
		assertFalse(refused.getMsg().isEmpty());
	}

	@Test
	public void unreachableServerThrowsAppException() throws Exception {
		// The private static server field is read by reflection, and its value is saved so finally
		// can put it back for later tests.
		Field server = CommentUtils.class.getDeclaredField("server");
		server.setAccessible(true);
		Object saved = server.get(null);
		server.set(null, "http://127.0.0.1:1/baby/");
		try {
			ApiClient.login(app, PHONE, PASSWORD);
			fail();
		} catch (AppException e) {
			assertNotNull(e.getCause());
		} finally {
			server.set(null, saved);
		}
	}

	@Test
	public void defaultsToUrlsPathWithoutServerSetting() throws Exception {
		Field server = CommentUtils.class.getDeclaredField("server");
		server.setAccessible(true);
		Object saved = server.get(null);
		// Both the field and the stored setting are cleared before getPath is read.
		server.set(null, null);
		CommentUtils.writeSharedPreferences(app, CommentUtils.SETTING, "user.default.server", null);
		try {
			assertEquals(Urls.PATH, ApiClient.getPath());
		} finally {
			server.set(null, saved);
		}
	}
}
