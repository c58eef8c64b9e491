/*
 * Loads one record by gold_id, fills the profile views and lets the user view work photos, play a
 * video, read reviews or book. onCreate reads the extras, binds the views and starts
 * HttpSearchYueSaoDetail. onFinish stores the result in yuesao, which the click handlers check
 * before acting, so taps made before the load do nothing. Booking sends HttpYueSaoYuDing with the
 * stored user's details, and its success opens either the order screen or the booking screen,
 * depending on isOrderYueSao, then closes this one. Photo taps rebuild photoDetails from the
 * cached file names so the viewer gets every loaded picture.
 */
package com.solderio.yuesao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.potodetail.PhotoDetailActivity;
import com.solderio.common.potodetail.entity.PhotoDetail;
import com.solderio.common.utils.AsyncImageLoader_Image;
import com.solderio.common.utils.CallbackImpl_Image;
import com.solderio.common.utils.MD5;
import com.solderio.common.utils.StringUtils;
import com.solderio.common.wediget.CircularImage;
import com.solderio.login.LoginActivity;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;
import com.solderio.order.OrderYueSaoYuDingActivity;
import com.solderio.yuesao.domain.YueSao;
import com.solderio.yuesao.http.HttpSearchYueSaoDetail;
import com.solderio.yuesao.http.HttpYueSaoYuDing;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YueSaoDetailActivity extends MainContentActivity implements OnHttpFinishListener {
	
	/**
	 * Null until the detail request succeeds; the booking, video and review handlers use it as the
	 * sign that details are loaded.
	 */
	private YueSao yuesao;
	private CircularImage yuesao_touxiang;
	private ImageView pic_one,pic_two,pic_three;
	private TextView yuesao_name,yuesao_age,yuesao_jingyan,yuesao_jiguan,yuesao_price,special;
	private RelativeLayout video_layout,pingjia_layout,yuding;
	/**
	 * orderid defaults to "" when absent so the booking request always gets a string.
	 */
	private String gold_id,orderid,isVisible;
	private boolean isOrderYueSao,isvisiteupdate;
	
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;
	private AsyncImageLoader_Image asyncImageLoader;

	/**
	 * Rebuilt on each photo tap; holds cache paths only for the non-empty work picture fields, in
	 * slot order.
	 */
	private List<PhotoDetail> photoDetails = new ArrayList<PhotoDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.yuesao_detail_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.yuesaodetail));

		isVisible = getIntent().getStringExtra("isVisible");
		orderid = getIntent().getStringExtra("orderid");
		isvisiteupdate = getIntent().getBooleanExtra("isvisiteupdate", false);
		isOrderYueSao = getIntent().getBooleanExtra("isOrderYueSao", false);
		if(orderid == null)orderid="";
		gold_id = getIntent().getStringExtra("gold_id");
		
		yuesao_touxiang = (CircularImage) findViewById(R.id.yuesao_touxiang);
		yuesao_name = (TextView) findViewById(R.id.yuesao_name);
		yuesao_age = (TextView) findViewById(R.id.yuesao_age);
		yuesao_jingyan = (TextView) findViewById(R.id.yuesao_jingyan);
		yuesao_jiguan = (TextView) findViewById(R.id.yuesao_jiguan);
		yuesao_price = (TextView) findViewById(R.id.yuesao_price);
		special = (TextView) findViewById(R.id.special);
		pic_one = (ImageView) findViewById(R.id.pic_one);
		pic_two = (ImageView) findViewById(R.id.pic_two);
		pic_three = (ImageView) findViewById(R.id.pic_three);
		video_layout = (RelativeLayout) findViewById(R.id.video_layout);
		pingjia_layout = (RelativeLayout) findViewById(R.id.pingjia_layout);
		yuding = (RelativeLayout) findViewById(R.id.yuding);
		yuding.setOnClickListener(onClickListener);
		// Any value of isVisible, even an empty one, greys out the bar and removes its listener,
		// so booking cannot start from this screen.
		if(isVisible != null){
			yuding.setBackgroundResource(R.color.order_yuding_color_gray);
			yuding.setOnClickListener(null);
		}
		video_layout.setOnClickListener(onClickListener);
		pingjia_layout.setOnClickListener(onClickListener);
		
		// The head picture goes through the shared ImageLoader with the default avatar for stub,
		// empty and failed loads; work pictures use the separate asyncImageLoader.
		mImageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_touxiang) 
		.showImageForEmptyUri(R.drawable.default_touxiang) 
		.showImageOnFail(R.drawable.default_touxiang) 
		.cacheInMemory(true) 
		.cacheOnDisc(true) 
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		
		asyncImageLoader = new AsyncImageLoader_Image(context);
		// Runs last, once every view is bound, since onFinish writes straight into them.
		search();
	}
	
	private void initPhotos(){
		// Cleared first so repeated taps do not pile up duplicate entries.
		photoDetails.clear();
		String path1 = yuesao.getWork_pic1();
		String path2 = yuesao.getWork_pic2();
		String path3 = yuesao.getWork_pic3();
		if(!StringUtils.isEmpty(path1)){
			// The cache name is the MD5 of the path plus its extension, taken only when the last
			// "." comes after the last "/": "x/pic.jpg" keeps ".jpg", "a.b/pic" gets none. It must
			// match the name loadImage computes for the same path, or the tapped picture is not
			// found.
			String imagename = MD5.getMD5(path1) + (path1.lastIndexOf(".")>path1.lastIndexOf("/")?path1.substring(path1.lastIndexOf(".")):"");
			// The viewer is given the local cache path, not the remote one.
			String cachePath = ApiClient.DIR_IMAGE_CAMERA + imagename;
			PhotoDetail photoDetail = new PhotoDetail();
			photoDetail.setImagepath(cachePath);
			photoDetails.add(photoDetail);
		}
		if(!StringUtils.isEmpty(path2)){
			String imagename = MD5.getMD5(path2) + (path2.lastIndexOf(".")>path2.lastIndexOf("/")?path2.substring(path2.lastIndexOf(".")):"");
			String cachePath = ApiClient.DIR_IMAGE_CAMERA + imagename;
			PhotoDetail photoDetail = new PhotoDetail();
			photoDetail.setImagepath(cachePath);
			photoDetails.add(photoDetail);
		}
		if(!StringUtils.isEmpty(path3)){
			String imagename = MD5.getMD5(path3) + (path3.lastIndexOf(".")>path3.lastIndexOf("/")?path3.substring(path3.lastIndexOf(".")):"");
			String cachePath = ApiClient.DIR_IMAGE_CAMERA + imagename;
			PhotoDetail photoDetail = new PhotoDetail();
			photoDetail.setImagepath(cachePath);
			photoDetails.add(photoDetail);
		}
	}
	
	/**
	 * position is the picture's slot, 0 to 2; the viewer starts at this picture's place in the list.
	 */
	private void loadImage(ImageView itemImage,final String url,final int position){
		itemImage.setTag(url);
		itemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same naming rule as initPhotos, so the tapped picture's path can be matched
					// in the rebuilt list.
					String imagename = MD5.getMD5(url) + (url.lastIndexOf(".")>url.lastIndexOf("/")?url.substring(url.lastIndexOf(".")):"");
					String cachePath = ApiClient.DIR_IMAGE_CAMERA + imagename;
					Log.i("kj", "path:"+cachePath);
					File file = new File(cachePath);
					Log.i("kj", "file:"+file.exists());
					// A tap does nothing until the picture exists in the cache folder.
					if(file.exists()){
						initPhotos();
						// The index is found by matching cache paths: if work_pic1 is empty and
						// the second picture is tapped, its entry is at index 0.
						int index = 0;
						while (!photoDetails.get(index).getImagepath().equals(cachePath)) index++;
						Intent intent = new Intent();
						intent.setClass(context, PhotoDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("position", index);
						// The cast holds because photoDetails is an ArrayList, which is
						// Serializable.
						bundle.putSerializable("photos", (Serializable) photoDetails);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					// Any failure in the lookup or launch is printed and the tap is ignored.
					e.printStackTrace();
				}
			}
		});
		CallbackImpl_Image callbackImpl_Image = new CallbackImpl_Image(itemImage);
		// Loading is asynchronous; the callback is built around this ImageView so the picture can
		// be placed when it arrives.
		asyncImageLoader.loadDrawable(url, callbackImpl_Image);
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.yuding:
				String islogin = CommentUtils.getIslogin(getApplicationContext());
				Intent intent = new Intent();
				if(islogin != null && islogin.equals("true")){
					// Booking needs the stored user's details; yuesao must already be loaded,
					// since the detail request fills it. The member may have just logged in from here.
					if(yuesao == null){// 详情还没查到时不预订，同视频
						break;
					}
					userID = CommentUtils.getUserid(context);
					User user = UserUtils.getUser(appContext, userID);
					String mem_id = user.getMem_id();
					String nick_name = user.getNick_name();
					String mobile_phone = user.getMobile_phone();
					String real_name = user.getReal_name();
					// Arguments are positional: order id (empty for a new booking), member id,
					// nickname, phone, real name, gold id, city id; the reply arrives in onFinish.
					new HttpYueSaoYuDing(context,appContext,userID,YueSaoDetailActivity.this).execute(orderid,mem_id,nick_name,mobile_phone,real_name,yuesao.getGold_id(),indexcityid);
				}else{
					// After returning from login the bar can be tapped again to book.
					intent.setClass(context, LoginActivity.class);
					startActivity(intent);
				}
				
				break;
			case R.id.video_layout:
				if(yuesao != null){
					// A missing or empty video path shows a message instead of opening the player.
					if(yuesao.getVedio_path()==null || yuesao.getVedio_path().equals("")){
						
						appContext.showHanderMessage("此月嫂未上传视频");
					}else{
						Intent intent1 = new Intent(context,VideoPlayActivity.class);
						intent1.putExtra("url", yuesao.getVedio_path());
						startActivity(intent1);
					}
				}
				
				break;
			case R.id.pingjia_layout:
				if(yuesao != null){
					// Reviews are keyed by the loaded record's gold_id rather than the extra.
					Intent intent2 = new Intent(context,YueSaoPingJiaActivity.class);
					intent2.putExtra("gold_id", yuesao.getGold_id());
					startActivity(intent2);
				}
				
				
				break;

			default:
				break;
			}
		}
	};
	
	private void search() {
		new HttpSearchYueSaoDetail(context, appContext, userID, this).execute(gold_id);
	}

	@Override
	public void tryagain() {
		// Retry repeats the same lookup by gold_id.
		search();
	}
	
	
	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchYueSaoDetail) {
			HttpSearchYueSaoDetail httpSearch = (HttpSearchYueSaoDetail) http;
			if (!httpSearch.isSuccess) {
				updateErrorView();
			} else {
				if (httpSearch.isSuccess) {
					yuesao = httpSearch.getResult();

					// An empty head picture address still shows the default avatar through the
					// options.
					mImageLoader.displayImage(yuesao.getHead_pic(), yuesao_touxiang, options);

					// Each empty picture slot is hidden, so the visible ones keep their order,
					// work_pic1 to work_pic3.
					if(yuesao.getWork_pic1()!= null && !yuesao.getWork_pic1().equals("")){
						loadImage(pic_one, yuesao.getWork_pic1(), 0);
					}else {
						pic_one.setVisibility(View.GONE);
					}
					if(yuesao.getWork_pic2()!= null && !yuesao.getWork_pic2().equals("")){
						loadImage(pic_two, yuesao.getWork_pic2(), 1);
					}else {
						pic_two.setVisibility(View.GONE);
					}
					if(yuesao.getWork_pic3()!= null && !yuesao.getWork_pic3().equals("")){
						loadImage(pic_three, yuesao.getWork_pic3(), 2);
					}else {
						pic_three.setVisibility(View.GONE);
					}

					yuesao_name.setText(yuesao.getSurname()+"阿姨");
					yuesao_age.setText(yuesao.getAge()+"岁");
					yuesao_jingyan.setText(yuesao.getWork_hours()+"年经验                     ");
					yuesao_jiguan.setText("籍贯："+yuesao.getPlace_origin());
					yuesao_price.setText(yuesao.getPrice()+"元");
					special.setText(yuesao.getSpecial());
					
					
					updateSuccessView();
				}
			}
		}else if(http instanceof HttpYueSaoYuDing){
			HttpYueSaoYuDing httpSearchYueSaoYuDing = (HttpYueSaoYuDing)http;
			if(httpSearchYueSaoYuDing.isSuccess){
				Intent intent = new Intent(context,YueSaoYuDingActivity.class);
				// isOrderYueSao comes from the list screen when an existing order is being
				// changed; the reply's order id and number open that order's screen.
				if(isOrderYueSao){
					intent.setClass(context, OrderYueSaoYuDingActivity.class);
					intent.putExtra("orderids", httpSearchYueSaoYuDing.getResult().getOrder_id());
					intent.putExtra("ordersns", httpSearchYueSaoYuDing.getResult().getOrder_sn());
					intent.putExtra("isvisiteupdate", isvisiteupdate);
					// Both branches call ApiClient.updateOrder and finish, so this screen does not
					// stay on the back stack after a booking.
					ApiClient.updateOrder(context);
					startActivity(intent);
					finish();
				}else{
					Bundle bundle = new Bundle();
					// The reply is handed on under "yuding", the same extra name the list screen
					// passes to the booking screen.
					bundle.putSerializable("yuding", httpSearchYueSaoYuDing.getResult());
					intent.putExtras(bundle);
					startActivity(intent);
					ApiClient.updateOrder(context);
					finish();
				}
				
			}
		}
	}
}
