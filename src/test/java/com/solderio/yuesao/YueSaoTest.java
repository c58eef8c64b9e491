/*
 * Tests nurse browsing. This covers the city list with its paging and filters, the filter screen,
 * and the nurse detail screen with its photos, video and reviews. It also covers the video player,
 * booking from the detail screen through the basket to the order screen, and the photo viewer's
 * bitmap recycling. Most tests start a screen with an intent and then follow the next started
 * intent to the following screen. The city is set through CommentUtils before listing. One test
 * swaps CommentUtils' private server field by reflection to make a request fail, and restores it
 * before the retry.
 */
package com.solderio.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.common.http.ApiClient;
import com.solderio.common.potodetail.PhotoDetailActivity;
import com.solderio.common.potodetail.entity.PhotoDetail;
import com.solderio.common.utils.MD5;
import com.solderio.login.LoginActivity;
import com.solderio.login.utils.CommentUtils;
import com.solderio.order.OrderYueSaoYuDingActivity;
import com.solderio.order.domain.Order_YueSao;
import com.solderio.yuesao.domain.YueSao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class YueSaoTest extends AppTestCase {

	private int rows(ListView list) {
		// The count minus the footer gives the data rows, and this stays right after the last
		// page, when the footer is removed.
		return list.getCount() - list.getFooterViewsCount();
	}

	@Test
	public void listPagesThroughTheCityAndShowsTheEnd() {
		// The city is set before the list starts, because the list queries nurses for that city.
		CommentUtils.setCityid(app, "110100");
		YueSaoActivity a = start(YueSaoActivity.class, null);
		ListView list = a.findViewById(R.id.listview);
		assertEquals(10, rows(list));
		// The counter reads 0 because nothing has been chosen yet.
		assertEquals("0", ((TextView) a.findViewById(R.id.num)).getText().toString());
		// the loading footer below a full page opens nothing
		list.performItemClick(null, 10, 10);
		assertNull(nextStarted(a));
		scrollToEnd(list);
		// The second page brings 1 more row, 11 in all, then the footer is removed and the end
		// toast shows.
		assertEquals(11, rows(list));
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(a.getString(R.string.prompt_endpage), toast());
		// new filters after the last page: the list pages again
		a.onNewIntent(new Intent(app, YueSaoActivity.class));
		idle();
		assertEquals(10, rows(list));
		scrollToEnd(list);
		assertEquals(11, rows(list));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = nextStarted(a);
		assertEquals(YueSaoDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the gold_id of the nurse that was tapped.
		assertEquals(((YueSao) list.getItemAtPosition(0)).getGold_id(), detail.getStringExtra("gold_id"));

		// a filter that matches none
		start(YueSaoActivity.class, new Intent().putExtra("price", "0-100"));
		assertEquals("未找到符合条件的月嫂，请您更改筛选条件再找！", toast());
	}

	@Test
	public void filterReopensTheListFiltered() {
		CommentUtils.setCityid(app, "110100");
		YueSaoActivity list = start(YueSaoActivity.class, null);
		click(list.btn_shaixuan);
		Intent intent = nextStarted(list);
		YueSaoShaigXuanActivity a = start(YueSaoShaigXuanActivity.class, intent);
		assertEquals(0xFF333333, a.title.getCurrentTextColor());
		ListView sheng = a.findViewById(R.id.listview_sheng);
		// There are three provinces. Index 2 loads that province's cities, and idle() lets them
		// arrive before one is tapped.
		assertEquals(3, sheng.getCount());
		sheng.performItemClick(sheng.getChildAt(2), 2, 2); // 四川
		idle();
		ListView city = a.findViewById(R.id.listview_city);
		city.performItemClick(city.getChildAt(0), 0, 0); // 成都市
		click(a.findViewById(R.id.price_three)); // 8000-10000
		click(a.btn_queding);
		assertTrue(a.isFinishing());

		intent = nextStarted(a);
		// The result carries the chosen city's id as place_origin along with the price range, and
		// listing with both yields one nurse.
		assertEquals("510100", intent.getStringExtra("place_origin"));
		assertEquals("8000-10000", intent.getStringExtra("price"));
		YueSaoActivity filtered = start(YueSaoActivity.class, intent);
		ListView rows = filtered.findViewById(R.id.listview);
		assertEquals(1, rows(rows));
		assertEquals("杨", ((YueSao) rows.getItemAtPosition(0)).getSurname());
	}

	@Test
	public void filterRetryListsProvincesOnceAndForgetsTheOtherProvincesCity() throws Exception {
		YueSaoShaigXuanActivity a = start(YueSaoShaigXuanActivity.class, null);
		ListView sheng = a.findViewById(R.id.listview_sheng);
		ListView city = a.findViewById(R.id.listview_city);
		sheng.performItemClick(sheng.getChildAt(2), 2, 2); // 四川
		idle();
		city.performItemClick(city.getChildAt(0), 0, 0); // 成都市
		// Switching to province 0 without choosing a city means the 成都市 choice must not survive.
		sheng.performItemClick(sheng.getChildAt(0), 0, 0); // another province, no city picked
		idle();
		// a city request that fails, then 重新加载
		Field server = CommentUtils.class.getDeclaredField("server");
		server.setAccessible(true);
		Object saved = server.get(null);
		server.set(null, "http://127.0.0.1:1/baby/");
		sheng.performItemClick(sheng.getChildAt(1), 1, 1);
		idle();
		server.set(null, saved);
		assertEquals(View.VISIBLE, a.module_prompt_loading_error.getVisibility());
		click(a.findViewById(R.id.tryagain));
		// The retry reloads the provinces without adding them twice, so the count stays 3.
		assertEquals(3, sheng.getCount());
		click(a.btn_queding);
		// An empty place_origin shows that the city from the other province was dropped.
		assertEquals("", nextStarted(a).getStringExtra("place_origin"));
	}

	@Test
	public void detailShowsTheNurseAndOpensPhotosVideoAndReviews() throws Exception {
		YueSaoDetailActivity a = start(YueSaoDetailActivity.class, new Intent().putExtra("gold_id", "1"));
		assertEquals("王阿姨", ((TextView) a.findViewById(R.id.yuesao_name)).getText().toString());
		assertEquals("42岁", ((TextView) a.findViewById(R.id.yuesao_age)).getText().toString());
		assertEquals("12800元", ((TextView) a.findViewById(R.id.yuesao_price)).getText().toString());
		assertEquals("籍贯：四川成都市", ((TextView) a.findViewById(R.id.yuesao_jiguan)).getText().toString());

		// the first work photo is empty: the second one, once cached, is the viewer's first photo
		ImageView pic = a.findViewById(R.id.pic_two);
		// pic_two keeps its URL in its tag, and the cache file is named by the MD5 of that URL
		// plus .png under DIR_IMAGE_CAMERA, so an empty file there counts as cached.
		String url = (String) pic.getTag();
		File cached = new File(ApiClient.DIR_IMAGE_CAMERA + MD5.getMD5(url) + ".png");
		cached.getParentFile().mkdirs();
		new FileOutputStream(cached).close();
		click(pic);
		Intent photos = nextStarted(a);
		assertEquals(PhotoDetailActivity.class.getName(), photos.getComponent().getClassName());
		// Because the first photo is empty, the second one is at position 0 in the viewer's list.
		assertEquals(0, photos.getIntExtra("position", -1));
		assertEquals(cached.getPath(), ((List<PhotoDetail>) photos.getSerializableExtra("photos")).get(0).getImagepath());
		PhotoDetailActivity viewer = start(PhotoDetailActivity.class, photos);
		assertEquals("查看图片", viewer.title.getText().toString());

		click(a.findViewById(R.id.video_layout));
		Intent video = nextStarted(a);
		assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
		assertTrue(video.getStringExtra("url").endsWith("video/g1.mp4"));

		click(a.findViewById(R.id.pingjia_layout));
		Intent reviews = nextStarted(a);
		assertEquals(YueSaoPingJiaActivity.class.getName(), reviews.getComponent().getClassName());
		assertEquals("1", reviews.getStringExtra("gold_id"));

		// Nurse 2 has no video, so tapping the video area only shows a toast, and her second photo
		// is hidden.
		YueSaoDetailActivity noVideo = start(YueSaoDetailActivity.class, new Intent().putExtra("gold_id", "2"));
		click(noVideo.findViewById(R.id.video_layout));
		assertEquals("此月嫂未上传视频", toast());
		assertNull(nextStarted(noVideo));
		assertEquals(View.GONE, noVideo.findViewById(R.id.pic_two).getVisibility());

		// An unknown gold_id shows the error panel and a toast naming the missing nurse.
		YueSaoDetailActivity missing = start(YueSaoDetailActivity.class, new Intent().putExtra("gold_id", "999"));
		assertEquals(View.VISIBLE, missing.module_prompt_loading_error.getVisibility());
		assertTrue(toast().contains("月嫂不存在"));
	}

	@Test
	public void reviewsListTheNursesReviews() {
		// nurse 2: no test rates her, so her seeded review is all there is
		YueSaoPingJiaActivity a = start(YueSaoPingJiaActivity.class, new Intent().putExtra("gold_id", "2"));
		ListView list = a.findViewById(R.id.listview);
		assertEquals(1, rows(list));
		// A single review does not fill a page, so the end toast shows at once.
		assertEquals(a.getString(R.string.prompt_endpage), toast());
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.content)).getText().length() > 0);
		// The star rating is drawn as children of xingji.
		assertTrue(((LinearLayout) row.findViewById(R.id.xingji)).getChildCount() > 0);
	}

	@Test
	public void videoPlaysPausesSeeksAndCloses() {
		String url = "http://127.0.0.1/video/test.mp4";
		// Registers a 10000 ms duration and a 500 ms preparation delay for the URL, so the player
		// becomes prepared once 500 ms of looper time pass.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 500));
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		// Captures the shadow of the player that the activity creates, so its state can be
		// checked.
		ShadowMediaPlayer.setCreateListener((MediaPlayer mp, ShadowMediaPlayer shadow) -> player[0] = shadow);
		VideoPlayActivity a = start(VideoPlayActivity.class, new Intent().putExtra("url", url));
		View pb = a.findViewById(R.id.pb);
		SeekBar seekbar = a.findViewById(R.id.seekbar);
		assertEquals(View.VISIBLE, pb.getVisibility());

		// After 500 ms the player is prepared: the spinner is hidden, the seekbar's max equals the
		// duration, and playback has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, pb.getVisibility());
		assertEquals(10000, seekbar.getMax());
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Having at least 1500 of the 2000 ms played show on the bar proves that the bar is being
		// updated during playback.
		assertTrue(seekbar.getProgress() >= 1500);

		// The play button toggles the player between paused and started.
		click(a.findViewById(R.id.play));
		assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
		click(a.findViewById(R.id.play));
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

		// Passing true as fromUser simulates a drag by the user, which must seek the player to
		// 7000 ms.
		shadowOf(seekbar).getOnSeekBarChangeListener().onProgressChanged(seekbar, 7000, true);
		idle();
		assertTrue(player[0].getCurrentPositionRaw() >= 7000);

		click(a.findViewById(R.id.back));
		assertTrue(a.isFinishing());
	}

	@Test
	public void bookingAfterLoginOpensTheBasketAndConfirms() throws Exception {
		YueSaoDetailActivity detail = start(YueSaoDetailActivity.class, new Intent().putExtra("gold_id", "2"));
		click(detail.findViewById(R.id.yuding));
		// Before login, booking opens the login screen instead.
		assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		login();
		click(detail.findViewById(R.id.yuding));
		// After login, the detail screen finishes and opens the basket, and the basket forwards at
		// once to the order screen with orderids and ordersns.
		assertTrue(detail.isFinishing());

		YueSaoYuDingActivity basket = start(YueSaoYuDingActivity.class, nextStarted(detail));
		Intent intent = nextStarted(basket);
		assertEquals(OrderYueSaoYuDingActivity.class.getName(), intent.getComponent().getClassName());
		String orderId = intent.getStringExtra("orderids");
		OrderYueSaoYuDingActivity order = start(OrderYueSaoYuDingActivity.class, intent);
		assertEquals(intent.getStringExtra("ordersns"), ((TextView) order.findViewById(R.id.ordersn)).getText().toString());
		LinearLayout touxiang = order.findViewById(R.id.touxiang_layout);
		assertEquals(3, touxiang.getChildCount()); // the nurse and two add slots
		assertTrue(touxiang.getChildAt(0).findViewById(R.id.delete) != null);

		click(order.findViewById(R.id.startdate));
		shadowOf(order).receiveResult(nextStarted(order), android.app.Activity.RESULT_OK, new Intent().putExtra("date2", "2027-03-01"));
		// Choosing a start date fills in the end date 26 days later by itself.
		assertEquals("2027-03-27", ((TextView) order.findViewById(R.id.enddate)).getText().toString());
		((TextView) order.findViewById(R.id.content)).setText("会做月子餐");
		// The counter shows the requirement's length against its limit of 200: 会做月子餐 is 5
		// characters.
		assertEquals("5/200", ((TextView) order.findViewById(R.id.num)).getText().toString());
		click(order.findViewById(R.id.yuding));
		assertTrue(order.isFinishing());
		// Confirm finishes the screen and sends the ACTION_UPDATE_ORDER broadcast.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> ApiClient.ACTION_UPDATE_ORDER.equals(i.getAction())));

		// The saved order holds nurse 2 in slot one, an empty slot two, the two dates and the
		// requirement text.
		Order_YueSao saved = ApiClient.searchOrderYueSao(app, orderId);
		assertEquals("2", saved.getServer_person1());
		assertEquals("", saved.getServer_person2());
		assertEquals("2027-03-01", saved.getStart_time());
		assertEquals("2027-03-27", saved.getEnd_time());
		assertEquals("会做月子餐", saved.getRequirement());
	}

	@Test
	public void photoViewerRecyclesThePagesItLeaves() throws Exception {
		// three cached work photos, as the detail screen passes them
		ArrayList<PhotoDetail> photos = new ArrayList<PhotoDetail>();
		for (String name : new String[] { "g1w2", "g1w3", "g3w1" }) {
			File file = new File(ApiClient.DIR_IMAGE_CAMERA, name + ".png");
			file.getParentFile().mkdirs();
			// Each photo is downloaded from the server's img/ path into DIR_IMAGE_CAMERA, and the
			// local paths are what the viewer receives.
			try (InputStream in = new URL(CommentUtils.getServer(app) + "img/" + name + ".png").openStream()) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			PhotoDetail photo = new PhotoDetail();
			photo.setImagepath(file.getPath());
			photos.add(photo);
		}
		PhotoDetailActivity viewer = start(PhotoDetailActivity.class, new Intent().putExtra("photos", photos));
		ViewGroup page = (ViewGroup) viewer.main_content.getChildAt(0);
		// The pager is the last child of the viewer's page layout.
		ViewPager pager = (ViewPager) page.getChildAt(page.getChildCount() - 1);
		Bitmap first = ((BitmapDrawable) ((ImageView) pager.getChildAt(0).findViewById(R.id.image)).getDrawable()).getBitmap();
		assertFalse(first.isRecycled());
		// Jumping to page 2 without animation takes page 0 outside ViewPager's default one-page
		// offscreen limit, so that page is destroyed and its bitmap is recycled.
		pager.setCurrentItem(2, false);
		idle();
		assertTrue(first.isRecycled()); // the first page left the pager
		pager.setCurrentItem(0, false);
		idle();
		// Back on page 0, every attached page has a live bitmap, so the pages that were recycled
		// were decoded again.
		for (int i = 0; i < pager.getChildCount(); i++) {
			assertFalse(((BitmapDrawable) ((ImageView) pager.getChildAt(i).findViewById(R.id.image)).getDrawable()).getBitmap().isRecycled());
		}
	}
}
