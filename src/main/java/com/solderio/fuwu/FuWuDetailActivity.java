/*
 * Shows one service, fetched by the server_id extra, and lets the user book it or open its
 * reviews. onCreate binds the views and starts HttpSearchFuWuDetail, and onFinish fills in the
 * name, content and image and keeps the result in fuwu, which the click handlers read. Booking
 * needs a logged-in user and posts HttpFuWuYuDing with that member's details. On success it sends
 * the order-refresh broadcast, opens OrderFuWuYuDingActivity with the order id and sn, and closes
 * this screen.
 */
package com.solderio.fuwu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.fuwu.domain.FuWu;
import com.solderio.fuwu.http.HttpFuWuYuDing;
import com.solderio.fuwu.http.HttpSearchFuWuDetail;
import com.solderio.login.LoginActivity;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;
import com.solderio.order.OrderFuWuYuDingActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class FuWuDetailActivity extends MainContentActivity implements OnHttpFinishListener {

	private FuWu fuwu;
	private ImageView server_pic;
	private TextView name,content;
	private RelativeLayout pingjia_layout,yuding;
	private String server_id;

	private DisplayImageOptions options;
	private ImageLoader mImageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.fuwu_detail_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.fuwudetail));

		server_id = getIntent().getStringExtra("server_id");

		server_pic = (ImageView) findViewById(R.id.server_pic);
		name = (TextView) findViewById(R.id.name);
		content = (TextView) findViewById(R.id.content);
		pingjia_layout = (RelativeLayout) findViewById(R.id.pingjia_layout);
		yuding = (RelativeLayout) findViewById(R.id.yuding);
		yuding.setOnClickListener(onClickListener);
		pingjia_layout.setOnClickListener(onClickListener);

		mImageLoader = ImageLoader.getInstance();
		// The stub, empty-URI and failure images are all the default avatar. RGB_565 uses half the
		// memory per pixel of ARGB_8888, and images are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_touxiang)
		.showImageForEmptyUri(R.drawable.default_touxiang)
		.showImageOnFail(R.drawable.default_touxiang)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();

		search();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.yuding:
				String islogin = CommentUtils.getIslogin(getApplicationContext());
				Intent intent = new Intent();
				// The login state is stored as the text "true"; any other value, including null,
				// sends the user to LoginActivity instead.
				if(islogin != null && islogin.equals("true")){
					userID = CommentUtils.getUserid(context);
					User user = UserUtils.getUser(appContext, userID);
					String mem_id = user.getMem_id();
					String nick_name = user.getNick_name();
					String mobile_phone = user.getMobile_phone();
					String real_name = user.getReal_name();
					// Service id and name come from the loaded detail in fuwu, and the current
					// city id goes out as the order area.
					new HttpFuWuYuDing(context,appContext,userID,FuWuDetailActivity.this).execute(fuwu.getServer_id(),fuwu.getServer_name(),mem_id,nick_name,mobile_phone,real_name,indexcityid);
				}else{
					intent.setClass(context, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.pingjia_layout:
				// Reviews open only once the detail has loaded; the member id is sent as an empty
				// string when no user is held.
				if(fuwu != null){
					Intent intent2 = new Intent(context,FuWuPingJiaActivity.class);
					intent2.putExtra("server_id", fuwu.getServer_id());
					String memid="";
					if(user!=null){
						memid=user.getMem_id();
					}
					intent2.putExtra("huiyuanid", memid);
					startActivity(intent2);
				}
				break;

			default:
				break;
			}
		}
	};

	private void search() {
		new HttpSearchFuWuDetail(context, appContext, userID, this).execute(server_id);
	}

	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchFuWuDetail) {
			HttpSearchFuWuDetail httpSearchFuWuDetail = (HttpSearchFuWuDetail) http;
			if (!httpSearchFuWuDetail.isSuccess) {
				updateErrorView();
			} else {
				fuwu = httpSearchFuWuDetail.getResult();
				mImageLoader.displayImage(fuwu.getServer_pic(), server_pic, options);
				name.setText(fuwu.getServer_name());
				content.setText(fuwu.getServer_content());
				updateSuccessView();
			}
		}else if(http instanceof HttpFuWuYuDing){
			HttpFuWuYuDing httpFuWuYuDing = (HttpFuWuYuDing)http;
			// A failed booking leaves the screen as it is and shows no message.
			if(httpFuWuYuDing.isSuccess){
				Intent intent = new Intent(context,OrderFuWuYuDingActivity.class);
				intent.putExtra("orderids", httpFuWuYuDing.getResult().getOrder_id());
				intent.putExtra("ordersns", httpFuWuYuDing.getResult().getOrder_sn());
				// Sending the broadcast before finishing lets any open order list reload and show
				// the new order.
				ApiClient.updateOrder(context);
				startActivity(intent);
				finish();
			}
		}
	}
}
