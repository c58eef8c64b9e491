/*
 * Change-password screen: it checks the old and new passwords locally, then sends the member id,
 * new password and old password to HttpupdatePassword, and closes itself when that request reports
 * success. registerCheck stops at the first rule that fails and shows one toast. When a rule
 * fails, nothing is sent.
 */
package com.solderio.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.login.domain.User;
import com.solderio.login.utils.UserUtils;
import com.solderio.my.http.HttpupdatePassword;

public class MyUpdatePasswordActivity extends MainContentActivity implements View.OnClickListener,OnHttpFinishListener {
	
	private EditText oldpassword;
	private EditText newpassword;
	private TextView sure;
	/**
	 * Example: "abc12345" passes, while "abc1234" (seven characters) and "abc_12345" (underscore)
	 * fail.
	 */
	private String passwordRegex = "^[0-9a-zA-Z]{8,}$";//只允许数字和字母，限定八位以上
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.my_updatepassword_activity, null);
		main_content.addView(view);
		title.setText(getString(R.string.updatepassword));
		updateSuccessView();
		
		inits();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void inits() {
		oldpassword=(EditText) findViewById(R.id.oldpassword);
		newpassword=(EditText) findViewById(R.id.newpassword);
		sure=(TextView) findViewById(R.id.sure);
		
		sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.sure:
				String oldpass=oldpassword.getText().toString();
				String newpass=newpassword.getText().toString();
				if(registerCheck(oldpass,newpass)){
					// The member id comes from the stored user for userID, not from the form.
					User user=UserUtils.getUser(appContext, userID);
					String mem_id=user.getMem_id();
					// The execute arguments go in this order: mem_id, then the new password, then
					// the old one.
					new HttpupdatePassword(context, appContext, userID, this).execute(mem_id,newpass,oldpass);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * The rules are checked in order: the old password must be non-empty, the new password must be
	 * non-empty, and the new password must match passwordRegex. The old password is only checked
	 * for emptiness. Returns true only when all three pass.
	 */
	private boolean registerCheck(String oldpass, String newpass){
		String errMsg = null;

		if (oldpass == null || oldpass.equals("")) {
			errMsg = "请输入旧密码";
		}
		
		if(errMsg != null){
			Toast.makeText(this.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
		}else{
			
			if (newpass == null || newpass.equals("")) {
				errMsg = "请输入新密码";
			}
			
			if(errMsg != null){
				Toast.makeText(this.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
			}else{
				
				if(newpass != null && !newpass.matches(passwordRegex)){
					errMsg = getString(R.string.prompt_shuzizimu);
				}
				
				if(errMsg != null){
					Toast.makeText(this.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
				}else{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onFinish(HttpMain http) {
		// Only a successful update closes the screen; on failure the entered passwords stay in
		// place so the user can try again.
		if(http instanceof HttpupdatePassword){
			HttpupdatePassword httpupdatePassword=(HttpupdatePassword) http;
			if(httpupdatePassword.isSuccess){
				finish();
			}
		}
	}

	
}
