/*
 * Settings screen with a push-notification switch, feedback and change-password entries, and
 * logout. The switch state is stored through CommentUtils as the string "true" or "false", and an
 * empty value counts as off. A toggle updates the icon and the stored flag, sets the push-update
 * flag, and starts or stops the push service to match. Logout clears the stored login flag, user
 * id and user name, closes the activities held by AppManager, then opens MenuActivity.
 */
package com.solderio.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.app.AppManager;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.StringUtils;
import com.solderio.login.utils.CommentUtils;
import com.solderio.main.MainActivity;
import com.solderio.main.MenuActivity;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MySheZhiActivity extends MainContentActivity implements
		View.OnClickListener, OnHttpFinishListener {

	private ImageView xiaoxitixing;
	private RelativeLayout yijian;
	private RelativeLayout update;
	private TextView exit;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.my_shezhi_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.shezhi));
		updateSuccessView();

		mImageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_touxiang)
				.showImageForEmptyUri(R.drawable.default_touxiang)
				.showImageOnFail(R.drawable.default_touxiang)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		inits();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void inits() {
		xiaoxitixing = (ImageView) findViewById(R.id.xiaoxitixing);
		yijian = (RelativeLayout) findViewById(R.id.yijian);
		update = (RelativeLayout) findViewById(R.id.update);
		exit = (TextView) findViewById(R.id.exit);
		exit.setOnClickListener(this);
		xiaoxitixing.setOnClickListener(this);
		yijian.setOnClickListener(this);
		update.setOnClickListener(this);
		// sz_kg is shown only when the stored value is exactly "true"; any other value, including
		// empty, shows sz_gb.
		String tixing=CommentUtils.getIspush(appContext);
		if(!StringUtils.isEmpty(tixing)){
			if(tixing.equals("true")){
				xiaoxitixing.setImageResource(R.drawable.sz_kg);
			}else{
				xiaoxitixing.setImageResource(R.drawable.sz_gb);
			}
		}else{
			xiaoxitixing.setImageResource(R.drawable.sz_gb);
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.exit:
				// The login flag, user id and user name are cleared first. finishAllActivity then
				// closes the tracked activities before MenuActivity is started.
				CommentUtils.setIslogin(appContext,"false");
				CommentUtils.setUserid(appContext,"");
				CommentUtils.setUserName(appContext,"");
				AppManager.getAppManager().finishAllActivity();
				Intent intent2 = new Intent(context, MenuActivity.class);
				MainActivity.isupdate=true;
				startActivity(intent2);
				break;
			case R.id.xiaoxitixing:
				// The current state is read from storage, not from the icon. "true" turns push
				// off; any other value, including empty, turns it on. Each branch also sets the
				// push-update flag to "true".
				String tixing=CommentUtils.getIspush(appContext);
				if(!StringUtils.isEmpty(tixing)){
					if(tixing.equals("true")){
						xiaoxitixing.setImageResource(R.drawable.sz_gb);
						CommentUtils.setIspush(appContext, "false");
						CommentUtils.setIspushupdate(appContext, "true");
						initWithApiKey_stop();
					}else{
						xiaoxitixing.setImageResource(R.drawable.sz_kg);
						CommentUtils.setIspush(appContext, "true");
						CommentUtils.setIspushupdate(appContext, "true");
						initWithApiKey();
					}
				}else{
					xiaoxitixing.setImageResource(R.drawable.sz_kg);
					CommentUtils.setIspush(appContext, "true");
					CommentUtils.setIspushupdate(appContext, "true");
					initWithApiKey();
				}
				break;
			case R.id.yijian:
				Intent intent = new Intent(context, MyYiJianActivity.class);
				startActivity(intent);
				break;
			case R.id.update:
				//更改用户密码
				Intent intent1 = new Intent(context,
						MyUpdatePasswordActivity.class);
				startActivity(intent1);
				break;
			default:
				break;
			}
		}
	}

	private void initWithApiKey() {
		// Starts push with the API-key login type, using the meta value named "api_key" that
		// Utils.getMetaValue returns.
		PushManager.startWork(getApplicationContext(),
				PushConstants.LOGIN_TYPE_API_KEY,
				Utils.getMetaValue(MySheZhiActivity.this, "api_key"));

	}
	private void initWithApiKey_stop() {
		// Stops push on the application context, the same context that startWork uses.
		PushManager.stopWork(getApplicationContext());

	}

	@Override
	public void onFinish(HttpMain http) {

	}
}
