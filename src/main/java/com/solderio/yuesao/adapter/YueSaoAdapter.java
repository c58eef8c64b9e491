/*
 * Shows a list of YueSao records, one row each, built from index_yuesao_item. A row's child views
 * are looked up once and kept in a ListItemView holder stored as the view's tag, so a recycled row
 * skips findViewById. Each text field is built from the record plus a fixed suffix or prefix. The
 * avatar is loaded through the shared ImageLoader, which shows the default avatar while loading,
 * for an empty uri and on failure.
 */
package com.solderio.yuesao.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.common.wediget.CircularImage;
import com.solderio.yuesao.domain.YueSao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class YueSaoAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater listContainer; // 视图容器
	private ImageLoader mImageLoader;
	private List<YueSao> listItems;
	private AppContext appContext;
	/**
	 * Built once in the constructor and reused for every row's avatar.
	 */
	private DisplayImageOptions options;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	public YueSaoAdapter(Activity context, AppContext appContext,
			List<YueSao> data) {
		this.context = context;
		this.appContext = appContext;
		listContainer = LayoutInflater.from(context);
		this.listItems = data;
		mImageLoader = ImageLoader.getInstance();

		// Loaded avatars are cached in memory and on disc, so a row that scrolls back in can reuse
		// them; RGB_565 stores two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_touxiang)
				.showImageForEmptyUri(R.drawable.default_touxiang)
				.showImageOnFail(R.drawable.default_touxiang).cacheInMemory(
						true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public void onDestory() {

	}

	/** 有标签列表 **/
	static class ListItemView {
		private CircularImage yuesao_touxiang; // 头像
		private TextView yuesao_name;//名字
		private TextView yuesao_age;//年龄
		private TextView yuesao_jingyan;//经验
		private TextView yuesao_jiguan;//籍贯
		private TextView yuesao_price;//价格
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
		return arg0;
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) {

		ListItemView listItemView = null;

		if (view == null) {
			// With a null parent the layout's root layout params are not applied.
			view = listContainer.inflate(R.layout.index_yuesao_item, null);
			listItemView = new ListItemView();
			listItemView.yuesao_touxiang = (CircularImage) view
					.findViewById(R.id.yuesao_touxiang);
			listItemView.yuesao_name = (TextView) view
					.findViewById(R.id.yuesao_name);
			listItemView.yuesao_age = (TextView) view
					.findViewById(R.id.yuesao_age);
			listItemView.yuesao_jingyan = (TextView) view
					.findViewById(R.id.yuesao_jingyan);
			listItemView.yuesao_jiguan = (TextView) view
					.findViewById(R.id.yuesao_jiguan);
			listItemView.yuesao_price = (TextView) view
					.findViewById(R.id.yuesao_price);
			// Storing the holder lets the else branch pick it up when this view comes back as
			// convertView.
			view.setTag(listItemView);
		} else {
			listItemView = (ListItemView) view.getTag();
		}
		
		// Every field is set on each call because a recycled row still shows the previous item's
		// values.
		final YueSao item = listItems.get(position);
		// For example, a surname "王" gives "王阿姨", and age 30 gives "30岁".
		listItemView.yuesao_name.setText(item.getSurname()+"阿姨");
		listItemView.yuesao_age.setText(item.getAge()+"岁");
		// A work_hours of 5 gives "5年经验" followed by a run of trailing spaces.
		listItemView.yuesao_jingyan.setText(item.getWork_hours()+"年经验                     ");
		listItemView.yuesao_jiguan.setText("籍贯："+item.getPlace_origin());
		listItemView.yuesao_price.setText(item.getPrice()+"元");
		
		mImageLoader.displayImage(item.getHead_pic(),
				listItemView.yuesao_touxiang, options);

		return view;
	}

	/**
	 * Only a non-null observer is passed to the base class; a null one is ignored.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
