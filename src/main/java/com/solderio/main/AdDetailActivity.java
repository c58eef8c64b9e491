/*
 * Shows an advert's detail page: the screen inflates its layout into the inherited content area
 * and titles it with the "des" intent extra. It then loads a page into a WebView with JavaScript
 * enabled. The page address is built from the API base path, the searchAddetail path and the
 * "advert_id" extra.
 */
package com.solderio.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.http.Urls;
import com.solderio.common.listener.OnHttpFinishListener;

public class AdDetailActivity extends MainContentActivity  implements OnHttpFinishListener{
	private WebView webview;
	private String dess;
	private String advert_id;
	private LinearLayout weblayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view=inflater.inflate(R.layout.ad_detail_activity,null);
		main_content.addView(view);
		dess=getIntent().getStringExtra("des");
		advert_id=getIntent().getStringExtra("advert_id");
		title.setText(dess);
		updateSuccessView();
		weblayout=(LinearLayout) findViewById(R.id.weblayout);
		webview=(WebView) findViewById(R.id.webwiew);
		webview.getSettings().setJavaScriptEnabled(true);  
		webview.setWebViewClient(new WebViewClientDemo());//设置WebViewClient类，页面在应用内部显示
		search();
		// A missing "advert_id" extra leaves advert_id null, and string concatenation then appends
		// "&advert_id=null".
		webview.loadUrl(ApiClient.getPath()+Urls.searchAddetail+"&advert_id="+advert_id);  
	}
	private void search() {
	}
	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		
	}
	//系统调用的回调函数
	private class WebViewClientDemo extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps every followed link inside this
			// WebView.
			view.loadUrl(url);
			return true;
		}
	}
}
