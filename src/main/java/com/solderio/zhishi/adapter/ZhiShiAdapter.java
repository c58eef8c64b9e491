/*
 * Binds a list of ZhiShi records to the rows of a list view. Each row shows the record's problem
 * text and an icon picked by its classification code. The list passed to the constructor is held
 * by reference, not copied, so getCount and getView see any later change to it on their next call.
 */
package com.solderio.zhishi.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.app.AppContext;
import com.solderio.zhishi.domain.ZhiShi;

import java.util.List;

public class ZhiShiAdapter extends BaseAdapter {
    @SuppressWarnings("unused")
	private AppContext appContext;

    /* 上下文 */
    private Activity context;

    /*
     * 列表形式展现
     */

    private LayoutInflater listContainer; // 视图容器
    private List<ZhiShi> listItems;// 数据

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

	public ZhiShiAdapter(Activity context, AppContext appContext, List<ZhiShi> data) {
        this.context = context;
        this.appContext = appContext;
        // Built once from the activity and reused for every row that has to be inflated.
        listContainer = LayoutInflater.from(context);
        listItems = data;
    }

    public void onDestory() {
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
        // The id is simply the position, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        // convertView is null when the list has no recycled row to hand over. Only then is the
        // layout inflated, and its two child views are looked up once and kept in a ListItemView
        // stored as the row's tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.index_zhishi_item, null);
            listItemView = new ListItemView();
            listItemView.zhishi_icon = (ImageView) convertView.findViewById(R.id.zhishi_icon);
            listItemView.zhishi_msg = (TextView) convertView.findViewById(R.id.zhishi_msg);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        ZhiShi domain = listItems.get(position);
        listItemView.zhishi_msg.setText(domain.getProblem());
        // Classification must be non-null here. Only yqzs, yezs and qtzs set an icon; any other
        // code, qbzs included, sets none, so the image view keeps what the layout or the reused
        // row already showed.
        if(domain.getClassification().equals("yqzs")){
        	listItemView.zhishi_icon.setImageResource(R.drawable.zhishi_yqzs);
        }else if(domain.getClassification().equals("yezs")){
        	listItemView.zhishi_icon.setImageResource(R.drawable.zhishi_yezs);
        }else if(domain.getClassification().equals("qtzs")){
        	listItemView.zhishi_icon.setImageResource(R.drawable.zhishi_qtzs);
        }
        
        

        return convertView;
    }

    /**
     * Holder kept in each row's tag so a reused row gets its child views without another lookup.
     */
    static class ListItemView { // 自定义控件集合
        private ImageView zhishi_icon;
        private TextView zhishi_msg;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Android's Observable throws IllegalArgumentException for a null observer; this check
        // turns a null argument into a no-op.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
