// Stand-in for the ClipImageView widget (com.astuetz.widget): an ImageView that shows its image
// under a fixed centred square frame and cuts that square out with clip().
package com.astuetz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClipImageView extends ImageView {
	/** Frame side as a share of the shorter side of the view. */
	private static final float FRAME_RATIO = 0.8f;
	/** Largest side of a clip, in pixels; the caller compresses it to a small JPEG. */
	private static final int MAX_CLIP_SIDE = 640;

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF frame = new RectF();

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Also called from ImageView's constructor, before this class's fields exist.
		if (frame != null) {
			fitImage();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (updateFrame()) {
			canvas.drawRect(frame, framePaint);
		}
	}

	/**
	 * The part of the image inside the frame, as a new square bitmap (blank where no image is
	 * shown). Before the view is laid out, the centred square of the image.
	 */
	public Bitmap clip() {
		Drawable d = getDrawable();
		if (!updateFrame()) {
			int dw = d == null ? 0 : d.getIntrinsicWidth();
			int dh = d == null ? 0 : d.getIntrinsicHeight();
			int side = Math.max(1, Math.min(Math.min(dw, dh), MAX_CLIP_SIDE));
			Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
			if (dw > 0 && dh > 0) {
				Canvas c = new Canvas(out);
				float scale = (float) side / Math.min(dw, dh);
				c.translate((side - dw * scale) / 2f, (side - dh * scale) / 2f);
				c.scale(scale, scale);
				d.setBounds(0, 0, dw, dh);
				d.draw(c);
			}
			return out;
		}
		int side = Math.max(1, Math.min(Math.round(frame.width()), MAX_CLIP_SIDE));
		Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		if (d != null) {
			Canvas c = new Canvas(out);
			// Same transform ImageView uses to draw, shifted so the frame's corner is at 0,0.
			c.scale(side / frame.width(), side / frame.height());
			c.translate(getPaddingLeft() - frame.left, getPaddingTop() - frame.top);
			c.concat(getImageMatrix());
			d.draw(c);
		}
		return out;
	}

	/** Puts the frame in the centre of the content area; false when the view has no size yet. */
	private boolean updateFrame() {
		float cw = getWidth() - getPaddingLeft() - getPaddingRight();
		float ch = getHeight() - getPaddingTop() - getPaddingBottom();
		if (cw <= 0 || ch <= 0) {
			return false;
		}
		float side = Math.min(cw, ch) * FRAME_RATIO;
		float left = getPaddingLeft() + (cw - side) / 2f;
		float top = getPaddingTop() + (ch - side) / 2f;
		frame.set(left, top, left + side, top + side);
		return true;
	}

	/** Scales the image so it just covers the frame, centred in the view. */
	private void fitImage() {
		Drawable d = getDrawable();
		if (d == null || !updateFrame()) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0) {
			return;
		}
		float cw = getWidth() - getPaddingLeft() - getPaddingRight();
		float ch = getHeight() - getPaddingTop() - getPaddingBottom();
		float scale = Math.max(frame.width() / dw, frame.height() / dh);
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		m.postTranslate((cw - dw * scale) / 2f, (ch - dh * scale) / 2f);
		setImageMatrix(m);
	}
}
