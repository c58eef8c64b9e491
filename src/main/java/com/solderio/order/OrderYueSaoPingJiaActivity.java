/*
 * Lets the member rate a finished yuesao order with stars, text and up to three gallery photos.
 * The Order comes from the "order" extra, and its order id and gold id load the yuesao's surname
 * and head picture. Picked photos fill paths and images in order. Pressing sure sends the order
 * id, member id, gold id, star count, text and all three paths, and a successful reply calls
 * ApiClient.updateOrder and finishes.
 */
package com.solderio.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.solderio.common.utils.CommonUtil;
import com.solderio.common.wediget.CircularImage;
import com.solderio.order.domain.Order;
import com.solderio.order.http.HttpSearchOrderGoldInfo;
import com.solderio.order.http.HttpgoldEval;
import com.solderio.yuesao.domain.YueSao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 评价已完成的月嫂订单，最多晒三张图
 */
public class OrderYueSaoPingJiaActivity extends MainContentActivity implements OnHttpFinishListener {

	/**
	 * Request code that onActivityResult checks to recognise the picker's result.
	 */
	private static final int SELECT_PIC = 1;
	private Order order;
	private TextView ordersn,yuesao_name;
	private CircularImage yuesao_touxiang;
	private EditText content;
	private ImageView image_add;
	private ImageView[] stars = new ImageView[5];
	private ImageView[] images = new ImageView[3];
	/**
	 * Starts as empty strings, so slots with no photo are still sent, as "".
	 */
	private String[] paths = {"", "", ""};
	/**
	 * starNum is 0 until a star is tapped; picNum counts the photos picked so far and is the next
	 * free slot in paths and images.
	 */
	private int starNum,picNum;

	private ImageLoader mImageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.order_yuesao_pingjia_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.pingjia));
		order = (Order) getIntent().getSerializableExtra("order");

		ordersn = (TextView) findViewById(R.id.ordersn);
		yuesao_touxiang = (CircularImage) findViewById(R.id.yuesao_touxiang);
		yuesao_name = (TextView) findViewById(R.id.yuesao_name);
		content = (EditText) findViewById(R.id.content);
		stars[0] = (ImageView) findViewById(R.id.one);
		stars[1] = (ImageView) findViewById(R.id.two);
		stars[2] = (ImageView) findViewById(R.id.three);
		stars[3] = (ImageView) findViewById(R.id.four);
		stars[4] = (ImageView) findViewById(R.id.five);
		for (ImageView star : stars) {
			star.setOnClickListener(onClickListener);
		}
		images[0] = (ImageView) findViewById(R.id.image_one);
		images[1] = (ImageView) findViewById(R.id.image_two);
		images[2] = (ImageView) findViewById(R.id.image_three);
		image_add = (ImageView) findViewById(R.id.image_add);
		image_add.setOnClickListener(onClickListener);
		findViewById(R.id.sure).setOnClickListener(onClickListener);
		ordersn.setText(order.getOrder_sn());

		mImageLoader = ImageLoader.getInstance();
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
			switch (v.getId()) {
			case R.id.sure:
				new HttpgoldEval(context, appContext, userID, OrderYueSaoPingJiaActivity.this).execute(
						order.getOrder_id(), user.getMem_id(), order.getGold_id(), starNum + "", content.getText().toString(),
						paths[0], paths[1], paths[2]);
				break;
			case R.id.image_add:
				pic();
				break;
			default:
				// 点第几颗星即评几星
				for (int i = 0; i < stars.length; i++) {
					if (stars[i] == v) {
						starNum = i + 1;
					}
				}
				// Tapping the second star sets starNum 2, so indices 0 and 1 show selected and 2
				// to 4 unselected.
				for (int i = 0; i < stars.length; i++) {
					stars[i].setImageResource(i < starNum ? R.drawable.yuesao_pingjia : R.drawable.yuesao_pingjia_unsel);
				}
				break;
			}
		}
	};

	/**
	 * 从相册选图
	 */
	private void pic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// Only JPEG content is requested, and CATEGORY_OPENABLE limits the picker to items that
		// can be opened as a stream.
		intent.setType("image/jpeg");
		startActivityForResult(intent, SELECT_PIC);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result, or a URI that CommonUtil.getPath cannot turn into a path,
		// leaves picNum and the slots unchanged.
		if (resultCode != RESULT_CANCELED && requestCode == SELECT_PIC && data != null) {
			String path = CommonUtil.getPath(getApplicationContext(), data.getData());
			if (path != null) {
				paths[picNum] = path;
				images[picNum].setImageBitmap(BitmapFactory.decodeFile(path));
				images[picNum].setVisibility(View.VISIBLE);
				picNum++;
				// After the third photo picNum reaches 3, equal to images.length, and the add
				// button is hidden, so this button can never fill a slot past index 2.
				if (picNum == images.length) {
					image_add.setVisibility(View.GONE);
				}
			}
		}
	}

	private void search() {
		new HttpSearchOrderGoldInfo(context, appContext, userID, this).execute(order.getOrder_id(), order.getGold_id());
	}

	@Override
	public void tryagain() {
		search();
	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchOrderGoldInfo) {
			HttpSearchOrderGoldInfo httpSearchOrderGoldInfo = (HttpSearchOrderGoldInfo) http;
			// tryagain repeats this lookup with the same order and gold ids.
			if (!httpSearchOrderGoldInfo.isSuccess) {
				updateErrorView();
			} else {
				YueSao yuesao = httpSearchOrderGoldInfo.getResult();
				yuesao_name.setText(yuesao.getSurname() + "阿姨");
				mImageLoader.displayImage(yuesao.getHead_pic(), yuesao_touxiang, options);
				updateSuccessView();
			}
		} else if (http instanceof HttpgoldEval) {
			// Nothing changes on failure, so the photos, stars and text stay for another try.
			if (http.isSuccess) {
				ApiClient.updateOrder(context);
				finish();
			}
		}
	}
}
