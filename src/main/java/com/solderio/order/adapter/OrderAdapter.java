/*
 * Binds a list of Order records to rows built from the order_item layout, and lets a finished
 * order that has not been evaluated open an evaluation screen. getView reuses a row when the list
 * hands one back, getting its child views from the ListItemView holder stored in the row's tag. It
 * then sets the icon and name from the order type, the status label and colour from the order
 * status, and the time through CommonUtil.friendly_time. For a finished, unevaluated order it
 * stores the Order itself in the tag of the pingjia_start view. The shared onClickListener later
 * reads that order back and starts OrderYueSaoPingJiaActivity or OrderFuWuPingJiaActivity with the
 * order in the intent extras.
 */
package com.solderio.order.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.common.utils.CommonUtil;
import com.solderio.order.OrderFuWuPingJiaActivity;
import com.solderio.order.OrderYueSaoPingJiaActivity;
import com.solderio.order.domain.Order;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
   
	/**
	 * Resolves the status colours and starts the evaluation activities.
	 */
	private Activity context;
	private LayoutInflater listContainer;
	/**
	 * This is the caller's list itself, not a copy, so the caller's changes appear once the
	 * adapter is notified.
	 */
	private List<Order> listItems;
	private AppContext appContext;
	
	public OrderAdapter(Activity context, AppContext ac, List<Order> data) {
		this.context = context;
		appContext=ac;
		listContainer = LayoutInflater.from(context);
		listItems = data;
	}

	public void onDestory(){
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
		// The position doubles as the id, so an order's id changes when items before it are added
		// or removed.
		return position;
	}
	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Holder pattern: a new row is inflated and its views are looked up once, and later calls
		// with the same row reuse the holder from its tag.
		ListItemView listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.order_item, null);
			
			listItemView = new ListItemView();
			listItemView.image = (ImageView)convertView.findViewById(R.id.image);
			listItemView.name = (TextView)convertView.findViewById(R.id.name);
			listItemView.status = (TextView) convertView.findViewById(R.id.status);
			listItemView.ordertime = (TextView) convertView.findViewById(R.id.ordertime);
			listItemView.pingjia_start = (TextView) convertView.findViewById(R.id.pingjia_start);
			listItemView.pingjia_over = (TextView) convertView.findViewById(R.id.pingjia_over);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// order_type chooses the icon and name: type "1" shows gold_name followed by 阿姨, and type
		// "2" shows server_name. equals is called on the field, so order_type must not be null.
		Order order = listItems.get(position);
		//填充内容
		if(order.getOrder_type().equals(Order.ORDERTYPE_YUESAO))
		{
			listItemView.image.setImageResource(R.drawable.index_menu_yuesao);
			listItemView.name.setText(order.getGold_name()+"阿姨");
		}
		else if(order.getOrder_type().equals(Order.ORDERTYPE_FUWU))
		{
			listItemView.image.setImageResource(R.drawable.index_menu_fuwu);
			listItemView.name.setText(order.getServer_name());
		}
		//填充状态文字
		if(order.getOrder_status().equals(Order.ORDERSTATUS_继续预定))
		{
			// Each status code from "0" to "4" has its own label and colour; codes "2" and "3"
			// share the blue colour.
			listItemView.status.setText("继续预定");
			listItemView.status.setTextColor(context.getResources().getColor(R.color.yellow_font_color)); 
		}
		else if(order.getOrder_status().equals(Order.ORDERSTATUS_预定中))
		{
			listItemView.status.setText("预定中");
			listItemView.status.setTextColor(context.getResources().getColor(R.color.fen_red));
		}
		else if(order.getOrder_status().equals(Order.ORDERSTATUS_已交易))
		{
			listItemView.status.setText("已交易");
			listItemView.status.setTextColor(context.getResources().getColor(R.color.blue_font_color));
		}
		else if(order.getOrder_status().equals(Order.ORDERSTATUS_已完成))
		{
			listItemView.status.setText("已完成");
			listItemView.status.setTextColor(context.getResources().getColor(R.color.blue_font_color));
		}else if(order.getOrder_status().equals(Order.ORDERSTATUS_已关闭))
		{
			listItemView.status.setText("已关闭");
			listItemView.status.setTextColor(context.getResources().getColor(R.color.grgray));
		}
		listItemView.ordertime.setText(CommonUtil.friendly_time(order.getOrder_time()));
		//处理评价开始和评价结束
		if(order.getOrder_status().equals(Order.ORDERSTATUS_已完成))
		{
			// The evaluation controls depend on status "3": isEval "0" shows the clickable
			// pingjia_start, and "1" shows pingjia_over instead.
			if(order.getIsEval().equals(Order.ORDEREVAL_未评价))
			{
				listItemView.pingjia_start.setVisibility(View.VISIBLE);
				// The tag is set again on every bind, so a recycled row's button carries the order
				// it shows now.
				listItemView.pingjia_start.setTag(order);
				listItemView.pingjia_start.setOnClickListener(onClickListener);
				listItemView.pingjia_over.setVisibility(View.GONE);
			}
			else if(order.getIsEval().equals(Order.ORDEREVAL_已评价))
			{
				listItemView.pingjia_start.setVisibility(View.GONE);
				listItemView.pingjia_over.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// INVISIBLE hides pingjia_start but keeps its space in the row, unlike GONE.
			listItemView.pingjia_start.setVisibility(View.INVISIBLE);
			listItemView.pingjia_over.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * One listener serves every row and tells callers apart only by view id. Only pingjia_start is
	 * handled.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.pingjia_start:
				// This is the Order that getView stored in the tag.
				Order order = (Order)v.getTag();
				Intent intent = new Intent(context, OrderYueSaoPingJiaActivity.class);
				// The YueSao screen is the default; only type "2" switches to the FuWu screen.
				if(order.getOrder_type().equals(Order.ORDERTYPE_YUESAO))
				{
					intent = new Intent(context, OrderYueSaoPingJiaActivity.class);
				}
				else if(order.getOrder_type().equals(Order.ORDERTYPE_FUWU))
				{
					intent = new Intent(context, OrderFuWuPingJiaActivity.class);
				}
				Bundle bundle = new Bundle();
				// The order travels under the key "order" as a Serializable, so Order must stay
				// Serializable.
				bundle.putSerializable("order", order);
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			}
		}
		
	}; 
	
	
	static class ListItemView { 
		private TextView name;
		private ImageView image;
		private TextView status;
		private TextView ordertime;
		private TextView pingjia_start;
		private TextView pingjia_over;
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
