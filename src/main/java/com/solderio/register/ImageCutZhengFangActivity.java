/*
 * Shows the image whose path arrives in the "imagepath" extra inside a clipping view and, when the
 * cut button is pressed, turns the visible region into a small JPEG for the caller. The clipped
 * bitmap is compressed by getSmallPicture, written to disk by save under the camera image
 * directory with the "filename" extra, and its bytes plus that file's path are returned with
 * RESULT_OK. Both extras must be set by the starting activity, because filename is used only when
 * the button is pressed.
 */
package com.solderio.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.astuetz.widget.ClipImageView;
import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageCutZhengFangActivity extends MainContentActivity {

	private ClipImageView imageView;
	private String filename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.image_cut_zhengfang_activity, null);
		main_content.addView(view);

		updateSuccessView();
		initViews();

		imageView = (ClipImageView) findViewById(R.id.src_pic);
		String path = this.getIntent().getStringExtra("imagepath");
		filename = this.getIntent().getStringExtra("filename");
		// BitmapFactory.decodeFile returns null when the path cannot be decoded, so the clip view
		// then starts without an image.
		Bitmap bm = BitmapFactory.decodeFile(path);
		imageView.setImageBitmap(bm);
	}

	public void initViews() {
		title.setText("图片裁剪");
		btn_cut.setVisibility(View.VISIBLE);
		btn_cut.setOnClickListener(onClickListener);
	}

	/**
	 * 点击事件
	 */
	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Bitmap bitmap = null;
			switch (view.getId()) {
			case R.id.btn_cut:
				bitmap = imageView.clip();
				// The bytes handed back to the caller are the quality-reduced JPEG, not the raw
				// clip.
				byte[] Bitmapbyte = getSmallPicture(bitmap).toByteArray();
				// The file is written before the result is set, so the path returned on the next
				// lines already exists when the caller reads it.
				save(Bitmapbyte);
				System.out.println("裁剪后的大小====" + Bitmapbyte.length);
				Intent intent = new Intent(context, WanShanXinXiActivity.class);
				intent.putExtra("bitmap", Bitmapbyte);
				// This path is built the same way as the file in save, so it names the file just
				// written.
				intent.putExtra("imagepath", ApiClient.DIR_IMAGE_CAMERA + filename);
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
		}
	};

	private void save(byte[] data) {
		try {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			File cacheF = new File(ApiClient.DIR_IMAGE_CAMERA);
			if (!cacheF.exists()) {
				cacheF.mkdirs();
			}
			File file = new File(
					ApiClient.DIR_IMAGE_CAMERA, filename);
			FileOutputStream fos = new FileOutputStream(file);
			// The already compressed bytes are decoded and encoded again at quality 90, so the
			// file on disk is a second encoding and can differ in size from the returned bytes.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 压缩图片
	private ByteArrayOutputStream getSmallPicture(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Integer division means a result of 41,983 bytes counts as 40 KB and stops the loop.
		// Quality steps 100, 90, … 0, so there are at most ten retries, and the result can still
		// exceed 40 KB after the pass at 0.
		while (baos.toByteArray().length / 1024 > 40 && options > 0) {
			// compress appends to the stream, so it must be emptied before each retry.
			baos.reset();
			options -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		return baos;
	}

}
