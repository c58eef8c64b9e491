/*
 * Shows review records in rows built from yuesao_pingjia_item, with the same holder-in-tag reuse
 * of child views. Each row gets the reviewer's name, text, a relative time, one star view per
 * starNum, and an avatar loaded through the shared ImageLoader. Up to three review photos are
 * loaded by AsyncImageLoader_Image, and each one gets a click listener. On a click, the listener
 * works out the photo's local file name from the MD5 of its url. If that file exists, it rebuilds
 * photoDetails from all of that review's photos and opens PhotoDetailActivity on the clicked one.
 * photoDetails is one adapter-wide list that every click rewrites, so it always holds the most
 * recently clicked review's photos.
 */
package com.solderio.yuesao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.common.http.ApiClient;
import com.solderio.common.potodetail.PhotoDetailActivity;
import com.solderio.common.potodetail.entity.PhotoDetail;
import com.solderio.common.utils.AsyncImageLoader_Image;
import com.solderio.common.utils.CallbackImpl_Image;
import com.solderio.common.utils.CommonUtil;
import com.solderio.common.utils.MD5;
import com.solderio.common.utils.StringUtils;
import com.solderio.common.wediget.CircularImage;
import com.solderio.yuesao.domain.YueSaoPingJia;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YueSaoPingJiaAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater listContainer; // 视图容器
	private ImageLoader mImageLoader;
	private List<YueSaoPingJia> listItems;
	/**
	 * Cleared and refilled by initPhotos on each photo click, then handed to the photo viewer.
	 */
	private List<PhotoDetail> photoDetails = new ArrayList<PhotoDetail>();
	private AppContext appContext;
	private AsyncImageLoader_Image asyncImageLoader;
	private DisplayImageOptions options;
	private DisplayImageOptions options_pingjia;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	public YueSaoPingJiaAdapter(Activity context, AppContext appContext,
			List<YueSaoPingJia> data) {
		this.context = context;
		this.appContext = appContext;
		listContainer = LayoutInflater.from(context);
		this.listItems = data;
		mImageLoader = ImageLoader.getInstance();

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_touxiang)
				.showImageForEmptyUri(R.drawable.default_touxiang)
				.showImageOnFail(R.drawable.default_touxiang).cacheInMemory(
						true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		options_pingjia = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.detault_pingjia)
				.showImageForEmptyUri(R.drawable.detault_pingjia)
				.showImageOnFail(R.drawable.detault_pingjia).cacheInMemory(
						true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		asyncImageLoader = new AsyncImageLoader_Image(context);
	}

	public void onDestory() {

	}

	/** 有标签列表 **/
	static class ListItemView {
		private CircularImage yuesao_touxiang; // 头像
		private TextView yuesao_name;
		private TextView content;
		private TextView time;
		private LinearLayout xingji;
		private LinearLayout pingjia_pic;
		private ImageView pic_one;
		private ImageView pic_two;
		private ImageView pic_three;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return listItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position, so it shifts when earlier items are added or removed.
		return arg0;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {

		ListItemView listItemView = null;

		if (view == null) {
			view = listContainer.inflate(R.layout.yuesao_pingjia_item, null);
			listItemView = new ListItemView();
			listItemView.yuesao_touxiang = (CircularImage) view
					.findViewById(R.id.yuesao_touxiang);
			listItemView.yuesao_name = (TextView) view
					.findViewById(R.id.yuesao_name);
			listItemView.content = (TextView) view.findViewById(R.id.content);
			listItemView.time = (TextView) view.findViewById(R.id.time);
			listItemView.xingji = (LinearLayout) view.findViewById(R.id.xingji);
			listItemView.pingjia_pic = (LinearLayout) view
					.findViewById(R.id.pingjia_pic);
			listItemView.pic_one = (ImageView) view.findViewById(R.id.pic_one);
			listItemView.pic_two = (ImageView) view.findViewById(R.id.pic_two);
			listItemView.pic_three = (ImageView) view
					.findViewById(R.id.pic_three);
			view.setTag(listItemView);
		} else {
			listItemView = (ListItemView) view.getTag();
		}

		// All fields are reset here because a recycled row still carries the previous review's
		// content.
		final YueSaoPingJia item = listItems.get(position);
		listItemView.yuesao_name.setText(item.getNick_name());
		listItemView.content.setText(item.getContent());
		listItemView.time.setText(CommonUtil.friendly_time(item
				.getCreate_time()));

		// parseInt throws NumberFormatException for a null or non-numeric starNum; "4" adds four
		// star views, and "0" or a negative value adds none.
		int size = Integer.parseInt(item.getStarNum());
		// A recycled row still holds its earlier stars; without clearing, each bind would append
		// more.
		listItemView.xingji.removeAllViews();
		for (int i = 0; i < size; i++) {
			View xingjiView = listContainer.inflate(R.layout.yuesao_pingjia_xingji,
					null);
			listItemView.xingji.addView(xingjiView);
		}

		mImageLoader.displayImage(item.getHead_pic(),
				listItemView.yuesao_touxiang, options);

		// Resetting to the placeholder keeps a recycled row from showing the previous review's
		// photos while the new ones load.
		listItemView.pic_one.setImageResource(R.drawable.detault_pingjia);
		listItemView.pic_two.setImageResource(R.drawable.detault_pingjia);
		listItemView.pic_three.setImageResource(R.drawable.detault_pingjia);

		// The strip's visibility follows pic1 alone: when pic1 is empty the whole pingjia_pic
		// layout is GONE, whatever pic2 and pic3 hold.
		if (!StringUtils.isEmpty(item.getPic1())) {
			loadImage(listItemView.pic_one, item, item.getPic1(), 0);
			listItemView.pingjia_pic.setVisibility(View.VISIBLE);
			listItemView.pic_one.setVisibility(View.VISIBLE);
		} else {
			listItemView.pingjia_pic.setVisibility(View.GONE);
			listItemView.pic_one.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(item.getPic2())) {
			loadImage(listItemView.pic_two, item, item.getPic2(), 1);
			listItemView.pic_two.setVisibility(View.VISIBLE);
		} else {
			listItemView.pic_two.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(item.getPic3())) {
			loadImage(listItemView.pic_three, item, item.getPic3(), 2);
			listItemView.pic_three.setVisibility(View.VISIBLE);
		} else {
			listItemView.pic_three.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Builds photo paths in the order pic1, pic2, pic3, skipping empty ones. For example, pic1
	 * empty with pic2 and pic3 set gives a two-element list, where pic2 is at index 0. It does not
	 * check whether the files exist.
	 */
	private void initPhotos(YueSaoPingJia item) {
		photoDetails.clear();
		String pic1 = item.getPic1();
		String pic2 = item.getPic2();
		String pic3 = item.getPic3();

		if (!StringUtils.isEmpty(pic1)) {
			// The local file name is the url's MD5 plus its extension, e.g. "a/b.jpg" gives
			// MD5("a/b.jpg") + ".jpg"; a url whose last part has no dot gets no extension, as in
			// the image loader.
			String fileName = MD5.getMD5(pic1)
					+ (pic1.lastIndexOf(".")>pic1.lastIndexOf("/")?pic1.substring(pic1.lastIndexOf(".")):"");
			String imagePath = ApiClient.DIR_IMAGE_CAMERA + fileName;
			PhotoDetail detail = new PhotoDetail();
			detail.setImagepath(imagePath);
			photoDetails.add(detail);
		}

		if (!StringUtils.isEmpty(pic2)) {
			String fileName = MD5.getMD5(pic2)
					+ (pic2.lastIndexOf(".")>pic2.lastIndexOf("/")?pic2.substring(pic2.lastIndexOf(".")):"");
			String imagePath = ApiClient.DIR_IMAGE_CAMERA + fileName;
			PhotoDetail detail = new PhotoDetail();
			detail.setImagepath(imagePath);
			photoDetails.add(detail);
		}

		if (!StringUtils.isEmpty(pic3)) {
			String fileName = MD5.getMD5(pic3)
					+ (pic3.lastIndexOf(".")>pic3.lastIndexOf("/")?pic3.substring(pic3.lastIndexOf(".")):"");
			String imagePath = ApiClient.DIR_IMAGE_CAMERA + fileName;
			PhotoDetail detail = new PhotoDetail();
			detail.setImagepath(imagePath);
			photoDetails.add(detail);
		}
	}

	/**
	 * position is the slot index 0, 1 or 2; the viewer opens on this photo's place in photoDetails.
	 */
	private void loadImage(ImageView itemImage, final YueSaoPingJia item,
			final String url, final int position) {
		itemImage.setTag(url);
		// Each bind sets a new listener, replacing the one a recycled view had, so a click always
		// uses this bind's item and url.
		itemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The name is built with the same formula as initPhotos, so the equals search
					// below can find this path in photoDetails.
					String fileName = MD5.getMD5(url)
							+ (url.lastIndexOf(".")>url.lastIndexOf("/")?url.substring(url.lastIndexOf(".")):"");
					String imagePath = ApiClient.DIR_IMAGE_CAMERA + fileName;
					Log.i("kj", "path:" + imagePath);
					File imgFile = new File(imagePath);
					Log.i("kj", "file:" + imgFile.exists());
					// If the file is not on disk yet, the click does nothing.
					if (imgFile.exists() == true) {
						// The list is rebuilt here rather than in getView because it is shared and
						// must hold this row's review at the moment of the click.
						initPhotos(item);
						// The search ends because initPhotos just added this url's path. With pic2
						// empty, a click on pic3 finds index 1; duplicate urls stop at the first
						// match.
						int index = 0;
						while (!photoDetails.get(index).getImagepath().equals(imagePath)) index++;
						Intent intent = new Intent();
						intent.setClass(context, PhotoDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("position", index);
						// The shared ArrayList object itself is put in the bundle; the cast works
						// because ArrayList is Serializable.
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

		CallbackImpl_Image callbackImpl = new CallbackImpl_Image(itemImage);
		asyncImageLoader.loadDrawable(url, callbackImpl);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Only a non-null observer reaches the base class; a null one is ignored.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
