/*
 * Shows one knowledge entry whose id arrives as the knowledge_id intent extra. onCreate binds the
 * views and starts an HttpSearchZhiShiDetail request. onFinish then fills the question, answer and
 * up to three pictures, or shows the error view. loadImage starts an asynchronous load for each
 * non-empty picture and gives its view a click handler. A click opens PhotoDetailActivity only
 * when a file named from the MD5 of that picture's URL exists under ApiClient.DIR_IMAGE_CAMERA,
 * passing the picture list built by initPhotos and the clicked picture's place in it.
 */
package com.solderio.zhishi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.potodetail.PhotoDetailActivity;
import com.solderio.common.potodetail.entity.PhotoDetail;
import com.solderio.common.utils.AsyncImageLoader_Image;
import com.solderio.common.utils.CallbackImpl_Image;
import com.solderio.common.utils.MD5;
import com.solderio.common.utils.StringUtils;
import com.solderio.zhishi.domain.ZhiShi;
import com.solderio.zhishi.http.HttpSearchZhiShiDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZhiShiDetailActivity extends MainContentActivity implements
		OnHttpFinishListener {
	private TextView problem = null;
	private TextView answer = null;
	private ImageView image1 = null;
	private ImageView image2 = null;
	private ImageView image3 = null;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private AsyncImageLoader_Image asyncImageLoader;
	private String knowledge_id;
	/**
	 * Rebuilt by initPhotos on each picture click and handed to PhotoDetailActivity; entry i
	 * matches the position given to the i-th non-empty picture.
	 */
	private List<PhotoDetail> photoDetails = new ArrayList<PhotoDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = inflater.inflate(R.layout.zhishi_detail_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.zhishidetail));
		// Read once here and reused by every search, so tryagain asks for the same entry again.
		knowledge_id = getIntent().getStringExtra("knowledge_id");
		problem = (TextView) findViewById(R.id.problem);
		answer = (TextView) findViewById(R.id.answer);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		mImageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.banner)
				.showImageForEmptyUri(R.drawable.banner)
				.showImageOnFail(R.drawable.banner).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		asyncImageLoader = new AsyncImageLoader_Image(context);
		search();
	}

	private void search() {
		// The result comes back through onFinish, because this activity is passed as the listener.
		new HttpSearchZhiShiDetail(context, appContext, userID, this)
				.execute(knowledge_id);
	}

	@Override
	public void onFinish(HttpMain http) {
		// Results of any other HttpMain type are ignored.
		if (http instanceof HttpSearchZhiShiDetail) {
			HttpSearchZhiShiDetail httpSearch = (HttpSearchZhiShiDetail) http;
			if (!httpSearch.isSuccess) {
				updateErrorView();
			} else {
				if (httpSearch.isSuccess) {
					ZhiShi zhiShi = httpSearch.getResult();
					problem.setText(zhiShi.getProblem());
					answer.setText(zhiShi.getAnswer());
					// An empty picture field skips that ImageView, so it keeps its layout default
					// and gets no click handler.
					// The position counts only the non-empty pictures, as photoDetails does.
					int n = 0;
					if (!StringUtils.isEmpty(zhiShi.getPic1())) {
						loadImage(image1, zhiShi.getPic1(), n++,zhiShi);

					}
					if (!StringUtils.isEmpty(zhiShi.getPic2())) {
						loadImage(image2, zhiShi.getPic2(), n++,zhiShi);

					}
					if (!StringUtils.isEmpty(zhiShi.getPic3())) {
						loadImage(image3, zhiShi.getPic3(), n++,zhiShi);

					}
					updateSuccessView();
				}

			}
		}
	}

	@Override
	public void tryagain() {
		search();
	}

	private void initPhotos(ZhiShi zhiShi) {
		// Clearing first keeps repeated clicks from piling up duplicate entries.
		photoDetails.clear();
		String pic1 = zhiShi.getPic1();
		String pic2 = zhiShi.getPic2();
		String pic3 = zhiShi.getPic3();

		if (!StringUtils.isEmpty(pic1)) {
			// The file name is the MD5 of the URL plus its extension, for example "a/b.jpg" gives
			// md5 + ".jpg"; a URL whose last part has no "." gets no extension, as in the image
			// loader.
			String name = MD5.getMD5(pic1) + (pic1.lastIndexOf(".")>pic1.lastIndexOf("/")?pic1.substring(pic1.lastIndexOf(".")):"");
			// Built the same way as the path that loadImage's click handler checks, so each entry
			// names the file that handler looked for.
			String path = ApiClient.DIR_IMAGE_CAMERA + name;
			PhotoDetail photoDetail = new PhotoDetail();
			photoDetail.setImagepath(path);
			photoDetails.add(photoDetail);
		}
		if (!StringUtils.isEmpty(pic2)) {
			String name = MD5.getMD5(pic2) + (pic2.lastIndexOf(".")>pic2.lastIndexOf("/")?pic2.substring(pic2.lastIndexOf(".")):"");
			String path = ApiClient.DIR_IMAGE_CAMERA + name;

			PhotoDetail photoDetail = new PhotoDetail();
			photoDetail.setImagepath(path);
			photoDetails.add(photoDetail);
		}
		if (!StringUtils.isEmpty(pic3)) {
			String name = MD5.getMD5(pic3) + (pic3.lastIndexOf(".")>pic3.lastIndexOf("/")?pic3.substring(pic3.lastIndexOf(".")):"");
			String path = ApiClient.DIR_IMAGE_CAMERA + name;

			PhotoDetail photoDetail = new PhotoDetail();
			photoDetail.setImagepath(path);
			photoDetails.add(photoDetail);
		}
	}

	private void loadImage(ImageView itemImage, final String url, final int position,final ZhiShi zhiShi) {
		itemImage.setTag(url);
	
		itemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Example: a URL ending in "x/y.png" is looked up as the MD5 of the whole URL
					// plus ".png". If that file is absent the click does nothing, and any
					// exception is only printed.
					String name = MD5.getMD5(url) + (url.lastIndexOf(".")>url.lastIndexOf("/")?url.substring(url.lastIndexOf(".")):"");
					String path = ApiClient.DIR_IMAGE_CAMERA+name;
					Log.i("kj", "path:"+path);
					File file = new File(path);
					Log.i("kj", "file:"+file.exists());
					if (file.exists()) {
						initPhotos(zhiShi);
						Intent intent = new Intent();
						intent.setClass(context,
								PhotoDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("position", position);
						// The cast holds because photoDetails is an ArrayList, which is
						// Serializable.
						bundle.putSerializable("photos",
								(Serializable) photoDetails);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		
		// The click handler is attached before the load starts, so it is in place whether or not
		// the picture arrives.
		CallbackImpl_Image callbackImpl = new CallbackImpl_Image(itemImage);
		asyncImageLoader.loadDrawable(url, callbackImpl);

	}

}
