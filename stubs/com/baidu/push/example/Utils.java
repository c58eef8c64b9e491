// Stand-in for the Baidu push demo's Utils: getMetaValue reads a <meta-data> value of the
// app's <application> element.
package com.baidu.push.example;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

	/** The value of the named application meta-data, or null when it is missing. */
	public static String getMetaValue(Context context, String name) {
		if (context == null || name == null) {
			return null;
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData == null) {
				return null;
			}
			// A numeric-looking value is stored as a number, so read it as an Object.
			Object value = info.metaData.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
