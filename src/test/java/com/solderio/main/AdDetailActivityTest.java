/*
 * Opens AdDetailActivity with the extras the home banner passes. The title should show des, and
 * the WebView should load the ad page built from ApiClient.getPath() and advert_id. The page,
 * fetched over HTTP from the local server, must hold the expected text.
 */
package com.solderio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import android.content.Intent;
import android.webkit.WebView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.common.http.ApiClient;

public class AdDetailActivityTest extends AppTestCase {

	@Test
	public void loadsTheAdsPageFromTheServerSetting() throws Exception {
		// the extras the home banner hands on
		Intent intent = new Intent().putExtra("advert_id", "2").putExtra("des", "新手妈妈课堂开课啦");
		AdDetailActivity activity = start(AdDetailActivity.class, intent);
		assertEquals("新手妈妈课堂开课啦", activity.title.getText().toString());
		String url = shadowOf((WebView) activity.findViewById(R.id.webwiew)).getLastLoadedUrl();
		// Server path plus the controller query, with advert_id appended (2 here).
		assertEquals(ApiClient.getPath() + "front/indexController.do?advertInfo&advert_id=2", url);
		// Fetched with a plain URL stream, because Robolectric's WebView only records the URL and
		// loads nothing.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("每周六上午"));
		}
	}
}
