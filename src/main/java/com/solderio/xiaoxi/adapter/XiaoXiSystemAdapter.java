package com.solderio.xiaoxi.adapter;

import java.util.List;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solderio.common.app.AppContext;
import com.solderio.xiaoxi.domain.SystemMsg;

public class XiaoXiSystemAdapter extends BaseAdapter {
	public XiaoXiSystemAdapter(Activity context, AppContext appContext, List<SystemMsg> data) {
	}
	public int getCount() { return 0; }
	public Object getItem(int position) { return null; }
	public long getItemId(int position) { return position; }
	public View getView(int position, View convertView, ViewGroup parent) { return null; }
}
