/*
 * Lets the signed-in user edit their profile (nickname, area, the yuchanqi and babybirth dates and
 * a head image) and submits it through HttpupdateUserInfo. onCreate inflates the layout into the
 * inherited main_content, wires each tappable view to onClick, and initData fills the fields from
 * the inherited user. Taps on address, yuchanqi, babybirth and add_touxiang start picker
 * activities. onActivityResult then writes each returned value into both the visible view and a
 * backing string field, and the submit sends those backing strings rather than the view text. The
 * head image takes two hops: a gallery pick launches ImageCutZhengFangActivity, whose result
 * reaches getImageToView and sets imagepath, and onFinish closes the screen once the update
 * reports success.
 */
package com.solderio.my;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.city.CitySelectActivity;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.datapicker.LightThemeActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.CommonUtil;
import com.solderio.common.utils.ImageHelper;
import com.solderio.login.domain.User;
import com.solderio.login.utils.UserUtils;
import com.solderio.my.http.HttpupdateUserInfo;
import com.solderio.register.ImageCutZhengFangActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MyUpdateUserInfoActivity extends MainContentActivity implements View.OnClickListener,OnHttpFinishListener{

	private ImageView add_touxiang = null; // 添加头像
	private EditText nick = null;
	private TextView address = null;
	private TextView yuchanqi = null;
	private TextView babybirth = null;
	private TextView wancheng= null;
	private ImageView yuchanqi_clear;
	private ImageView babybirth_clear;

	/**
	 * Area id sent to the server, while the address TextView shows the area's display name, so the
	 * two must always be updated together.
	 */
	private String addresss = "";
	/**
	 * Value sent for the yuchanqi date, kept in step with the yuchanqi TextView by
	 * onActivityResult and by the clear button.
	 */
	private String yuchanqiString = "";
	private String babybirthString = "";
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	/**
	 * Local file path of the picked gallery image, handed to the crop activity as its imagepath
	 * extra.
	 */
	public String imageUrl = "";
	public String fileUrl = "";
	/**
	 * Request codes for startActivityForResult must stay distinct, because onActivityResult
	 * switches on them to decide which field a result fills.
	 */
	private static final int RESULT_REQUEST_CODE = 0;// 相册图片截图回来
	private static final int RESULT_SELECTYUCHANQI_CODE = 1;
	private static final int RESULT_SELECTBABYBIRTH_CODE = 2;
	private static final int RESULT_SELECTCITY_CODE = 3;
	/**
	 * The gallery pick uses one of these two codes depending on API level, since the returned Uri
	 * is resolved to a file path differently in each branch.
	 */
	public static final int SELECT_PIC_KITKAT = 4;
	public static final int SELECT_PIC = 5;
	/**
	 * Path of the cropped head image reported by the crop activity; it is null until a crop
	 * completes and is passed as the last argument of the update request.
	 */
	private String imagepath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// view, inflater, main_content, title, user, context and appContext come from
		// MainContentActivity; the layout is added into its content container instead of being set
		// as the whole content view.
		view = inflater.inflate(R.layout.activity_wanshanxinxi, null);
		main_content.addView(view);
		title.setText(getString(R.string.gerenxinxi));
		this.updateSuccessView();
		this.initCommData();

		add_touxiang = (ImageView) this.findViewById(R.id.add_touxiang);
		nick = (EditText) this.findViewById(R.id.nick);
		address = (TextView) this.findViewById(R.id.address);
		yuchanqi = (TextView) this.findViewById(R.id.yuchanqi);
		babybirth = (TextView) this.findViewById(R.id.babybirth);
		wancheng = (TextView) this.findViewById(R.id.wancheng);
		yuchanqi_clear = (ImageView) this.findViewById(R.id.yuchanqi_clear);
		babybirth_clear = (ImageView) this.findViewById(R.id.babybirth_clear);
		yuchanqi_clear.setOnClickListener(this);
		babybirth_clear.setOnClickListener(this);
		add_touxiang.setOnClickListener(this);
		address.setOnClickListener(this);
		yuchanqi.setOnClickListener(this);
		babybirth.setOnClickListener(this);
		wancheng.setOnClickListener(this);

		// 初始化imageloader
		mImageLoader = ImageLoader.getInstance();
		// The ws_tx drawable is shown while loading, for an empty Uri and on failure, so the
		// avatar slot is never blank; RGB_565 uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ws_tx) // 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.ws_tx) // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ws_tx) // 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)// 设置最常见的解码图片配置
		.imageScaleType(ImageScaleType.EXACTLY)  // 设置图片以如何的编码方式显示 
		.build();                                       // 创建配置过得DisplayImageOption对象  
		// Must run after the views are found and options is built, because it writes into those
		// views and passes options to displayImage.
		this.initData();
	}

	private void initCommData() {
	}

	// 获取初始化数据
	private void initData() {
		nick.setText(user.getNick_name());
		
		// The backing strings start from the stored user, so submitting without touching a field
		// resends its current value.
		addresss = user.getArea_id();
		address.setText(user.getArea_des());
		babybirthString=user.getBaby_birthday();
		babybirth.setText(user.getBaby_birthday());
		yuchanqiString=user.getPre_date();
		yuchanqi.setText(user.getPre_date());

		mImageLoader.displayImage(user.getHead_url(),
				add_touxiang, options);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			int viewId = v.getId();
			// This local nick shadows the EditText field of the same name, hence this.nick below.
			String nick="";
			switch (viewId) {
			case R.id.wancheng:
                 nick=this.nick.getText().toString();
                 // mem_id is read from a user freshly loaded through UserUtils rather than from
                 // the inherited user field.
                 User user = UserUtils.getUser(appContext, userID);
         		 String mem_id=user.getMem_id();
				// The request starts only if registerCheck passes; argument order must match the
				// para indexes read in HttpupdateUserInfo: mem_id, nick, area id, yuchanqi,
				// babybirth, image path.
				if (registerCheck(nick, addresss)) {
					new HttpupdateUserInfo(context,appContext, userID, this).execute(mem_id, nick, addresss, yuchanqiString, babybirthString,imagepath);
				}
				break;
			case R.id.add_touxiang:
				pic();
				break;
			case R.id.address:
				this.selectCity();
				break;
			case R.id.yuchanqi:
				this.selectYuChanQi();
				break;
			case R.id.yuchanqi_clear:
				// Clearing also empties the backing string, so the next submit sends an empty date
				// instead of the old one.
				yuchanqi.setText("");
                 yuchanqiString = "";
				
				break;
			case R.id.babybirth:
				this.selectBabyBirth();
				break;
			case R.id.babybirth_clear:
				babybirth.setText("");
                 babybirthString = "";
				break;
			}
		}
	}

	/**
	 * 选择地址
	 */
	private void selectCity() {
		Intent intent = new Intent(context, CitySelectActivity.class);
		startActivityForResult(intent, this.RESULT_SELECTCITY_CODE);
		
	}

	/**
	 * 选择预产期
	 */
	private void selectYuChanQi() {
		// The same date picker serves both date fields; only the request code tells
		// onActivityResult which field receives its date2 extra.
		Intent intent = new Intent(context, LightThemeActivity.class);
		startActivityForResult(intent, this.RESULT_SELECTYUCHANQI_CODE);
		
	}

	/**
	 * 选择宝宝生日
	 */
	private void selectBabyBirth() {
		Intent intent = new Intent(context, LightThemeActivity.class);
		startActivityForResult(intent, this.RESULT_SELECTBABYBIRTH_CODE);
	}
	/**
	 * Checks the nickname first and then the area id, toasting only the first failure and
	 * returning true only when both are non-empty; for example, with both empty only the nickname
	 * message appears and false is returned.
	 */
	private boolean registerCheck(String nick, String addresss) {

		String errMsg = null;
		boolean ispass = false;
		if (nick == null || nick.equals("")) {
			errMsg = "请填写昵称";
		}
		if (errMsg != null) {
			Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (addresss == null || addresss.equals("")) {
				errMsg = "请选择所在地区";
			}
			if (errMsg != null) {
				Toast.makeText(getApplicationContext(), errMsg,
						Toast.LENGTH_SHORT).show();
			} else {
				ispass = true;
			}
		}
		return ispass;
	}
	/**
	 * 
	 * 添加头像
	 */
	private void pic() {
		// Asks for openable JPEG content; below KITKAT (API 19) the result returns under
		// SELECT_PIC, otherwise under SELECT_PIC_KITKAT, which decides how onActivityResult
		// resolves the Uri.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/jpeg");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// Pick an image from Gallery
			startActivityForResult(intent, SELECT_PIC);

		} else {
			startActivityForResult(intent, SELECT_PIC_KITKAT);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers change nothing.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case RESULT_REQUEST_CODE:
				if (data != null) {
					getImageToView(data);
				}
				break;
			case RESULT_SELECTYUCHANQI_CODE:
				if (data != null) {
					// The date picker returns its chosen date in the date2 extra; the view text
					// and backing string get the same value.
					String date2 = data.getStringExtra("date2");
					yuchanqi.setText(date2);
                    yuchanqiString = date2;
				}
				break;
			case RESULT_SELECTBABYBIRTH_CODE:
				if (data != null) {
					String date2 = data.getStringExtra("date2");
					babybirth.setText(date2);
	                babybirthString =  date2;
				}
				break;
			case RESULT_SELECTCITY_CODE:
				if (data != null) {
					// The city name goes to the TextView, while the id goes to addresss, which
					// registerCheck and the submit both read.
					String cityid = data.getStringExtra("cityid");
					String cityname = data.getStringExtra("cityname");
					address.setText(cityname);
	                addresss =  cityid;
				}
				break;
			case SELECT_PIC_KITKAT://API>=19执行
				Uri contentUri = data.getData();
				// CommonUtil.getPath turns the content Uri into a file path that the crop activity
				// can open.
				imageUrl=CommonUtil.getPath(getApplicationContext(), contentUri);
				System.out.println("本地filePath:" + imageUrl);

				Intent intent1 = new Intent(context,ImageCutZhengFangActivity.class);
				intent1.putExtra("imagepath",imageUrl);
				// The current time in milliseconds names the cropped file, so each crop gets a
				// distinct file name.
				long name = System.currentTimeMillis();
				intent1.putExtra("filename", name+".jpg");
				// RESULT_REQUEST_CODE brings the cropped result back to getImageToView.
				startActivityForResult(intent1, RESULT_REQUEST_CODE);
				
				break;
			case SELECT_PIC:
				try {
					// On older APIs the path is read from the MediaStore DATA column of the
					// returned Uri; an exception in this lookup is printed and the crop is not
					// started.
					String[] proj = { MediaStore.Images.Media.DATA };
					Uri selectedUri = data.getData();
					Cursor cursor = managedQuery(selectedUri, proj, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					imageUrl = cursor.getString(column_index);

					System.out.println("本地filePath:" + imageUrl);

					Intent intent2 = new Intent(context,ImageCutZhengFangActivity.class);
					intent2.putExtra("imagepath",imageUrl);
					long names = System.currentTimeMillis();
					intent2.putExtra("filename", names+".jpg");
					startActivityForResult(intent2, RESULT_REQUEST_CODE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	/**
	 * 获取图片
	 *
	 * @param picdata
	 */
	private void getImageToView(Intent picdata) {
		// Decodes the crop result's bytes, shrinks them with ImageHelper.getSmallBitmap, decodes
		// the smaller bytes again and rounds the corners with radius 10 for the preview; the
		// upload uses the imagepath extra instead of these bitmaps.
		byte[] bis=picdata.getByteArrayExtra("bitmap");
		Bitmap photo1 = BitmapFactory.decodeByteArray(bis, 0, bis.length);
		byte[] bb=ImageHelper.getSmallBitmap(photo1).toByteArray();
		int l=bb.length;
		System.out.println("ssssssssss"+l);
		Bitmap photo2 = BitmapFactory.decodeByteArray(bb, 0, bb.length);
		photo2 = ImageHelper.getRoundedCornerBitmap(photo2, 10.0F);
		Drawable drawable = new BitmapDrawable(photo2);
		add_touxiang.setImageDrawable(drawable);
		imagepath=picdata.getStringExtra("imagepath");
	}
	@Override
	public void onFinish(HttpMain http) {
		// Only a successful HttpupdateUserInfo closes the screen; on failure the task has already
		// shown its message and the user stays to retry.
		if (http instanceof HttpupdateUserInfo) {
			HttpupdateUserInfo httpupdateUserInfo = (HttpupdateUserInfo) http;
			if (httpupdateUserInfo.isSuccess) {
				
                finish();
				
			}
		}
	}
}
