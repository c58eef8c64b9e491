/*
 * Tests the message center. XiaoXiActivity keeps its tabs as fragments inside the content view,
 * and shownTab finds the one that is visible. Each tab lists a first page of 10 messages with a
 * loading footer, and scrolling to the end loads the last 2. Tapping a row opens a detail screen,
 * with ids passed as extras. The detail screens show the title, time and content, and a failed
 * request shows the error panel and a toast.
 */
package com.solderio.xiaoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.AppTestCase;
import com.solderio.beijing.R;

import org.junit.Before;
import org.junit.Test;

public class XiaoXiTest extends AppTestCase {

	@Before
	public void firstTab() {
		// myIndex is static and outlives each activity, so it is reset before every test to keep
		// one test's tab choice out of the next.
		XiaoXiActivity.myIndex = 1;
	}

	/** the tab on show (hidden tabs' fragments are GONE) */
	private static View shownTab(XiaoXiActivity a) {
		ViewGroup content = (ViewGroup) a.findViewById(R.id.content);
		// Returns the first visible child, or null when every tab is hidden.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return content.getChildAt(i);
			}
		}
		return null;
	}

	private static String row(ListView list, int position, int id) {
		// A null convertView gives a new row bound to the adapter's data at that position.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsListMembersMessagesAndOpenThem() throws Exception {
		login();
		// the launcher's 消息中心 tab
		XiaoXiActivity a = start(XiaoXiActivity.class, new Intent());
		ListView list = (ListView) shownTab(a).findViewById(R.id.listview);
		// The adapter count includes the footer, so subtracting it leaves the message rows.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("孕期如何数胎动？", row(list, 0, R.id.titile));
		assertEquals("2015-03-15 08:00:00", row(list, 0, R.id.time));
		// the loading footer below a full page opens nothing
		list.performItemClick(null, 10, 10);
		assertNull(nextStarted(a));
		scrollToEnd(list);
		// The second page adds 2 rows, 12 in all, and the end toast follows.
		assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("孕期水肿怎么办？", row(list, 11, R.id.titile));
		assertEquals("已到最后一页", toast());
		list.performItemClick(null, 0, 0);
		Intent mama = nextStarted(a);
		assertEquals(XiaoXiMaMaDetailActivity.class.getName(), mama.getComponent().getClassName());
		// Row 0 passes its knowledge id and its time as extras.
		assertEquals("4", mama.getStringExtra("knowledge_id"));
		assertEquals("2015-03-15 08:00:00", mama.getStringExtra("time"));

		click(a.findViewById(R.id.yuqi_rb));
		// Switching the tab makes a different fragment visible, so its list is looked up again.
		list = (ListView) shownTab(a).findViewById(R.id.listview);
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("服务已完成", row(list, 0, R.id.titile));
		assertEquals("2015-02-25 16:00:00", row(list, 0, R.id.time));
		list.performItemClick(null, 10, 10);
		assertNull(nextStarted(a));
		scrollToEnd(list);
		assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
		// The row at position 11, loaded with the second page, opens the system-message detail
		// screen.
		list.performItemClick(null, 11, 11);
		Intent system = nextStarted(a);
		assertEquals(XiaoXiSystemDetailActivity.class.getName(), system.getComponent().getClassName());
		assertEquals("1", system.getStringExtra("msg_id"));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsShowTitleTimeContent() throws Exception {
		login();
		XiaoXiMaMaDetailActivity mama = start(XiaoXiMaMaDetailActivity.class,
				new Intent().putExtra("knowledge_id", "4").putExtra("time", "2015-03-15 08:00:00"));
		assertEquals("孕期如何数胎动？", text(mama, R.id.titles));
		assertEquals("2015-03-15 08:00:00", text(mama, R.id.time));
		assertEquals("孕28周后每天早中晚各数一小时，每小时三至五次为正常。", text(mama, R.id.content));

		XiaoXiSystemDetailActivity system = start(XiaoXiSystemDetailActivity.class, new Intent().putExtra("msg_id", "2"));
		assertEquals("订单已完成", text(system, R.id.titles));
		assertEquals("2015-02-20 10:00:00", text(system, R.id.time));
		assertEquals("您的月嫂订单已完成，欢迎对王阿姨的服务进行评价。", text(system, R.id.content));
	}

	@Test
	public void failedRepliesShowErrorPanel() {
		// no member row: the stand-in refuses the list
		XiaoXiActivity a = start(XiaoXiActivity.class, new Intent());
		assertEquals(View.VISIBLE, shownTab(a).findViewById(R.id.module_prompt_loading_error).getVisibility());
		assertEquals("操作失败!原因：用户不存在，请重新登录", toast());

		// Unknown ids on both detail screens end the same way: an error panel and the server's
		// reason in a toast.
		XiaoXiMaMaDetailActivity mama = start(XiaoXiMaMaDetailActivity.class, new Intent().putExtra("knowledge_id", "999"));
		assertEquals(View.VISIBLE, mama.findViewById(R.id.module_prompt_loading_error).getVisibility());
		assertEquals("操作失败!原因：消息不存在", toast());
		XiaoXiSystemDetailActivity system = start(XiaoXiSystemDetailActivity.class, new Intent().putExtra("msg_id", "999"));
		assertEquals(View.VISIBLE, system.findViewById(R.id.module_prompt_loading_error).getVisibility());
		assertEquals("操作失败!原因：消息不存在", toast());
	}
}
