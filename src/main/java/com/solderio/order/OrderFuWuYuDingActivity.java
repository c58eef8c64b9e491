/*
 * Shows one service booking order and lets the user change its visit date and requirement before
 * confirming it. onCreate reads the order id and number from the Intent and loads the order with
 * HttpSearchOrderFuWu, and onFinish fills the views through initData. The update button toggles an
 * edit mode held in isupdate. Edit mode enables the text field and attaches click handling to the
 * date row, which opens a date picker answered in onActivityResult, and to the confirm row, which
 * sends HttpServerVerifyReserve. A successful reservation refreshes orders through
 * ApiClient.updateOrder and closes the screen.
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
import com.solderio.common.datapicker.LightThemeActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.wediget.CircularImage;
import com.solderio.fuwu.http.HttpServerVerifyReserve;
import com.solderio.login.domain.User;
import com.solderio.login.utils.UserUtils;
import com.solderio.order.domain.OrderFuWu;
import com.solderio.order.http.HttpSearchOrderFuWu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class OrderFuWuYuDingActivity extends MainContentActivity implements OnHttpFinishListener {

	private TextView ordersn,yudingdate,num,name,yuding_text;
	private EditText content;
	/**
	 * False means view mode and true means edit mode; only the update button flips it.
	 */
	private boolean isupdate;
	
	private CircularImage fuwu_image;
	
	private RelativeLayout yuding;
	private String orderids;
	private String ordersns;
	
	private OrderFuWu orderFuWu;
	
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = inflater.inflate(R.layout.order_fuwu_yuding_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.fuwuyuding));
		// The base class's update button is made visible here and serves as the edit/cancel
		// toggle.
		btn_update.setVisibility(View.VISIBLE);
		btn_update.setOnClickListener(onClickListener);
		initCommomData();
		ordersn=(TextView) findViewById(R.id.ordersn);
		fuwu_image=(CircularImage) findViewById(R.id.fuwu_image);
		name=(TextView) findViewById(R.id.name);
		yudingdate=(TextView) findViewById(R.id.yudingdate);
		content=(EditText) findViewById(R.id.content);
		// Starts read-only; only edit mode enables typing.
		content.setEnabled(false);
		content.addTextChangedListener(watcher); 
		num=(TextView) findViewById(R.id.num);
		yuding=(RelativeLayout) findViewById(R.id.yuding);
		yuding_text=(TextView) findViewById(R.id.yuding_text);
		
		ordersn.setText(ordersns);
		mImageLoader=ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_touxiang)// 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_touxiang)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(
				R.drawable.default_touxiang)// 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY).build();// 创建配置过得DisplayImageOption对象
		// Called after options is built, so initData can use it for the picture once the lookup
		// returns.
		search();
	
	}
	
	private void initData(){
		if(orderFuWu!=null){
			name.setText(orderFuWu.getServer_name());
			yudingdate.setText(orderFuWu.getStart_time());
			content.setText(orderFuWu.getRequirement());
			mImageLoader.displayImage(orderFuWu.getServer_pic(),fuwu_image,options);
		}
	}
	
	private void initCommomData(){
		Intent intent=getIntent();
		orderids=intent.getStringExtra("orderids");
		ordersns=intent.getStringExtra("ordersns");
	}
	
	/**
	 * 通过日历选择上门日期的请求码
	 */
	private static final int RESULT_SELECTSTARTDATE_CODE = 1;
	/**
	 * Keeps the requirement at no more than 200 characters and the counter in step. Truncating
	 * with setText re-enters this method, which then reports 200/200 from the else branch.
	 */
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
				// Reachable only in edit mode, because the date row receives this listener only
				// when edit mode is entered.
				case R.id.yudingdate:
					selectStartdate();
					break;
				case R.id.btn_update:
					// Entering edit mode attaches the listeners and enables input. Leaving it
					// detaches them again, so taps on the date and confirm rows do nothing, but
					// the date or text entered while editing is not restored.
					if(!isupdate){
						isupdate=true;
						yudingdate.setOnClickListener(onClickListener);
						yuding.setOnClickListener(onClickListener);
						content.setEnabled(true);
						btn_update.setText("取消");
						yuding.setBackgroundResource(R.color.fen_red);
						yuding_text.setText("确认预订");
					}else{
						isupdate=false;
						yudingdate.setOnClickListener(null);
						yuding.setOnClickListener(null);
						content.setEnabled(false);
						btn_update.setText("修改");
						yuding.setBackgroundResource(R.color.order_yuding_color_gray);
						yuding_text.setText("预订中");
					}
					break;
				// The date row must hold text, while the requirement may be empty. The execute
				// arguments go in this order: member id, order id, chosen date, requirement.
				case R.id.yuding:
					User user = UserUtils.getUser(appContext, userID);
					final String mem_id = user.getMem_id();
					String startdate=yudingdate.getText().toString();
					String contents=content.getText().toString();
					if("".equals(startdate)){
						appContext.showHanderMessage("请选择服务时间");
						return;
					}
					new HttpServerVerifyReserve(context, appContext, userID, OrderFuWuYuDingActivity.this).execute(mem_id,orderids,startdate,contents);
					break;
			}
		}
	};
	private void selectStartdate() {
		Intent intent = new Intent(context, LightThemeActivity.class);
		// The request code lets onActivityResult recognise the picker's reply.
		startActivityForResult(intent, RESULT_SELECTSTARTDATE_CODE);
	}
	
	
	/**
	 * 回填日期
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the current date untouched.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case RESULT_SELECTSTARTDATE_CODE:
			if (data != null) {
				data.getStringExtra("date1");
				String date2 = data.getStringExtra("date2");
				// Only the date2 extra is shown in the date row, and that text is what the confirm
				// step sends.
				yudingdate.setText(date2);
			}
			break;
		}
	
	}
	//请求接口
	private void search() {
		new HttpSearchOrderFuWu(context, appContext, userID, this)
				.execute(orderids);
	}
	@Override
	public void tryagain() {
		search();
	}
	
	@Override
	public void onFinish(HttpMain http) {
			if(http instanceof HttpServerVerifyReserve) {
				HttpServerVerifyReserve httpServerVerifyReserve = (HttpServerVerifyReserve) http;
				// On failure nothing happens here, so the screen stays in edit mode and the user
				// can confirm again.
				if (httpServerVerifyReserve.isSuccess) {
					ApiClient.updateOrder(context);
					finish();
				}
			}else if(http instanceof HttpSearchOrderFuWu){
				HttpSearchOrderFuWu httpSearchOrderFuWu = (HttpSearchOrderFuWu) http;
				if(!httpSearchOrderFuWu.isSuccess) {
					updateErrorView();
				}else if (httpSearchOrderFuWu.isSuccess) {
					orderFuWu = httpSearchOrderFuWu.getResult();
					initData();
					updateSuccessView();
				}
			}
	}
	

}
