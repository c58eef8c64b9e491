/*
 * Static helpers that resolve a content Uri to a file path, turn a date string into relative
 * Chinese text, shorten strings, and size a ListView to the full height of its rows.
 */
package com.solderio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class CommonUtil {

	/** 由Uri得到文件路径 */
	public static String getPath(Context context, Uri uri) {
		// file: Uris carry the path directly. Other schemes are looked up through the content
		// resolver's DATA column, which returns null when the query or its first row is missing.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** 以友好的方式显示时间 */
	public static String friendly_time(String sdate) {
		if (StringUtils.isEmpty(sdate)) {
			return "";
		}
		Date time;
		try {
			// Strings longer than 10 characters are read as a date plus a time and the rest as a
			// date only; text that does not parse is returned unchanged.
			time = new SimpleDateFormat(sdate.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(sdate);
		} catch (Exception e) {
			return sdate;
		}
		// Example: 90 minutes ago gives 1小时前 and 3 days ago gives 3天前. From 30 days on it falls
		// back to the plain date, and a future time reads as 刚刚 because minutes is then negative.
		long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 30 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	public static String getshortString(String str, int length) {
		if (str == null || str.length() <= length) {
			return str;
		}
		// Example: ("abcdef", 3) gives abc..., so the ellipsis is added beyond the given length.
		return str.substring(0, length) + "...";
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Measures each row unconstrained (measure spec 0) and sums the heights, then adds one
			// divider height for each gap between rows.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
