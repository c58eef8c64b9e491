/*
 * Shows a read-only view of one service booking order, identified by the order id and order number
 * passed in the launching Intent. onCreate reads those extras, wires up the views and starts an
 * HttpSearchOrderFuWu lookup. onFinish receives the result, stores it in orderFuWu and fills the
 * views through initData, or switches to the error view if the lookup failed. The shared orderFuWu
 * field also controls the rating row, which opens FuWuPingJiaActivity with the loaded service id.
 */
package com.solderio.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.wediget.CircularImage;
import com.solderio.fuwu.FuWuPingJiaActivity;
import com.solderio.order.domain.Order;
import com.solderio.order.domain.OrderFuWu;
import com.solderio.order.http.HttpSearchOrderFuWu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class OrderFuWuSeeActivity extends MainContentActivity implements OnHttpFinishListener {

	private TextView ordersn,yudingdate,num,name,yuding_text;
	private EditText content;
	
	private CircularImage fuwu_image;
	
	private RelativeLayout pingjia_layout,yuding;
	private String orderids;
	private String ordersns;
	/**
	 * Comes from the "isvisible" extra and defaults to false when that extra is absent; it decides
	 * whether the rating row is shown at all.
	 */
	private boolean isvisible;
	
	/**
	 * Null until a lookup succeeds; while it is null, both initData and the rating click do
	 * nothing.
	 */
	private OrderFuWu orderFuWu;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = inflater.inflate(R.layout.order_fuwu_see_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.fuwuyuding));
		// Must run before search() and before ordersn is set, because orderids and ordersns are
		// read from the Intent here.
		initCommomData();
		ordersn=(TextView) findViewById(R.id.ordersn);
		name=(TextView) findViewById(R.id.name);
		fuwu_image=(CircularImage) findViewById(R.id.fuwu_image);
		yudingdate=(TextView) findViewById(R.id.yudingdate);
		content=(EditText) findViewById(R.id.content);
		// The requirement text is display-only here, but the watcher still fires when initData
		// calls setText, so the counter shows the length of the loaded text.
		content.setEnabled(false);
		//监听edittext改变
		content.addTextChangedListener(watcher); 
		num=(TextView) findViewById(R.id.num);
		yuding=(RelativeLayout) findViewById(R.id.yuding);
		yuding_text=(TextView) findViewById(R.id.yuding_text);
		
		pingjia_layout=(RelativeLayout) findViewById(R.id.pingjia_layout);
		pingjia_layout.setOnClickListener(onClickListener);
		
		if(isvisible){
			pingjia_layout.setVisibility(View.VISIBLE);
		}else{
			pingjia_layout.setVisibility(View.GONE);
		}
		
		ordersn.setText(ordersns);
		search();
		mImageLoader=ImageLoader.getInstance();
		// Used by displayImage for the service picture: the default avatar appears while loading,
		// for an empty URI and on failure, and images are decoded as RGB_565 and cached in memory
		// and on disc.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_touxiang)// 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_touxiang)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(
				R.drawable.default_touxiang)// 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY).build();// 创建配置过得DisplayImageOption对象

	}
	
	private void initData(){
		if(orderFuWu!=null){
			name.setText(orderFuWu.getServer_name());
			yudingdate.setText(orderFuWu.getStart_time());
			content.setText(orderFuWu.getRequirement());
			mImageLoader.displayImage(orderFuWu.getServer_pic(),fuwu_image,options);
			// The three status checks are independent; a status that matches none of them leaves
			// the label text from the layout unchanged.
			if(orderFuWu.getOrder_status().equals(Order.ORDERSTATUS_已交易)){
				yuding_text.setText("已交易");
			}
			if(orderFuWu.getOrder_status().equals(Order.ORDERSTATUS_已完成)){
				yuding_text.setText("已完成");
			}
			if(orderFuWu.getOrder_status().equals(Order.ORDERSTATUS_已关闭)){
				yuding_text.setText("已关闭");
			}
		}
	}
	
	private void initCommomData(){
		Intent intent=getIntent();
		orderids=intent.getStringExtra("orderids");
		ordersns=intent.getStringExtra("ordersns");
		isvisible=intent.getBooleanExtra("isvisible",false);
	}
	
	// editchangecontent watch
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
									int count) {
		
		}
	
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									   int after) {
		
		}
	
		@Override
		public void afterTextChanged(Editable s) {
			// Caps the text at 200 characters, e.g. a 250-character requirement is cut to its
			// first 200. That setText fires this method again, which then takes the else branch
			// and also shows 200/200.
			if (s.toString().length() > 200) {
				content.setText(s.toString().substring(0, 200));
				num.setText("200/200");
			} else {
				num.setText(s.toString().length() + "/200");
			}
		}
	};
	
	View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.pingjia_layout:
				// Taps are ignored until the order has loaded, because the server id comes from
				// orderFuWu.
				if(orderFuWu!=null){
					Intent intent=new Intent(context,FuWuPingJiaActivity.class);
					intent.putExtra("server_id", orderFuWu.getServer_id());
					// When no user is logged in, an empty member id is sent instead of leaving the
					// extra out.
					String memid="";
					if(user!=null){
						memid=user.getMem_id();
					}
					intent.putExtra("huiyuanid", memid);
					startActivity(intent);
				}
				break;
			}
		}
	};
	
	//请求接口
	private void search() {
		new HttpSearchOrderFuWu(context, appContext, userID, this)
				.execute(orderids);
	}

	@Override
	public void tryagain() {
		// Repeats the same lookup using the orderids kept from the Intent.
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchOrderFuWu) {
			HttpSearchOrderFuWu httpSearchOrderFuWu = (HttpSearchOrderFuWu) http;
			// On failure any earlier orderFuWu is kept and only the error view is shown.
			if (!httpSearchOrderFuWu.isSuccess) {
				updateErrorView();
			} else if (httpSearchOrderFuWu.isSuccess) {
				orderFuWu = httpSearchOrderFuWu.getResult();
				initData();
				updateSuccessView();
			}
		}
	
	} 
}
