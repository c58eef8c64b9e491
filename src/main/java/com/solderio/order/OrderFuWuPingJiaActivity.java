/*
 * Lets the member rate a finished service order. The Order arrives as the Serializable "order"
 * extra, and its order id and server id fetch the server's name and picture. The star buttons and
 * the text box build the review. Pressing sure sends the order id, member id, server id, star
 * count and text, and only a successful reply calls ApiClient.updateOrder and closes the screen.
 */
package com.solderio.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.fuwu.domain.FuWu;
import com.solderio.order.domain.Order;
import com.solderio.order.http.HttpSearchOrderSeverInfo;
import com.solderio.order.http.HttpSeverEval;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 评价已完成的服务订单
 */
public class OrderFuWuPingJiaActivity extends MainContentActivity implements OnHttpFinishListener {

	private Order order;
	private TextView ordersn,name;
	private ImageView server_pic;
	private EditText content;
	private ImageView[] stars = new ImageView[5];
	/**
	 * Zero until a star is tapped, so submitting without one sends "0".
	 */
	private int starNum;

	private ImageLoader mImageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.order_fuwu_pingjia_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.pingjia));
		order = (Order) getIntent().getSerializableExtra("order");

		ordersn = (TextView) findViewById(R.id.ordersn);
		server_pic = (ImageView) findViewById(R.id.server_pic);
		name = (TextView) findViewById(R.id.name);
		content = (EditText) findViewById(R.id.content);
		stars[0] = (ImageView) findViewById(R.id.one);
		stars[1] = (ImageView) findViewById(R.id.two);
		stars[2] = (ImageView) findViewById(R.id.three);
		stars[3] = (ImageView) findViewById(R.id.four);
		stars[4] = (ImageView) findViewById(R.id.five);
		for (ImageView star : stars) {
			star.setOnClickListener(onClickListener);
		}
		findViewById(R.id.sure).setOnClickListener(onClickListener);
		ordersn.setText(order.getOrder_sn());

		mImageLoader = ImageLoader.getInstance();
		// Every missing, empty or failed picture falls back to default_touxiang. RGB_565 stores
		// each pixel in two bytes with no alpha.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_touxiang)
		.showImageForEmptyUri(R.drawable.default_touxiang)
		.showImageOnFail(R.drawable.default_touxiang)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY).build();
		search();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Checked first and returns, so the star loops below run only for star taps.
			if (v.getId() == R.id.sure) {
				new HttpSeverEval(context, appContext, userID, OrderFuWuPingJiaActivity.this).execute(
						order.getOrder_id(), user.getMem_id(), order.getServer_id(), starNum + "", content.getText().toString());
				return;
			}
			// 点第几颗星即评几星
			for (int i = 0; i < stars.length; i++) {
				if (stars[i] == v) {
					starNum = i + 1;
				}
			}
			// Repaints all five stars from starNum: tapping the third star gives starNum 3, so
			// indices 0 to 2 show selected and 3 to 4 unselected.
			for (int i = 0; i < stars.length; i++) {
				stars[i].setImageResource(i < starNum ? R.drawable.yuesao_pingjia : R.drawable.yuesao_pingjia_unsel);
			}
		}
	};

	private void search() {
		new HttpSearchOrderSeverInfo(context, appContext, userID, this).execute(order.getOrder_id(), order.getServer_id());
	}

	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchOrderSeverInfo) {
			HttpSearchOrderSeverInfo httpSearchOrderSeverInfo = (HttpSearchOrderSeverInfo) http;
			if (!httpSearchOrderSeverInfo.isSuccess) {
				// tryagain repeats this same lookup with the same order and server ids.
				updateErrorView();
			} else {
				FuWu fuwu = httpSearchOrderSeverInfo.getResult();
				name.setText(fuwu.getServer_name());
				mImageLoader.displayImage(fuwu.getServer_pic(), server_pic, options);
				updateSuccessView();
			}
		} else if (http instanceof HttpSeverEval) {
			// A failed evaluation leaves the screen open with the chosen stars and text.
			if (http.isSuccess) {
				ApiClient.updateOrder(context);
				finish();
			}
		}
	}
}
