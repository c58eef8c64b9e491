/*
 * Binds a shared list of FuWu records to recycled rows: getCount and getItem read the list given
 * to the constructor, and getView fills each row with server_name, a shortened server_profile and
 * the server_pic image loaded through the shared ImageLoader. A row is inflated only when no view
 * is offered for reuse, and its child views are cached in a ListItemView tag so later binds skip
 * findViewById.
 */
package com.solderio.fuwu.adapter;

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
import com.solderio.common.utils.CommonUtil;
import com.solderio.common.wediget.CircularImage;
import com.solderio.fuwu.domain.FuWu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class FuWuAdapter extends BaseAdapter {
	private LayoutInflater listContainer; // 视图容器

	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private Activity context;
	private AppContext appContext;
	/**
	 * Kept as given, not copied, so later changes the caller makes to this list are what getCount
	 * and getView see.
	 */
	private List<FuWu> listItems; // 数据集合

	public FuWuAdapter(Activity context, AppContext appContext,
			List<FuWu> data) {
		this.context = context;
		this.appContext = appContext;
		listContainer = LayoutInflater.from(context); // listContainer是用来创建convertView
		this.listItems = data;
		this.mImageLoader = ImageLoader.getInstance();
		// One options object serves every row: the default_touxiang drawable shows while loading,
		// for an empty URI and on failure; bitmaps are cached in memory and on disk, and RGB_565
		// takes 2 bytes per pixel instead of the 4 of ARGB_8888.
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
		// A null convertView means there is nothing to recycle, so the row is inflated and its
		// views cached. A reused row keeps the previous item's contents, so every view below is
		// set again on each call.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.fuwu_item, null);
			// 获取listItemView中的对象
			listItemView = new ListItemView();
			listItemView.fuwu_image = (CircularImage) convertView
					.findViewById(R.id.fuwu_image);
			listItemView.fuwu_name = (TextView) convertView
					.findViewById(R.id.fuwu_name);
			listItemView.fuwu_describe = (TextView) convertView
					.findViewById(R.id.fuwu_describe);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		FuWu item = listItems.get(position);
		listItemView.fuwu_name.setText(item.getServer_name());
		// The profile goes through CommonUtil.getshortString with a limit of 40 before it is
		// displayed.
		listItemView.fuwu_describe.setText(CommonUtil.getshortString(item.getServer_profile(),40));
		mImageLoader.displayImage(item.getServer_pic(),listItemView.fuwu_image,options);
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Observable.unregisterObserver throws IllegalArgumentException for a null observer, so a
		// null is ignored here instead.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	static class ListItemView { // 自定义控件集合
		private TextView fuwu_name;
		private TextView fuwu_describe;
		private CircularImage fuwu_image;
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
		}
	};
}
