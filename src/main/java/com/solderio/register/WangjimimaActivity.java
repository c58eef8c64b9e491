/*
 * Screen that collects a username, a yanzhengma value and a password, asks for a yanzhengma
 * through HttpgetYanzhengma, and submits all three through HttpWangjimima. Pressing btn_huoqu
 * sends that request and starts a Timer. The Timer's TimerTask posts a message to handler once a
 * second, and handler counts num down on the button, then re-enables it. onFinish receives both
 * request results. A successful HttpgetYanzhengma sets isHuoqu, which registerCheck requires
 * before submitting, and a successful HttpWangjimima closes the activity.
 */
package com.solderio.register;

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
import com.solderio.register.http.HttpWangjimima;
import com.solderio.register.http.HttpgetYanzhengma;

import java.util.Timer;
import java.util.TimerTask;

public class WangjimimaActivity extends MainContentActivity implements View.OnClickListener,OnHttpFinishListener{
	private EditText username = null;
	private EditText yanzhengma = null;
	private EditText password = null;
	private TextView register = null;
	private TextView btn_huoqu = null;
	/**
	 * Set only in onFinish after a successful HttpgetYanzhengma and never reset, so one success
	 * permits every later submission on this screen.
	 */
	private boolean isHuoqu = false;// 是否已获取验证码
	
	/**
	 * Created anew in initHuoqu on each accepted btn_huoqu press, and cancelled by handler when
	 * the count ends or in onDestroy.
	 */
	private Timer timer = null;
	
	/**
	 * handler shows the current value before decrementing it, so the button reads 60, 59 ... 1 on
	 * successive ticks and is restored on the tick that finds 0, about 61 seconds after the press.
	 */
	private int num = 60;
	
	/**
	 * Built on the thread that creates the activity, so TimerTask runs, which happen on the
	 * Timer's own thread, hand each tick here before the button is changed.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) 
		{
			btn_huoqu.setText(num+"");
			if (num == 0) 
			{
				// Cancelling stops further ticks, and resetting num makes the next press count
				// from 60 again.
				timer.cancel();
				num = 60;
				btn_huoqu.setText("获取验证码");
				btn_huoqu.setBackgroundResource(R.drawable.zc_huoqu);
				// Restoring the listener is what makes the button pressable again after initHuoqu
				// removed it.
				btn_huoqu.setOnClickListener(WangjimimaActivity.this);
			}
			else
			{
				num =num-1;
				super.handleMessage(msg);
			}
			
		}
	};
		
	private TimerTask task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// view, inflater, main_content and title come from MainContentActivity, and the layout is
		// added to the content area before the findViewById calls below.
		view = inflater.inflate(R.layout.activity_wangjimima, null);
		main_content.addView(view);
		title.setText(getString(R.string.wangjimima));
		// 加载完成
		updateSuccessView();
		//初始化控件
		username = (EditText)findViewById(R.id.username);
		yanzhengma = (EditText)findViewById(R.id.yanzhengma);
		password = (EditText)findViewById(R.id.password);
		register = (TextView)findViewById(R.id.register);
		btn_huoqu = (TextView)findViewById(R.id.btn_huoqu);
		//添加监听
		register.setOnClickListener(this);
		btn_huoqu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v != null) 
		{
			int id = v.getId();
			switch (id) 
			{
				case R.id.register:
				{					
					String username = this.username.getText().toString();
					String userpass = password.getText().toString();
					String yanzheng = yanzhengma.getText().toString();
					if (registerCheck(username, userpass,yanzheng)) 
					{
						// The listener is this activity, so the outcome arrives in onFinish; the
						// arguments follow the order HttpWangjimima reads them: username,
						// password, yanzhengma.
						HttpWangjimima httpWangjimima = new HttpWangjimima(context,appContext, "",this);
						httpWangjimima.execute(username,userpass,yanzheng);
					}
					break;
				}
				case R.id.btn_huoqu:
				{
					String usernames = this.username.getText().toString();
					// An empty username shows a prompt and returns before any request is sent or
					// the countdown starts.
					if (usernames == null || "".equals(usernames)) 
					{
						appContext.showHanderMessage(getString(R.string.prompt_mobiletel));
						return;
					}
					HttpgetYanzhengma getYanzhengma = new HttpgetYanzhengma(context, appContext, "", this);
					getYanzhengma.execute(usernames);
					// The countdown starts as soon as the request is sent, whether or not it later
					// succeeds; isHuoqu only changes when onFinish sees success.
					initHuoqu();
				}
			}
		}
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// timer stays null until btn_huoqu is first accepted.
		if (timer != null) {
			timer.cancel();
		}

	}
	
    //开始将验证码间隔取消和恢复前台颜色changge
    private void initHuoqu()
    {	
    			// With the listener removed, repeat presses do nothing until handler restores it
    			// at the end of the count.
    			btn_huoqu.setOnClickListener(null);
    			btn_huoqu.setBackgroundResource(R.drawable.zc_huoqu_disable);
    			task = new TimerTask()
    			{
    				@Override
    				public void run()
    				{
    					Message message = new Message();
    				    message.what = 1;
    				    handler.sendMessage(message);  
    				}
    			};
    			timer = new Timer();
    			// The first tick comes after one second and then one every second.
    			timer.schedule(task, 1000, 1000);
    }
    
    /**
     * At least 8 characters, all ASCII letters or digits; for example abc12345 passes, while
     * abc1234 (7 characters) and abc_12345 fail.
     */
    private String passwordRegex = "^[0-9a-zA-Z]{8,}$";

	//表单验证 电话号码和验证码
	private boolean registerCheck(String username,String userpass,String yanzheng)
	{
		// Checks run in a fixed order: username non-empty, yanzhengma non-empty, isHuoqu set,
		// password non-empty, then password matching passwordRegex. The first failure shows a
		// single Toast and leaves isReg false.
		boolean isReg = false;
		//验证用户名
		String errMsg = null;
		if(username == null || username.equals("")){
			errMsg = getString(R.string.prompt_mobiletel);
		}
		if(errMsg!=null){
			Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
		}
		else
		{
			//验证验证码
			if(yanzheng==null || yanzheng.equals("")){
				errMsg = getString(R.string.prompt_yanzhengma);
			}
			if(errMsg!=null)
			{
				Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
			}
			else
			{
				//判断验证码是否获取
				if(!isHuoqu){
					errMsg = "请获取验证码";
				}
				if(errMsg!=null)
				{
					Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
				}
				else
				{
					//验证码由服务器校验
					if (errMsg != null) 
					{
						Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
					}
					else
					{
						//验证密码
						if(userpass==null || userpass.equals("")){
							errMsg = getString(R.string.prompt_mima);
						}
						if(errMsg!=null)
						{
							Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
						}
						else
						{
							//判断密码是否是数字和字符
							if(userpass!=null && !userpass.matches(passwordRegex))
							{
								errMsg = getString(R.string.prompt_shuzizimu);
							}
							if (errMsg != null) 
							{
								Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
							}
							else
							{
								//走都没有问题
								isReg = true;
							}
						}
					}
				}
			}
		}
		return isReg;
	}

	@Override
	public void onFinish(HttpMain http)
	{
		// The request classes set isSuccess and show any failure message before calling this, so
		// only success is acted on here.
		if (http instanceof HttpgetYanzhengma) 
		{
			HttpgetYanzhengma httpgetYanzhengma = (HttpgetYanzhengma) http;
			if(httpgetYanzhengma.isSuccess)
			{
				isHuoqu = true;
			}
		}
		else if(http instanceof HttpWangjimima)
		{
			HttpWangjimima httpWangjimima = (HttpWangjimima) http;
			if (httpWangjimima.isSuccess) 
			{
				finish();
			}
		}	
	}
}
