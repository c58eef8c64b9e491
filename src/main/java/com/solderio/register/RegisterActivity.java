/*
 * Collects the phone number, verification code and password for the first registration step and
 * then hands them to WanShanXinXiActivity, which sends them to the server. Tapping the get-code
 * button with a non-empty phone number starts an HttpgetYanzhengma request and a one-second Timer.
 * The Timer posts a message each tick to the handler, which counts the button down and re-enables
 * it at zero. When the request reports success through onFinish, isHuoqu is set, and registerCheck
 * requires that flag. registerCheck tests its fields in a fixed order and stops at the first
 * failure.
 */
package com.solderio.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.register.http.HttpRegister;
import com.solderio.register.http.HttpgetYanzhengma;

import java.util.Timer;
import java.util.TimerTask;

/*
 *用户注册界面： 校验字段有：
 * 1.是否同意《宝贝回家用户条例》；
 * 2.手机号
 * 3.验证码（需先获取验证码，由服务器在注册时校验）
 * 4.密码（至少8位的数字或字母）
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends MainContentActivity implements
		View.OnClickListener, OnHttpFinishListener {

	private TextView xieyi_tiaoli;// 《宝贝回家用户条例》
	private TextView xieyi = null;// 同意协议
	private EditText username = null;// 用户手机号
	private EditText yanzhengma = null;// 用户输入的验证码
	private EditText password = null;// 用户密码
	private TextView register = null;// “注册”按钮
	private TextView btn_huoqu = null; // “获取验证码”按钮
	/**
	 * Flipped on each tap of the agreement view and kept equal to that view's selected state.
	 */
	private boolean isAgreed = false;// 是否同意协议
	/**
	 * Set only in onFinish after a successful code request, and it stays true for the rest of the
	 * activity.
	 */
	private boolean isHuoqu = false;// 是否已获取验证码
	private TimerTask task;

	/**
	 * Replaced by a new Timer on every accepted get-code tap and cancelled by the handler at zero
	 * or in onDestroy.
	 */
	private Timer timer = null;
	/**
	 * Seconds left in the countdown. The handler reads and changes it on the main thread.
	 */
	private int num = 60;
	// 60S到了以后，显示获取验证码
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Timer ticks run on a background thread, so the button is updated here through the
			// handler instead. Trace: the first tick at 1 s shows "60" and sets num to 59. The
			// tick at 61 s finds num at 0, shows "0" and at once restores the label, so the button
			// stays disabled for about 61 s.
			btn_huoqu.setText(String.valueOf(num));
			if (num == 0) {
				timer.cancel();
				num = 60;
				btn_huoqu.setText("获取验证码");
				btn_huoqu.setBackgroundResource(R.drawable.zc_huoqu);
				// Re-attaches the listener that initHuoqu removed, which ends the disabled period.
				btn_huoqu.setOnClickListener(RegisterActivity.this);
			} else {
				num--;
				super.handleMessage(msg);
			}
		}
	};
	/**
	 * The whole password must be at least 8 ASCII letters or digits. For example, "abc12345"
	 * passes, while "abc1234" (7 characters) and "abc-1234" (a hyphen) fail.
	 */
	private String passwordRegex = "^[0-9a-zA-Z]{8,}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.activity_register, null);
		main_content.addView(view);
		title.setText(getString(R.string.regeister));
		updateSuccessView();

		xieyi = (TextView) findViewById(R.id.xieyi);
		xieyi_tiaoli = (TextView) findViewById(R.id.xieyi_tiaoli);
		username = (EditText) findViewById(R.id.username);
		yanzhengma = (EditText) findViewById(R.id.yanzhengma);
		password = (EditText) findViewById(R.id.password);
		register = (TextView) findViewById(R.id.register);
		btn_huoqu = (TextView) findViewById(R.id.btn_huoqu);
		register.setOnClickListener(this);
		xieyi.setOnClickListener(this);
		xieyi_tiaoli.setOnClickListener(this);
		btn_huoqu.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			String username, userpass, yanzheng;
			switch (view.getId()) {
			// 注册
			case R.id.register:
				username = this.username.getText().toString();
				userpass = password.getText().toString();
				yanzheng = yanzhengma.getText().toString();
				if (registerCheck(username, userpass, yanzheng)) {
					Intent intent = new Intent(context,
							WanShanXinXiActivity.class);
					intent.putExtra("mobile_phone", username);
					intent.putExtra("password", userpass);
					intent.putExtra("yanzhengma", yanzheng);
					startActivity(intent);
					// Registration is not sent from here. The three values travel as extras, and
					// this screen closes so that back navigation skips it.
					finish();
				}
				break;
			// 点击获取验证码
			case R.id.btn_huoqu:
				String usernames = this.username.getText().toString();
				//输入手机号码才可以获取验证码
				if (usernames == null || "".equals(usernames)) {
					// The code request needs a phone number, so an empty field only shows a
					// prompt.
					appContext.showHanderMessage(getString(R.string.prompt_mobiletel));
				} else {
					// The request is started with the typed phone number. Its outcome comes back
					// to onFinish, not here.
					HttpgetYanzhengma http = new HttpgetYanzhengma(context,appContext, "", this);
					http.execute(usernames);
					// The countdown starts at once, whatever the request returns. Removing the
					// listener blocks a second timer while one is running.
					initHuoqu();
				}
				break;

			// 点击同意协议
			case R.id.xieyi:
				if (isAgreed) {// 取消协议
					xieyi.setSelected(false);
					isAgreed = false;
				} else {// 同意协议
					xieyi.setSelected(true);
					isAgreed = true;
				}
				break;

			// 点击宝贝回家用户条例
			case R.id.xieyi_tiaoli:
				Intent intents = new Intent(context, YongHuTiaoLiActivity.class);
				startActivity(intents);
				break;
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			// Stops background ticks from posting messages after the activity is gone.
			timer.cancel();
		}
	}

	// 点击获取验证码的执行的方法
	private void initHuoqu() {
		btn_huoqu.setOnClickListener(null);
		btn_huoqu.setBackgroundResource(R.drawable.zc_huoqu_disable);
		task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				// handleMessage ignores what, so every message is treated as a one-second tick.
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		timer = new Timer();
		// The first run comes 1000 ms after scheduling, and then one run every 1000 ms.
		timer.schedule(task, 1000, 1000);//相隔1000ms执行一次task.run()
	}

	// 点击注册的时候，执行的验证操作
	private boolean registerCheck(String username, String userpass,
			String yanzheng) {
		// Checks agreement, phone, code text, code fetched, and then password presence and format,
		// in that order. Only the first failing check shows a toast. For example, an unchecked
		// agreement with an empty phone shows only the agreement prompt, and the method returns
		// false.
		boolean result = false;
		String errMsg = null;
		// 是否同意协议
		if (!isAgreed) {
			errMsg = getString(R.string.prompt_xieyi);
		}

		if (errMsg != null) {
			Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT)
					.show();
		} else {
			// 手机号码
			if (username == null || username.equals("")) {
				errMsg = getString(R.string.prompt_mobiletel);
			}
			if (errMsg != null) {
				Toast.makeText(getApplicationContext(), errMsg,
						Toast.LENGTH_SHORT).show();
			} else {

				// 验证码
				if (yanzheng == null || yanzheng.equals("")) {
					errMsg = getString(R.string.prompt_yanzhengma);
				}
				if (errMsg != null) {
					Toast.makeText(getApplicationContext(), errMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					// 获取验证码
					if (!isHuoqu) {
						errMsg = "请获取验证码";
					}
					if (errMsg != null) {
						Toast.makeText(getApplicationContext(), errMsg,
								Toast.LENGTH_SHORT).show();
					} else {
						// 输入的验证码由服务器在注册时校验
						if (errMsg != null) {
							Toast.makeText(getApplicationContext(), errMsg,
									Toast.LENGTH_SHORT).show();
						} else {

							// 密码
							if (userpass == null || userpass.equals("")) {
								errMsg = getString(R.string.prompt_mima);
							}
							if (errMsg != null) {
								Toast.makeText(getApplicationContext(), errMsg,
										Toast.LENGTH_SHORT).show();
							} else {
								// String.matches must match the entire password, not a substring.
								if (userpass != null && !userpass.matches(passwordRegex)) {
									errMsg = getString(R.string.prompt_shuzizimu);
								}
								if (errMsg != null) {
									Toast.makeText(getApplicationContext(), errMsg,
											Toast.LENGTH_SHORT).show();
								} else {
									result = true;
								}
								
							}
						}
					}

				}
			}
		}
		return result;

	}

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpRegister) {
			HttpRegister httpRegister = (HttpRegister) http;
			// On success this opens the profile screen without the phone, password or code extras.
			if (httpRegister.isSuccess) {
				Intent intent = new Intent(context, WanShanXinXiActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (http instanceof HttpgetYanzhengma) {
			HttpgetYanzhengma yanzhengma = (HttpgetYanzhengma) http;
			if (yanzhengma.isSuccess) {
				// A successful code request is the only thing that lets registerCheck pass its
				// "get the code" step.
				isHuoqu = true;
			}
		}

	}

}
