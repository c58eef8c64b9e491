/*
 * Starts the app with the home tab created by hand, then checks the home tab's city, banner, first
 * rows and tap targets. It renders the launcher window, with the tab drawn into tabcontent, to a
 * 720x1280 PNG, and writes the visible TextView texts to a text file. launch is package-visible
 * and reused by MenuActivityTest. A second test shows that an unknown city id clears the stored
 * city and asks for a choice.
 */
package com.solderio.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.city.CityActivity;
import com.solderio.fuwu.FuWuActivity;
import com.solderio.login.utils.CommentUtils;
import com.solderio.yuesao.YueSaoActivity;
import com.solderio.yuesao.YueSaoDetailActivity;
import com.solderio.zhishi.ZhiShiActivity;
import com.solderio.zhishi.ZhiShiDetailActivity;

/**
 * The start: the launcher as the app starts, the home tab with the stand-in's data, and what it
 * shows written to target/home.txt and target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestCase {

	/**
	 * Launches as the app starts. Robolectric's TabHost keeps tab Intents without starting them, so
	 * the home tab's Intent is started while the launcher is created, as LocalActivityManager does.
	 */
	static MainActivity launch(ActivityController<MenuActivity> launcher) {
		MainActivity.isupdate = true; // as in a new process
		// Only created here, so the TabHost already holds its specs when the home tab is built
		// from them.
		MenuActivity menu = launcher.create().get();
		// Shadow.extract gives the shadow of the current tab spec, from which the home tab's
		// Intent is read.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(menu.getTabHost()).getCurrentTabSpec());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, spec.getContentAsIntent()).setup().get();
		// The launcher's remaining lifecycle steps run once the home tab exists.
		launcher.start().postCreate(null).resume().visible();
		return home;
	}

	@Test
	public void startShowsHomeWithTheStandInsData() throws Exception {
		// Clearing the memory cache makes the wait below count only pictures loaded in this test.
		ImageLoader.getInstance().clearMemoryCache();
		ActivityController<MenuActivity> launcher = Robolectric.buildActivity(MenuActivity.class);
		MainActivity home = launch(launcher);
		idle();
		MenuActivity menu = launcher.get();
		LinearLayout yuesao = home.findViewById(R.id.content_yuesao);
		LinearLayout zhishi = home.findViewById(R.id.content_zhishi);
		ViewPager vp = home.findViewById(R.id.vp);
		assertEquals("北京市", ((TextView) home.findViewById(R.id.city)).getText().toString());
		assertEquals(3, vp.getAdapter().getCount());
		assertEquals("王阿姨", ((TextView) yuesao.getChildAt(0).findViewById(R.id.yuesao_name)).getText().toString());
		assertEquals("孕早期需要补充叶酸吗？", ((TextView) zhishi.getChildAt(0).findViewById(R.id.zhishi_msg)).getText().toString());
		// the banner and avatar pictures come from the stand-in on the image loader's threads
		int pictures = vp.getAdapter().getCount() + yuesao.getChildCount();
		// Polls every 50 ms, at most 100 times (about 5 s), until the memory cache holds that many
		// keys; idle() alone does not wait for the loader's threads.
		for (int i = 0; i < 100 && ImageLoader.getInstance().getMemoryCache().keys().size() < pictures; i++) {
			Thread.sleep(50);
		}
		// Delivers the loaded pictures to their views on the main looper.
		idle();

		View window = menu.getWindow().getDecorView();
		View tab = home.getWindow().getDecorView();
		new File("target").mkdirs();
		PrintWriter texts = new PrintWriter("target/home.txt", "UTF-8");
		writeTexts(tab, texts);
		texts.close();
		// 720x1280 pixels matches the 360x640 dp qualifiers at xhdpi's density factor of 2.
		Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		// The launcher window is laid out and drawn first; the tab's window is separate and is
		// drawn into the same canvas afterwards.
		layout(window, 720, 1280);
		window.draw(canvas);
		// the home tab's window goes where the TabHost puts it: into tabcontent
		View content = menu.findViewById(android.R.id.tabcontent);
		int x = 0, y = 0;
		// Adds up left and top offsets from tabcontent up to the decor view to get tabcontent's
		// place in the window; a view at top 50 inside a parent at top 25 gives y = 75.
		for (View v = content; v != window; v = (View) v.getParent()) {
			x += v.getLeft();
			y += v.getTop();
		}
		// The tab is laid out to tabcontent's size and drawn shifted to that place, where the
		// TabHost shows it.
		layout(tab, content.getWidth(), content.getHeight());
		canvas.translate(x, y);
		tab.draw(canvas);
		OutputStream png = new FileOutputStream("target/home.png");
		// The quality value is ignored for PNG, which is lossless.
		shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();

		// taps: rows, banner, entry tiles, city and hotline
		Object[][] taps = { { yuesao.getChildAt(0), YueSaoDetailActivity.class, "gold_id", "1" },
				{ zhishi.getChildAt(0), ZhiShiDetailActivity.class, "knowledge_id", "1" },
				{ vp.getChildAt(0), AdDetailActivity.class, "advert_id", "1" },
				{ home.findViewById(R.id.zhaoyuesao), YueSaoActivity.class, null, null },
				{ home.findViewById(R.id.zhaofuwu), FuWuActivity.class, null, null },
				{ home.findViewById(R.id.zhangzhishi), ZhiShiActivity.class, null, null },
				{ home.findViewById(R.id.city), CityActivity.class, null, null } };
		// Each row holds the view to tap, the expected activity class, and an extra name and
		// value; a null name skips the extra check.
		for (Object[] tap : taps) {
			((View) tap[0]).performClick();
			// Takes each started Intent from the queue, so every tap is checked against its own
			// start.
			Intent started = nextStarted(home);
			assertEquals(((Class<?>) tap[1]).getName(), started.getComponent().getClassName());
			if (tap[2] != null) {
				assertEquals(tap[3], started.getStringExtra((String) tap[2]));
			}
		}
		// The hotline starts ACTION_DIAL with the city's phone as a tel: URI.
		home.findViewById(R.id.city_tel).performClick();
		Intent dial = nextStarted(home);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62345678", dial.getDataString());
	}

	@Test
	public void cityTheStandInDoesNotServeShowsChooseCity() throws Exception {
		// An id the server has no data for.
		CommentUtils.setCityid(app, "999999");
		MainActivity home = launch(Robolectric.buildActivity(MenuActivity.class));
		idle();
		assertEquals("选择城市", ((TextView) home.findViewById(R.id.city)).getText().toString());
		// The unknown city is stored as empty strings, not null.
		assertEquals("", CommentUtils.getCityid(app));
		assertEquals("", CommentUtils.getCitytel(app));
	}

	/**
	 * Forces the view to exactly width by height at the origin, so draw() has a size to render at.
	 */
	private static void layout(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/**
	 * Depth-first dump of the trimmed, non-blank text of shown TextViews, one per line; a hidden
	 * view ends the walk for its whole subtree.
	 */
	private static void writeTexts(View view, PrintWriter out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			out.println(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				writeTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
