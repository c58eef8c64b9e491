/*
 * Reads this app's version code and version name from the package manager, returning -1 and an
 * empty string when the lookup throws.
 */
package com.solderio.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 版本信息
 */
public class Config {

	public static int getVerCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? -1 : info.versionCode;
	}

	public static String getVerName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
