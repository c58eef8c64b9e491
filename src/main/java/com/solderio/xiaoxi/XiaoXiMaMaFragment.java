/*
 * Shows a paged list of messages for the current user's mem_id, appending each page to dataList,
 * which the adapter reads. search requests page page_goto of page_size rows and sets pause.
 * onFinish clears pause, appends the rows, and either advances page_goto or marks the end.
 * ScrollListener loads the next page when scrolling settles on the last row, and a tap on a row
 * opens XiaoXiMaMaDetailActivity.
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
import com.solderio.xiaoxi.adapter.XiaoXiMaMaAdapter;
import com.solderio.xiaoxi.domain.MaMa;
import com.solderio.xiaoxi.domain.MaMaList;
import com.solderio.xiaoxi.http.HttpSearchMaMa;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class XiaoXiMaMaFragment extends MyFrament implements OnHttpFinishListener {
	
	private XiaoXiMaMaAdapter adapter;
	private ListView listView;
	private List<MaMa> dataList = new ArrayList<MaMa>();
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.xiaoxi_fragment,container,false);
		main_content.addView(view);
		listView=(ListView)main_content.findViewById(R.id.listview);
		listView.setFocusable(false);
		//设置适配器
		adapter = new XiaoXiMaMaAdapter(getActivity(),appContext, dataList);
		// The footer sits after all data rows, so the list counts dataList.size() + 1 rows while
		// it is attached.
		listView.addFooterView(module_prompt_footer);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener());
		listView.setOnItemClickListener(new MyOnItemClickListener());
		
		search();
		return messageLayout;
	}
	
	
	
	private void search(){
		// pause keeps ScrollListener from starting a second request for the same page until
		// onFinish clears it.
		pause=true;
		User user=UserUtils.getUser(appContext, userID);
		String mem_id=user.getMem_id();
		new HttpSearchMaMa(context, appContext,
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
		if (http instanceof HttpSearchMaMa) {
			HttpSearchMaMa httpSearchMaMa = (HttpSearchMaMa) http;
			// pause is cleared on failure too. page_goto is unchanged then, so the next search
			// asks for the same page.
			pause=false;
			if (!httpSearchMaMa.isSuccess) {
				updateErrorView();
			} else {

				MaMaList result = httpSearchMaMa.getResult();
				List<MaMa> domains=result.getList();
				dataList.addAll(domains);
				adapter.notifyDataSetChanged();
				// Example: with page_size "10", 10 rows advance page_goto, while 7 or 0 rows end
				// paging. At the end, the scroll listener and footer are removed so no further
				// request starts.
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
			// getCount includes the footer, so the last position is the footer row. Settling on it
			// with no request pending and more pages left loads the next page.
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
  		   // arg2 counts list rows; the footer row comes after all data and opens nothing.
  		   if (arg2 >= dataList.size()) return;
  		   // The detail screen shows this create_time as given and fetches only the title and
  		   // content.
  		   MaMa detail=dataList.get(arg2);
  		 Intent intent= new Intent();
 			intent.setClass(context, XiaoXiMaMaDetailActivity.class);
 			intent.putExtra("knowledge_id", detail.getKnowledge_id());
 			intent.putExtra("time", detail.getCreate_time());
 			startActivity(intent);
  	   }

  	   }
}
