/*
 * Renders a list of City objects as province rows that show only the name, with the background
 * alone marking a checked item. It recycles rows through a tagged holder the same way the city
 * adapter does and holds the caller's list directly. The background pair is swapped, though: here
 * the plain background is the default and the '_fan' one marks a checked row.
 */
package com.solderio.city.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.city.domain.City;
import com.solderio.common.app.AppContext;

import java.util.List;

/**
 * 省 列表适配器
 */
public class ShengAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	/**
	 * Must not be null, since count and item lookups read it directly.
	 */
	private List<City> listItems;

	private AppContext appContext;
	private Activity context;

	/* 列表项视图 */
	static class ListItemView {

		private LinearLayout main;
		private TextView city_name;// 省名称

	}

	/**
	 * 
	 * @param context
	 * @param appContext
	 * @param data
	 */
	public ShengAdapter(Activity context, AppContext appContext,
			List<City> data) {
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
		return arg0;
	}

	// 取得显示项view
	public View getView(int position, View convertView, ViewGroup parent) {
		/* 构建一新view */
		ListItemView listItemView = null;
		// Views and holder are built only for a fresh row; recycled rows reuse the holder kept in
		// their tag.
		if (convertView == null) {
			/* 装载界面 */
			convertView = listContainer.inflate(R.layout.city_sheng_item, null);
			/* 创建视图容器 */
			listItemView = new ListItemView();
			listItemView.main = (LinearLayout) convertView
					.findViewById(R.id.main);
			listItemView.city_name = (TextView) convertView
					.findViewById(R.id.city_name);// 省名称
			convertView.setTag(listItemView);
		} else {
			/* 取出保存View */
			listItemView = (ListItemView) convertView.getTag();
		}
		// Set on every call because a recycled row may still show another province's checked
		// background.
		listItemView.main
				.setBackgroundResource(R.drawable.mm_listitem_massage_normal);
		City item = listItems.get(position);
		/* 设置省名称 */
		listItemView.city_name.setText(item.getTerritoryName());

		// 选中时更换背景
		if (item.isCheaked()) {
			listItemView.main
					.setBackgroundResource(R.drawable.mm_listitem_massage_normal_fan);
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
		// Null observers are skipped rather than handed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
