/*
 * Adapts the caller's list of MaMa items to rows of the xiaoxi_item layout, each row showing the
 * title and creation time. The list is held by reference, so the caller adds rows to it and then
 * calls notifyDataSetChanged. getView inflates a row only when no recycled view is offered, and it
 * caches the two TextViews in a ListItemView tag for reuse.
 */
package com.solderio.xiaoxi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.xiaoxi.domain.MaMa;

import java.util.List;

/**
 * 妈妈圈消息列表：每行显示标题和时间
 */
public class XiaoXiMaMaAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private AppContext appContext;

	/* 上下文 */
	private Activity context;

	private LayoutInflater listContainer; // 视图容器
	private List<MaMa> listItems;// 数据

	public XiaoXiMaMaAdapter(Activity context, AppContext appContext, List<MaMa> data) {
		this.context = context;
		this.appContext = appContext;
		listContainer = LayoutInflater.from(context);
		// Not copied: getCount and getView read whatever the caller has since put in data.
		listItems = data;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow rows only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.xiaoxi_item, null);
			listItemView = new ListItemView();
			listItemView.titile = (TextView) convertView.findViewById(R.id.titile);
			listItemView.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		MaMa domain = listItems.get(position);
		listItemView.titile.setText(domain.getTitile());
		listItemView.time.setText(domain.getCreate_time());
		return convertView;
	}

	static class ListItemView { // 自定义控件集合
		private TextView titile;
		private TextView time;
	}
}
