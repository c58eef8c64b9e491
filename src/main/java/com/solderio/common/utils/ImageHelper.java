/*
 * Bitmap helpers that convert a Drawable to a Bitmap, shrink and JPEG-encode an image, round its
 * corners, and recycle it.
 */
package com.solderio.common.utils;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理
 */
public class ImageHelper {

	public static Bitmap drawableToBitamp(Drawable drawable) {
		// A BitmapDrawable hands back its own bitmap. Any other drawable is drawn onto a new ARGB
		// bitmap, with intrinsic sizes of 0 or less (a color drawable reports -1) raised to 1.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** 按比例缩小到宽不超过480，并以JPEG压缩 */
	public static ByteArrayOutputStream getSmallBitmap(Bitmap bitmap) {
		if (bitmap.getWidth() > 480) {
			// The height keeps the aspect ratio with integer division, so 960x1280 becomes
			// 480x640; bitmaps 480 wide or narrower are compressed as they are, at quality 80.
			bitmap = Bitmap.createScaledBitmap(bitmap, 480, bitmap.getHeight() * 480 / bitmap.getWidth(), true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out;
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		// The rounded rectangle is drawn first as a mask, and SRC_IN then keeps the source
		// bitmap's pixels only where that mask was painted.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static void recycle(Bitmap bitmap) {
		// Null and already-recycled bitmaps are skipped, so calling this again on the same bitmap
		// does nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
