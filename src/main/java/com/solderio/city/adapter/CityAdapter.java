/*
 * Renders a list of City objects as rows with a name and a selection mark. The adapter keeps the
 * caller's list itself and reads each City's checked flag on every getView call, so changing that
 * flag and refreshing the list changes the row's mark and background. A row is inflated only when
 * none is offered for reuse; its views are then found once and kept in a holder stored in the
 * view's tag.
 */
package com.solderio.city.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.city.domain.City;
import com.solderio.common.app.AppContext;

import java.util.List;

/**
 * 城市 列表适配器
 */
public class CityAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	/**
	 * Must not be null, since getCount and getItem read it directly.
	 */
	private List<City> listItems;
	private AppContext appContext;
	private Activity context;

	/* 列表项视图 */
	static class ListItemView {

		private LinearLayout main;
		private TextView city_name;// 城市名称
		private ImageView select_image;// 选中标记

	}

	/**
	 * 
	 * @param context
	 * @param appContext
	 * @param data
	 */
	public CityAdapter(Activity context, AppContext appContext, List<City> data) {
		this.context = context;
		this.appContext = appContext;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = data;
	}

	// 析构
	public void onDestory() {

	}

	// 得到列表count
	public int getCount() {
		return listItems.size();
	}

	// 得到一行数据
	public Object getItem(int arg0) {
		return listItems.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return arg0;
	}

	// 取得显示项view
	public View getView(int position, View convertView, ViewGroup parent) {
		/* 构建一新view */
		ListItemView listItemView = null;
		// A recycled row already carries its holder in the tag, so the view lookups run only for
		// newly inflated rows.
		if (convertView == null) {
			/* 装载界面 */
			convertView = listContainer.inflate(R.layout.city_item, null);
			/* 创建视图容器 */
			listItemView = new ListItemView();
			listItemView.main = (LinearLayout) convertView
					.findViewById(R.id.main);
			listItemView.city_name = (TextView) convertView
					.findViewById(R.id.city_name);// 城市名称
			listItemView.select_image = (ImageView) convertView
					.findViewById(R.id.select_image);// 选中标记

			convertView.setTag(listItemView);
		} else {
			/* 取出保存View */
			listItemView = (ListItemView) convertView.getTag();
		}
		// A recycled row keeps the previous row's background, so the unselected background is set
		// on every call before the checked case may replace it.
		listItemView.main
				.setBackgroundResource(R.drawable.mm_listitem_massage_normal_fan);
		City item = listItems.get(position);
		/* 设置城市名称 */
		listItemView.city_name.setText(item.getTerritoryName());

		// 选中时显示标记并更换背景
		if (item.isCheaked()) {
			listItemView.select_image.setVisibility(View.VISIBLE);
			listItemView.main
					.setBackgroundResource(R.drawable.mm_listitem_massage_normal);
		} else {
			// Hiding the mark explicitly matters for the same reason: a recycled row may have
			// shown it.
			listItemView.select_image.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 空的点击监听
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}

	};

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored instead of being passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
