/*
 * Shows the personal-center screen: the stored user's avatar and nickname, plus rows that lead to
 * settings, sharing, about and store rating. onCreate builds mImageLoader and options before
 * inits(), which needs both. onRestart reloads the user, so profile edits show when the user
 * returns. Back presses go through handlers as a double-press exit: the first press arms isExit
 * and shows a toast, a message 1.5 s later disarms it, and a second press inside that window sets
 * MainActivity.isupdate and finishes.
 */
package com.solderio.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.beijing.wxapi.WXEntryActivity;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.ShowToast;
import com.solderio.common.wediget.CircularImage;
import com.solderio.login.utils.UserUtils;
import com.solderio.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MyActivity extends MainContentActivity implements View.OnClickListener,
		OnHttpFinishListener {

	private CircularImage touxiang_image;
	private TextView nickname;
	private RelativeLayout shezhi;
	private RelativeLayout fenxiang;
	private RelativeLayout guanyu;
	private RelativeLayout pingjia;

	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	/**
	 * Set by the first back press and cleared by delayed message 1; only handlers reads it.
	 */
	protected boolean isExit = false;

	Handler handlers = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 0 is sent by onKeyDown on each back press.
			case 0:
				if (!isExit) {
					isExit = true;
					// Example: a press at t=0 arms isExit and message 1 clears it at t=1500 ms. A
					// second press at t=1000 ms exits, while one at t=2000 ms only arms it again.
					handlers.sendEmptyMessageDelayed(1, 1500);
					ShowToast.showToast(
							"再按一次返回键退出", context);
				} else {
					// MainActivity.isupdate is set before this screen closes.
					MainActivity.isupdate=true;
					finish();
				}
				break;
			case 1:
				isExit = false;
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.my_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.gerenzhongxin));
		btn_back.setVisibility(View.GONE);
		updateSuccessView();

		mImageLoader = ImageLoader.getInstance();
		// The stub, empty-URI and failure cases all fall back to the default avatar. RGB_565 uses
		// 2 bytes per pixel instead of ARGB_8888's 4.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_touxiang)
				.showImageForEmptyUri(R.drawable.default_touxiang)
				.showImageOnFail(R.drawable.default_touxiang).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		inits();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void inits() {
		touxiang_image = (CircularImage) findViewById(R.id.touxiang_image);
		nickname = (TextView) findViewById(R.id.nickname);
		shezhi = (RelativeLayout) findViewById(R.id.shezhi);
		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		guanyu = (RelativeLayout) findViewById(R.id.guanyu);
		pingjia = (RelativeLayout) findViewById(R.id.pingjia);

		shezhi.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		guanyu.setOnClickListener(this);
		pingjia.setOnClickListener(this);

		touxiang_image.setOnClickListener(this);

		// user comes from MainContentActivity and must already be set when onCreate reaches
		// inits().
		mImageLoader.displayImage(user.getHead_url(),
				touxiang_image, options);
		nickname.setText(user.getNick_name());
	}

	@Override
	protected void onRestart() {
		// Reloads the user from storage rather than reusing the held object, so changes to avatar
		// and nickname made in the pushed screens appear on return.
		user=UserUtils.getUser(context, userID);
		mImageLoader.displayImage(user.getHead_url(),
				touxiang_image, options);
		nickname.setText(user.getNick_name());
		super.onRestart();
	}

	private void pingfen() {
		// This opens this app's page through the market: scheme; with no store app it says so.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			appContext.showHanderMessage("未找到应用市场");
		}
	}

	private void fenxiang() {
		Intent intent = new Intent(context, WXEntryActivity.class);
		Bundle bundle = new Bundle();
		// The share text goes in as a Serializable extra under "text", with "isInit" set to true,
		// for WXEntryActivity to read.
		bundle.putSerializable(
				"text",
				"选月嫂，哪家强? 妈妈无忧帮您忙！发现一款超好用的选月嫂神器，快去试试吧。http://www.app-share.example/page/Default.asp?pageID=11");
		bundle.putSerializable("isInit", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Each clickable row maps to one screen or action; any other id is ignored.
		if (v != null) {
			switch (v.getId()) {
			case R.id.touxiang_image:
				//更改用户资料
				Intent intent1 = new Intent(context,
						MyUpdateUserInfoActivity.class);
				startActivity(intent1);
				break;
			case R.id.shezhi:
				Intent intent = new Intent(context, MySheZhiActivity.class);
				startActivity(intent);
				break;
			case R.id.fenxiang:
				fenxiang();
				break;
			case R.id.guanyu:
				Intent intent2 = new Intent(context, MyGuanYuActivity.class);
				startActivity(intent2);
				break;
			case R.id.pingjia:
				pingfen();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onFinish(HttpMain http) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is handled here; other keys go on to the system.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key so the default back behaviour does not run; handlers
			// decides whether to exit.
			handlers.sendEmptyMessage(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
