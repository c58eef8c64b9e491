/*
 * Lists the current user's system messages page by page, keeping every loaded row in dataList for
 * the adapter. Each search sends mem_id, page_goto and page_size and sets pause until onFinish
 * runs. onFinish appends the rows, then either moves to the next page or stops paging. Reaching
 * the footer row while idle loads more, and tapping a row opens XiaoXiSystemDetailActivity with
 * its msg_id.
 */
package com.solderio.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MyFrament;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.login.domain.User;
import com.solderio.login.utils.UserUtils;
import com.solderio.xiaoxi.adapter.XiaoXiSystemAdapter;
import com.solderio.xiaoxi.domain.SystemMsg;
import com.solderio.xiaoxi.domain.SystemMsgList;
import com.solderio.xiaoxi.http.HttpSearchSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class XiaoXiSystemFragment extends MyFrament implements OnHttpFinishListener {
	
	private XiaoXiSystemAdapter adapter;
	private ListView listView;
	private List<SystemMsg> dataList = new ArrayList<SystemMsg>();
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.xiaoxi_fragment,container,false);
		main_content.addView(view);
		listView=(ListView)main_content.findViewById(R.id.listview);
		listView.setFocusable(false);
		//设置适配器
		adapter = new XiaoXiSystemAdapter(getActivity(),appContext, dataList);
		// The footer is the last row, after every data row, for as long as paging continues.
		listView.addFooterView(module_prompt_footer);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener());
		listView.setOnItemClickListener(new MyOnItemClickListener());
		
		search();
		return messageLayout;
	}
	
	private void search(){
		// Set before the request so a scroll event cannot start a duplicate load. onFinish is the
		// only place here that clears it.
		pause=true;
		User user=UserUtils.getUser(appContext, userID);
		String mem_id=user.getMem_id();
		new HttpSearchSystem(context, appContext,
				userID, this).execute(mem_id,page_goto+"",page_size);
	}

	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			default:
				break;
			}
			
			
		}
	};
	
	
	/**
	 * 重新刷新
	 */
	public void tryagain(){
		init();
		search();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchSystem) {
			HttpSearchSystem httpSearchSystem = (HttpSearchSystem) http;
			// Cleared on both outcomes. After a failure, page_goto has not moved, so a retry or
			// scroll loads the same page.
			pause=false;
			if (!httpSearchSystem.isSuccess) {
				updateErrorView();
			} else {

				SystemMsgList result = httpSearchSystem.getResult();
				List<SystemMsg> domains=result.getList();
				dataList.addAll(domains);
				adapter.notifyDataSetChanged();
				// Only a full page keeps paging going. Example: page_size "20" with 20 rows gives
				// page_goto + 1, while 15 rows set isend, drop the listener and footer, and show
				// the end-of-list message.
				if (domains.size() > 0 && domains.size()==Integer.parseInt(page_size)) {
					page_goto++;
				}else{
					isend=true;
					listView.setOnScrollListener(null);
					listView.removeFooterView(module_prompt_footer);
					appContext.showHanderMessage(getString(R.string.prompt_endpage));
				}
				updateSuccessView();
			}
		}
	}
	
	
	class ScrollListener implements AbsListView.OnScrollListener{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The footer counts in getCount, so this fires when the footer row is visible, no
			// request is pending and isend is false.
			if (view.getLastVisiblePosition()==view.getCount()-1 && !isend && !pause && view.getCount()>0) {
				search();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	}
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {  
  	   @Override  
  	   public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {  
  		   // The footer comes after the data rows; a tap on it opens nothing.
  		   if (arg2 >= dataList.size()) return;
  		   SystemMsg detail=dataList.get(arg2);
  		 Intent intent= new Intent();
 			intent.setClass(context, XiaoXiSystemDetailActivity.class);
 			// The detail screen needs only msg_id and fetches everything else itself.
 			intent.putExtra("msg_id", detail.getMsg_id());
 			startActivity(intent);
  	   }

  	   }
}
