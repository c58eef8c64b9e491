/*
 * Reads a whole stream into memory and reports the screen size in pixels.
 */
package com.solderio.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import android.content.Context;

public class Utils {

	public static byte[] readStream(InputStream is) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		// Copies in 4096-byte chunks until the end of the stream and then closes it, so callers
		// cannot read from the stream again.
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		is.close();
		return out.toByteArray();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
