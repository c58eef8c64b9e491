/*
 * Robolectric tests for the knowledge list screen and its detail screen, driven through the
 * helpers inherited from AppTestCase. The list tests find the list of whichever tab is visible and
 * check page sizes, each tab's class code and icon, keyword search and the intent an item tap
 * starts. The list test also checks the screen after it is recreated. The detail tests open one
 * entry by knowledge_id. They check its text, wait for its pictures to reach the cache and check
 * the photo viewer's intent, then check the error panel for an id with no entry.
 */
package com.solderio.zhishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;
import com.solderio.common.http.ApiClient;
import com.solderio.common.potodetail.PhotoDetailActivity;
import com.solderio.common.potodetail.entity.PhotoDetail;
import com.solderio.common.utils.MD5;
import com.solderio.zhishi.domain.ZhiShi;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ZhiShiTest extends AppTestCase {

	/** the list of the tab on show (hidden tabs' fragments are GONE) */
	private static ListView shownList(ZhiShiActivity a) {
		// Returns the list view of the first content child that is VISIBLE, or null when none is
		// visible, which makes the callers' chained calls throw.
		ViewGroup content = (ViewGroup) a.findViewById(R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return (ListView) content.getChildAt(i).findViewById(R.id.listview);
			}
		}
		return null;
	}

	@Test
	public void tabsShowTheirClassAndSearchNarrows() {
		// as home's 长知识 starts it
		ZhiShiActivity a = start(ZhiShiActivity.class, new Intent());
		// The first load holds 10 rows; scrolling to the end loads the rest, 12 in all, so index
		// 11 is the last row.
		assertEquals(10, shownList(a).getAdapter().getCount());
		scrollToEnd(shownList(a));
		assertEquals(12, shownList(a).getAdapter().getCount());
		assertEquals("月子里吃什么下奶？", ((ZhiShi) shownList(a).getAdapter().getItem(11)).getProblem());

		// Parallel arrays: index t pairs a tab button with the class code and the icon resource
		// its rows must show.
		int[] tabs = { R.id.yuqi_rb, R.id.yuer_rb, R.id.qita_rb };
		String[] classes = { "yqzs", "yezs", "qtzs" };
		int[] icons = { R.drawable.zhishi_yqzs, R.drawable.zhishi_yezs, R.drawable.zhishi_qtzs };
		for (int t = 0; t < tabs.length; t++) {
			click(a.findViewById(tabs[t]));
			ListView list = shownList(a);
			assertEquals(4, list.getAdapter().getCount());
			for (int i = 0; i < 4; i++) {
				assertEquals(classes[t], ((ZhiShi) list.getAdapter().getItem(i)).getClassification());
			}
			// Passing a null convertView makes the adapter build a fresh row, so the icon check
			// does not depend on the list having been laid out.
			View row = list.getAdapter().getView(0, null, list);
			ImageView icon = (ImageView) row.findViewById(R.id.zhishi_icon);
			// The shadow reports the resource id the drawable was inflated from, which ties the
			// row's icon to the tab's class.
			assertEquals(icons[t], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		click(a.findViewById(R.id.qubu_rb));
		ListView list = shownList(a);
		// The search box and button are looked up under the list's parent, so they belong to the
		// same tab as the list being checked.
		View fragment = (View) list.getParent();
		((EditText) fragment.findViewById(R.id.search_input)).setText("运动");
		click(fragment.findViewById(R.id.search));
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(((TextView) row.findViewById(R.id.zhishi_msg)).getText().toString().contains("运动"));

		ZhiShi first = (ZhiShi) list.getAdapter().getItem(0);
		// A tap at position 0 must start the detail screen with the knowledge_id of the entry at
		// position 0.
		list.performItemClick(row, 0, 0);
		Intent detail = nextStarted(a);
		assertEquals(ZhiShiDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getKnowledge_id(), detail.getStringExtra("knowledge_id"));

		// a search with no keyword after that short one pages again
		((EditText) fragment.findViewById(R.id.search_input)).setText("");
		click(fragment.findViewById(R.id.search));
		assertEquals(10, list.getAdapter().getCount());
		scrollToEnd(list);
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void recreatedScreenShowsOneTabOfItsClass() {
		ActivityController<ZhiShiActivity> c = Robolectric.buildActivity(ZhiShiActivity.class, new Intent(app, ZhiShiActivity.class)).setup();
		idle();
		click(c.get().findViewById(R.id.yuqi_rb));
		// recreate() replaces the activity instance, so the screen is read again through c.get()
		// afterwards.
		c.recreate();
		idle();
		ZhiShiActivity a = c.get();
		// After recreation the content holds a single tab fragment, and it shows the unfiltered 10
		// rows rather than the tab picked before.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.content)).getChildCount());
		assertEquals(10, shownList(a).getAdapter().getCount());
		click(a.findViewById(R.id.yuqi_rb));
		ListView list = shownList(a);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("yqzs", ((ZhiShi) list.getAdapter().getItem(0)).getClassification());
	}

	private static File cached(ImageView image) {
		String url = (String) image.getTag();
		// Expected cache path: the image directory, then the MD5 of the tag URL, then the URL's
		// extension from its last dot, such as ".png". A null tag, or a URL with no dot, throws
		// here.
		return new File(ApiClient.DIR_IMAGE_CAMERA + MD5.getMD5(url) + url.substring(url.lastIndexOf(".")));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void detailShowsEntryAndOpensTappedPicture() throws Exception {
		ZhiShiDetailActivity a = start(ZhiShiDetailActivity.class, new Intent().putExtra("knowledge_id", "4"));
		assertEquals("孕期如何数胎动？", ((TextView) a.findViewById(R.id.problem)).getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.answer)).getText().toString().startsWith("孕28周后"));
		// picture 1 is empty: the tapped third picture is the second photo
		ImageView image2 = (ImageView) a.findViewById(R.id.image2);
		ImageView image3 = (ImageView) a.findViewById(R.id.image3);
		assertNull(a.findViewById(R.id.image1).getTag());

		// the loader downloads on its own threads, then the tap finds the cached file
		long end = System.currentTimeMillis() + 10000;
		while (!(cached(image2).exists() && cached(image3).exists()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		click(image3);
		Intent photo = nextStarted(a);
		assertEquals(PhotoDetailActivity.class.getName(), photo.getComponent().getClassName());
		List<PhotoDetail> photos = (List<PhotoDetail>) photo.getSerializableExtra("photos");
		assertEquals(2, photos.size());
		// The "position" extra must point at image3's cached file. Without the extra, the default
		// of -1 makes get() throw.
		assertEquals(cached(image3).getPath(), photos.get(photo.getIntExtra("position", -1)).getImagepath());
	}

	@Test
	public void unknownEntryShowsErrorPanel() {
		// Id "999" has no entry: the error panel must show, and the toast must carry the failure
		// reason.
		ZhiShiDetailActivity a = start(ZhiShiDetailActivity.class, new Intent().putExtra("knowledge_id", "999"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.module_prompt_loading_error).getVisibility());
		assertEquals("操作失败!原因：知识不存在", toast());
	}
}
