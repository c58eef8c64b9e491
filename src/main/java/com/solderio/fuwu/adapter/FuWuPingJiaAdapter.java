/*
 * Binds a shared list of FuWuPingJia records to recycled rows. Each row shows nick_name, content,
 * a time string built by CommonUtil.friendly_time, one inflated star view per unit of starNum, and
 * head_pic loaded through the shared ImageLoader. getCount, getItem and getView all read the list
 * passed to the constructor. Child views are looked up once per inflated row and cached in a
 * ListItemView tag.
 */
package com.solderio.fuwu.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.common.utils.CommonUtil;
import com.solderio.common.wediget.CircularImage;
import com.solderio.fuwu.domain.FuWuPingJia;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class FuWuPingJiaAdapter extends BaseAdapter {
	private LayoutInflater listContainer; // 视图容器

	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private Activity context;
	private AppContext appContext;
	
	/**
	 * Kept by reference, so the caller's edits to this list are what the next getView reads.
	 */
	private List<FuWuPingJia> listItems; // 数据集合

	public FuWuPingJiaAdapter(Activity context, AppContext appContext,
			List<FuWuPingJia> data) {
		this.context = context;
		this.appContext = appContext;
		listContainer = LayoutInflater.from(context); // listContainer是用来创建convertView
		this.listItems = data;
		this.mImageLoader = ImageLoader.getInstance();
		// The same default_touxiang drawable covers loading, an empty URI and failure. Images are
		// cached in memory and on disk and decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_touxiang)
				.showImageForEmptyUri(R.drawable.default_touxiang)
				.showImageOnFail(R.drawable.default_touxiang)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	
	public void onDestory(){
	
	}
	
	@Override
	public int getCount() {
		return listItems.size(); // 返回适配器上绑定的数据列表的条目数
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		ListItemView listItemView = null;
		// Inflate and cache the six looked-up views only when no row is offered for reuse.
		// Otherwise reuse the cached tag, so each field below must be reset on every bind.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.fuwu_pingjia_item, null);
			// 获取listItemView中的对象
			listItemView = new ListItemView();
			listItemView.yuesao_touxiang = (CircularImage) convertView
					.findViewById(R.id.yuesao_touxiang);
			listItemView.yuesao_name = (TextView) convertView
					.findViewById(R.id.yuesao_name);
			listItemView.content = (TextView) convertView
					.findViewById(R.id.content);
			listItemView.time = (TextView) convertView
					.findViewById(R.id.time);
			listItemView.xingji = (LinearLayout) convertView
					.findViewById(R.id.xingji);
			listItemView.pingjia_pic = (LinearLayout) convertView
					.findViewById(R.id.pingjia_pic);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		FuWuPingJia item = listItems.get(position);
		listItemView.yuesao_name.setText(item.getNick_name());
		listItemView.content.setText(item.getContent());
		listItemView.time.setText(CommonUtil.friendly_time(item.getCreate_time()));
		// getStarNum turns null, "" and "null" into "0", giving zero stars. Any other non-numeric
		// text makes parseInt throw NumberFormatException out of getView. A negative number adds
		// no stars because the loop body never runs.
		int size = Integer.parseInt(item.getStarNum());
		// Clears the stars left by the row's previous item first. For example, a recycled row that
		// showed 5 stars and now binds a record with starNum "3" ends with exactly 3.
		listItemView.xingji.removeAllViews();
		for(int i=0;i<size;i++){
			// Each star is its own inflation of yuesao_pingjia_xingji, appended to the xingji
			// container.
			View view = listContainer.inflate(R.layout.yuesao_pingjia_xingji, null);
			listItemView.xingji.addView(view);
		}
		
		mImageLoader.displayImage(item.getHead_pic(),listItemView.yuesao_touxiang,options);
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			// A null observer is skipped because Observable.unregisterObserver throws
			// IllegalArgumentException for null.
			super.unregisterDataSetObserver(observer);
		}
	}

	/**
	 * The per-row cache of child views, stored as the row's tag.
	 */
	static class ListItemView { // 自定义控件集合
		private CircularImage yuesao_touxiang;
		private TextView yuesao_name;
		private TextView content;
		private TextView time;
		
		private LinearLayout xingji;
		private LinearLayout pingjia_pic;
		private ImageView pic_one;
		private ImageView pic_two;
		private ImageView pic_three;
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
		}
	};
}
