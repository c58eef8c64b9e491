/*
 * Login screen: it collects a phone number and password, checks that both are non-empty, sends
 * them with HttpLogin, and on success saves login and city details through CommentUtils before
 * closing. The activity is both the click listener and the OnHttpFinishListener, so the request's
 * outcome comes back to onFinish. The last saved username is prefilled on open, and push work
 * starts after login only when a stored flag allows it.
 */
package com.solderio.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.app.AppContext;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.StringUtils;
import com.solderio.login.http.HttpLogin;
import com.solderio.login.utils.CommentUtils;
import com.solderio.register.RegisterActivity;
import com.solderio.register.WangjimimaActivity;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;

/**
 * 登录
 *
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends MainContentActivity implements View.OnClickListener,OnHttpFinishListener{
	/**
	 * Tapping it clears the username field.
	 */
	private ImageView three;

	private EditText username = null;
	private EditText password = null;
	private TextView login = null;
	private TextView register = null;
	private TextView wangjimima;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into the inherited main_content rather than replacing the whole screen,
		// and the inherited back button is hidden here.
		view = inflater.inflate(R.layout.activity_login, null);
		main_content.addView(view);
		title.setText(getString(R.string.login));
		btn_back.setVisibility(View.GONE);
		updateSuccessView();
		
		this.username = (EditText) this.findViewById(R.id.username);
		this.password = (EditText) this.findViewById(R.id.password);
		this.login = (TextView) this.findViewById(R.id.login);
		this.login.setOnClickListener(this);
		this.register = (TextView) this.findViewById(R.id.register);
		this.register.setOnClickListener(this);
		
		this.wangjimima=(TextView) this.findViewById(R.id.wangjimima);
		this.wangjimima.setOnClickListener(this);
		
		three=(ImageView) findViewById(R.id.three);
		three.setOnClickListener(this);
		
		// Prefills only when a non-empty name was saved, for example by initData after an earlier
		// successful login.
		String usernames = CommentUtils.getUserName(this.getApplicationContext());
		if (!StringUtils.isEmpty(usernames)) {
			username.setText(usernames);
		}

	}

	@Override
	public void onClick(View v) {
		// One Intent serves both the register and forgot-password branches, and the other branches
		// leave it unused.
		Intent intent = new Intent();
		if (v != null) {
			switch (v.getId()) {
			case R.id.three:
				username.setText("");
				break;
			case R.id.login:
				String usernames = username.getText().toString();
				String userpass = password.getText().toString();
				if (this.loginCheck(usernames, userpass)) {
					// An empty userID is passed, and the reply returns to onFinish because this
					// activity is the listener.
					new HttpLogin(getApplicationContext(), (AppContext)getApplication(), "", this).execute(usernames,userpass);
				}
				break;
			case R.id.register:
				intent.setClass(this, RegisterActivity.class);
				startActivity(intent);
				break;
			case R.id.wangjimima:
				intent.setClass(this, WangjimimaActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Checks the username first and stops there, so at most one toast appears. It returns true
	 * only when both strings are non-null and non-empty, and whitespace-only input passes.
	 */
	private boolean loginCheck(String username, String password) {
		boolean loginCheck = false;
		String errMsg = null;
		if (username == null || username.equals("")) {
			errMsg = "请输入手机号";
		}
		if (errMsg != null) {
			Toast.makeText(this.getApplicationContext(), errMsg,
					Toast.LENGTH_SHORT).show();
		} else {
			if (password == null || password.equals("")) {
				errMsg = "请输入密码";
			}
			if (errMsg != null) {
				Toast.makeText(this.getApplicationContext(), errMsg,
						Toast.LENGTH_SHORT).show();
			} else {
				loginCheck = true;
			}
		}
		return loginCheck;
	}

	@Override
	public void onFinish(HttpMain http) {
		// On failure nothing happens here, and the screen stays open for another try.
		if (http.isSuccess()) {
			this.initData(http);
			String ispush=CommentUtils.getIspush(getApplicationContext());
			// Push work starts only when the saved ispush value is exactly "true", and null or any
			// other text skips it.
			if(ispush!=null&&ispush.equals("true")){
			this.initWithApiKey();
			}
			// Closes the login screen only after the login data is saved.
			finish();
		}
		
	}
	
	 /**
     * 前提:引入了百度推送jar包 
     */
	private void initWithApiKey() {  
        // Reads the value named api_key through Utils.getMetaValue and starts push work in API-key
        // login mode.
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY,
                Utils.getMetaValue(this, "api_key"));  
    }  
	
	private void initData(HttpMain http) {
		if (http instanceof HttpLogin) {
			HttpLogin httpLogin = (HttpLogin) http;
			// Appending "" turns the member id into a String whatever its declared type.
			String userid=httpLogin.getUser().getMem_id()+"";
			//保存登录信息
			CommentUtils.setRemember(getApplicationContext(), "true");
			CommentUtils.setUserName(getApplicationContext(), username.getText().toString());
			CommentUtils.setPassWord(getApplicationContext(), password.getText().toString());
			
			CommentUtils.setIslogin(getApplicationContext(), "true");
			CommentUtils.setUserid(getApplicationContext(), userid);
			//保存城市信息
			String isshoudongsave=CommentUtils.getIsshoudongsave(context);
			// The account's city overwrites the stored city settings unless isshoudongsave is
			// exactly "true".
			if(isshoudongsave==null||!isshoudongsave.equals("true")){
			CommentUtils.setCityid(context, httpLogin.getUser().getArea_id());
			String areanameString=httpLogin.getUser().getArea_des();
			// Example: "A/B" gives two parts and saves "B" as the city name, while "A" or "A/B/C"
			// saves the whole string.
			String[] areanames=areanameString.split("/");
			if(areanames.length==2){
				CommentUtils.setCityname(context, areanames[1]);
			}else{
				CommentUtils.setCityname(context, areanameString);
			}
			CommentUtils.setCitytel(context, httpLogin.getUser().getArea_phone());
			}
		}
	}
	

}
