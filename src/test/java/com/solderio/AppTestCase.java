/*
 * Base class for the Robolectric tests. Before each test it points the app's server setting at a
 * BackendServer on loopback and makes AsyncTasks run inline. It also resets the login and city
 * settings, so every test starts logged out. The helper methods drive activities and views, and
 * each calls idle() so that posted work and AsyncTask results reach the main looper before the
 * test asserts.
 */
package com.solderio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solderio.common.app.AppContext;
import com.solderio.common.http.ApiClient;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;
import com.solderio.stub.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against the backend stand-in on a free loopback port; AsyncTasks run their
 * background work at once, and idle() delivers their results on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	public static final String PHONE = "13800000000";
	public static final String PASSWORD = "12345678";
	/**
	 * Static, so the server is started only by the first startApp and reused after that.
	 */
	private static BackendServer server;
	protected AppContext app;

	@Before
	public void startApp() throws Exception {
		if (server == null) {
			// Port 0 lets the server pick a free port; url() then gives the address the app is
			// pointed at.
			server = BackendServer.start(0);
		}
		app = (AppContext) RuntimeEnvironment.getApplication();
		// Written before any activity starts, so the app's requests in this test go to this
		// server.
		CommentUtils.writeSharedPreferences(app, CommentUtils.SETTING, "user.default.server", server.url());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// ImageLoader is a process-wide singleton, and init is only called when it is not yet
		// inited, so repeated setups reuse it.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		}
		// Clears whatever an earlier test stored: logged out, an empty user id, no city and no
		// manual-save flag.
		CommentUtils.setIslogin(app, "false");
		CommentUtils.setUserid(app, "");
		CommentUtils.setCityid(app, null);
		CommentUtils.setCityname(app, null);
		CommentUtils.setCitytel(app, null);
		CommentUtils.setIsShoudongsave(app, null);
	}

	/** Logs the seeded member in as LoginActivity does: the user row and the login settings. */
	protected User login() throws Exception {
		// Calls the server directly rather than going through the login screen, so an unreachable
		// server surfaces here as an exception.
		User user = ApiClient.login(app, PHONE, PASSWORD);
		UserUtils.setUser(app, user);
		CommentUtils.setIslogin(app, "true");
		CommentUtils.setUserid(app, user.getMem_id());
		return user;
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		// A given Intent has its class set to cls, and null gives a plain Intent for cls. setup()
		// runs the lifecycle through visible, then idle() delivers what onCreate posted.
		T activity = Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent.setClass(app, cls)).setup().get();
		idle();
		return activity;
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void click(View view) {
		view.performClick();
		idle();
	}

	/** scrolls the list to its last row and stops there */
	protected void scrollToEnd(ListView list) {
		// Selects the last row (count minus one); an empty list gives -1.
		list.setSelection(list.getCount() - 1);
		idle();
		// setSelection does not report a scroll state, so the listener is called by hand with
		// SCROLL_STATE_IDLE; a list with no scroll listener throws here.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
	}

	/**
	 * Text of the latest toast in this test, or null when none was shown.
	 */
	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected Intent nextStarted(Activity activity) {
		// Each call takes the next started Intent from the activity's queue, so repeated calls
		// return successive starts; null when there is none.
		return shadowOf(activity).getNextStartedActivity();
	}
}
