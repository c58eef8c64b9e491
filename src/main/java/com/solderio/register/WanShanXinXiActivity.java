/*
 * Second registration step: takes the phone, password and code from the intent and collects a
 * nickname, region, due date, baby birth date and avatar. It sends all eight values in one
 * HttpWanShanXinXi request and closes when that request reports success. Each picker is started
 * for a result with its own request code, and onActivityResult writes each reply both into a
 * visible view and into the string field that is submitted. The avatar takes this path: system
 * content picker, then a resolved file path, then ImageCutZhengFangActivity with a timestamp file
 * name. The cropped result is shown with rounded corners, and its saved path is kept. Only the
 * nickname and region are required before submitting.
 */
package com.solderio.register;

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
import com.solderio.register.http.HttpWanShanXinXi;

public class WanShanXinXiActivity extends MainContentActivity implements
		View.OnClickListener, OnHttpFinishListener {

	private ImageView add_touxiang = null;// 用户头像
	private EditText nick = null;// 用户昵称
	private TextView address = null;// 用户所在地区
	private TextView yuchanqi = null;//用户预产期
	private TextView babybirth = null;//用户宝宝生期
	private TextView wancheng = null;// 用户点击完成按钮

	private String mobile_phone;
	private String password;
	private String yanzhengma;
	
	/**
	 * Holds the city ID from CitySelectActivity, not the shown name. An empty value means no
	 * region was chosen, and registerCheck rejects it.
	 */
	private String addresss = "";// 用户所在地区ID
	/**
	 * Both dates come from the picker's "date2" extra, and the clear icons reset them to "". They
	 * are optional and are sent even when empty.
	 */
	private String yuchanqiString = "";//用户预产期
	private String babybirthString = "";//用户宝宝生期
	
	private final static int RESULT_REQUEST_CODE = 0;//图片裁剪结束之后，点击保存，在返回时用的requestCode
	private final static int RESULT_SELECTYUCHANQI_CODE = 1;
	private final static int RESULT_SELECTBABYBIRTH_CODE = 2;
	private final static int RESULT_SELECTCITY_CODE = 3;
	
	/**
	 * These two codes differ only by SDK level, so onActivityResult can choose how to turn the
	 * returned URI into a file path.
	 */
	public final static int SELECT_PIC_KITKAT = 4; 
	public final static int SELECT_PIC = 5;
	
	public String imageUrl = "";
	public String fileUrl = "";
	private ImageView yuchanqi_clear,babybirth_clear;
	/**
	 * Path of the cropped JPEG saved by the crop screen. It stays null until a crop returns.
	 */
	private String imagepath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.activity_wanshanxinxi, null);
		main_content.addView(view);
		title.setText(getString(R.string.wanshanxinxi));
		updateSuccessView();
		initCommData();

		add_touxiang = (ImageView) findViewById(R.id.add_touxiang);
		nick = (EditText) findViewById(R.id.nick);
		address = (TextView) findViewById(R.id.address);
		yuchanqi = (TextView) findViewById(R.id.yuchanqi);
		babybirth = (TextView) findViewById(R.id.babybirth);
		wancheng = (TextView) findViewById(R.id.wancheng);
		yuchanqi_clear = (ImageView) findViewById(R.id.yuchanqi_clear);
		babybirth_clear = (ImageView) findViewById(R.id.babybirth_clear);
		
		yuchanqi_clear.setOnClickListener(this);
		babybirth_clear.setOnClickListener(this);
		add_touxiang.setOnClickListener(this);
		address.setOnClickListener(this);
		yuchanqi.setOnClickListener(this);
		babybirth.setOnClickListener(this);
		wancheng.setOnClickListener(this);
	}
	
	private void initCommData(){
		Intent intent = getIntent();
		// When the activity is started without these extras, as RegisterActivity.onFinish does,
		// all three fields stay null.
		mobile_phone = intent.getStringExtra("mobile_phone");
		password = intent.getStringExtra("password");
		yanzhengma = intent.getStringExtra("yanzhengma");
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			switch (view.getId()) {
			// 完成
			case R.id.wancheng:
				String nick = this.nick.getText().toString();
				if(registerCheck(nick, addresss)){
					// The eight values are passed positionally in this order: phone, password,
					// nickname, region ID, due date, birth date, image path, code.
					new HttpWanShanXinXi(context, appContext, "", this).execute(mobile_phone, password, nick, addresss, yuchanqiString, babybirthString, imagepath, yanzhengma);
				}
				break;
			// 上传头像
			case R.id.add_touxiang:
				pic();
				break;
			case R.id.address:
				selectCity();
				break;
			case R.id.yuchanqi:
				selectYuChanQi();
				break;
			case R.id.yuchanqi_clear:
				// Clearing resets both the shown text and the value that will be submitted.
				yuchanqi.setText("");
				yuchanqiString = "";
				break;
			case R.id.babybirth:
				selectBabyBirth();
				break;
			case R.id.babybirth_clear:
				babybirth.setText("");
				babybirthString = "";
				break;

			}
		}

	}
	
	private void selectCity(){
		Intent intent = new Intent(context, CitySelectActivity.class);
		startActivityForResult(intent, RESULT_SELECTCITY_CODE);
	}
	
	private void selectYuChanQi(){
		Intent intent = new Intent(context, LightThemeActivity.class);
		startActivityForResult(intent, RESULT_SELECTYUCHANQI_CODE);
	}
	
	private void selectBabyBirth(){
		Intent intent = new Intent(context, LightThemeActivity.class);
		startActivityForResult(intent, RESULT_SELECTBABYBIRTH_CODE);
	}

	/**
	 * Checks the nickname first and then the region ID. It toasts only the first failure and
	 * returns true only when both are non-empty.
	 */
	private boolean registerCheck(String nick, String addresss) {
		boolean result = false;
		String errMsg = null;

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
				result = true;
			}
		}
		return result;

	}
	
	
	private void pic() {
		// Asks any picker for openable JPEG content. The chosen item comes back to
		// onActivityResult.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);   
	    intent.addCategory(Intent.CATEGORY_OPENABLE);   
	    intent.setType("image/jpeg");   
	    // On KitKat and later the URI is resolved with CommonUtil.getPath. Earlier versions use a
	    // MediaStore DATA query instead.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
	        startActivityForResult(intent, SELECT_PIC_KITKAT);   
	    } else {  
	        startActivityForResult(intent, SELECT_PIC);  
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = null;
		super.onActivityResult(requestCode, resultCode, data);
		// 点击取消按钮的时候，不进行任何操作
		if (resultCode == RESULT_CANCELED) {

		} else {
			switch (requestCode) {
					case RESULT_REQUEST_CODE:
						if (data != null) {
							// The crop screen returns the compressed bytes and the saved file
							// path.
							getImageToView(data);
						}
					break;
					case RESULT_SELECTYUCHANQI_CODE:
						if (data != null) {
							String date2 = data.getStringExtra("date2");
							yuchanqi.setText(date2);
							yuchanqiString = date2;
						}
						break;
					case RESULT_SELECTBABYBIRTH_CODE:
						if (data != null) {
							String date2 = data.getStringExtra("date2");
							babybirth.setText(date2);
							babybirthString = date2;
						}
						break;
					case RESULT_SELECTCITY_CODE:
						if (data != null) {
							String cityid = data.getStringExtra("cityid");
							String cityname = data.getStringExtra("cityname");
							address.setText(cityname);
							// The ID is what gets submitted. The name is only displayed.
							addresss = cityid;
						}
						break;
					case SELECT_PIC_KITKAT:   
						Uri contentUri1 = data.getData();   
						imageUrl = CommonUtil.getPath(getApplicationContext(), contentUri1);  
						System.out.println("本地filePath:"+imageUrl);
						intent = new Intent(context, ImageCutZhengFangActivity.class);
						intent.putExtra("imagepath", imageUrl);
						// The file name is the current time in milliseconds plus ".jpg", so each
						// crop writes a new file instead of overwriting the last one.
						long names1 = System.currentTimeMillis();
						intent.putExtra("filename", names1+".jpg");
						startActivityForResult(intent, RESULT_REQUEST_CODE);
						break;
					
					case SELECT_PIC: 
						try {   
							String[] proj = { MediaStore.Images.Media.DATA };   
							Uri contentUri = data.getData();   
							// Reads the DATA column of the first row to get the file path. Any
							// failure here is caught and logged, and then no crop screen opens.
							Cursor cursor = managedQuery(contentUri, proj, null, null, null);   
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);      
							cursor.moveToFirst();   
							imageUrl = cursor.getString(column_index);  
							
							System.out.println("本地filePath:"+imageUrl);
							intent = new Intent(context, ImageCutZhengFangActivity.class);
							intent.putExtra("imagepath", imageUrl);
							long names = System.currentTimeMillis();
							intent.putExtra("filename", names+".jpg");
							startActivityForResult(intent, RESULT_REQUEST_CODE);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						break;
			
			}
		}
	}

	/**
	 * 将裁剪后的图片显示为头像，并记录图片路径
	 * 
	 * @param data
	 */
	private void getImageToView(Intent data) {
		Bitmap photo = null;
	
		// The bytes are decoded, shrunk again through ImageHelper.getSmallBitmap, decoded once
		// more, and given corners with radius argument 10.0 for display only.
		byte[] bis = data.getByteArrayExtra("bitmap");
		photo = BitmapFactory.decodeByteArray(bis, 0, bis.length);
		
		bis = ImageHelper.getSmallBitmap(photo).toByteArray();
		int len = bis.length;
		System.out.println("ssssssssss" + len);
		photo = BitmapFactory.decodeByteArray(bis, 0, bis.length);

		// 设置图片圆角
		photo = ImageHelper.getRoundedCornerBitmap(photo, 10.0F);
		Drawable drawable = new BitmapDrawable(photo);
		add_touxiang.setImageDrawable(drawable);
		// The saved file path, not the displayed bitmap, is what the submit request carries.
		imagepath = data.getStringExtra("imagepath");

	}

	
	@Override
	public void onFinish(HttpMain http){
		if(http instanceof HttpWanShanXinXi){
			HttpWanShanXinXi httpRegister = (HttpWanShanXinXi)http;
			// A failed request leaves the screen open so the user can submit again.
			if(httpRegister.isSuccess){
				finish();
			}
		}
	}

}
