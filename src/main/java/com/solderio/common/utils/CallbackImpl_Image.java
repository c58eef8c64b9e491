/*
 * Adapts the loader callback to an ImageView and sets the bitmap only while the view's tag still
 * equals the loaded URL, so a view reused for another URL ignores late results.
 */
package com.solderio.common.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class CallbackImpl_Image implements AsyncImageLoader_Image.ImageCallback {
	
		private ImageView mImageView;

		public CallbackImpl_Image(ImageView imageView) {
			this.mImageView = imageView;
		}

		@Override
		public void imageLoaded(Bitmap imageDrawable, String imageUrl) {	
			if (mImageView.getTag()!=null&&mImageView.getTag().equals(imageUrl)) {
				mImageView.setImageBitmap(imageDrawable);
			}
		}

	}
