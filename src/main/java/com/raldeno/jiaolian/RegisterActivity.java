/*
 * Registration screen. The user enters a phone number and requests an SMS code, then submits the
 * code, a password typed twice and an invite code. Code requests use the same "YZM" preference
 * keys as the password screen, so requests from both screens count toward one five-per-marker
 * limit. MyTherd runs a 60-second countdown on the code label. The code reply stores the server's
 * mobile and mobile_code, and the register request sends them with the typed values. On success
 * the typed phone and password go back to the caller through setResult.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.raldeno.data.GetCode;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.AppTools;
import com.raldeno.tools.DateUtil1s;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.Timetool;
import com.raldeno.tools.ToastUtil;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 注册界面
 */
@SuppressLint("HandlerLeak")	
public class RegisterActivity extends Activity implements View.OnClickListener {
	private EditText mYnumber, mPassword, mYqNumber,mPassword1;
	private LinearLayout mDelete;
	private TextView mName, mYnumber2;
	private Button mButton;
	private GetCode getCode;
	/**
	 * Countdown seconds, written by MyTherd and by onDestroy and read by posted runnables;
	 * volatile for cross-thread visibility.
	 */
	private volatile int i;
	private String name, mobile, mobile_code, ynumber, yQnumber, password,password2;
	
	private Handler Allhandler = new Handler();
	/**
	 * Mirrors the stored "clicknumber" counter for the current marker.
	 */
	int isclick = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registeractivity);		
		new Title(this);
		i = 60;
		initview();
	}

	public void initview() {
		findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("注册");
		mName = (TextView) findViewById(R.id.regist_name);
		mYnumber = (EditText) findViewById(R.id.regist_yanzhengma);
		mYnumber2 = (TextView) findViewById(R.id.regist_yanzhengma2);
		mPassword = (EditText) findViewById(R.id.regist_password);
		mYqNumber = (EditText) findViewById(R.id.regist_yaoqingma);
		mButton = (Button) findViewById(R.id.regist_bt);
		mPassword1 = (EditText) findViewById(R.id.new_password);
		
		
		
		
		mButton.setOnClickListener(this);
		mYnumber2.setOnClickListener(this);
	}


		
		public void nowclickNumber() {		
			/*获得当前时间*/
			String nowtime = Timetool.getnowtime2();
			long nowtimeMiao = Timetool.getTime1(nowtime);
			// The time value is narrowed to int through a string; parseInt throws if it exceeds
			// int range, and the exception is not caught here.
			int time1 = Integer.parseInt(String.valueOf(nowtimeMiao));
			/*获得24小时后*/
			int afterTime = (86400+time1);
			long afterTimeMiao = Long.parseLong(String.valueOf(afterTime));
			 //获得短信发送记录下的当前时间
			int nowtimelocation = SharedPreferencesUtil.getInt("YZM", "nowtime", 0);
			// A matching marker continues the stored count. At 5 or more requests the limit toast
			// is shown and no request is sent.
			if(time1 == nowtimelocation){
				isclick = SharedPreferencesUtil.getInt("YZM", "clicknumber", 0);
				//当日计次器在此验证并显示
				if(isclick >= 5){
					ToastUtil.ToastMe(this, "您已经达到每天请求上限!", Toast.LENGTH_SHORT);
				}else{
					mYnumber2.setClickable(false);
					MyTherd therd = new MyTherd();
					therd.start();
					getCode(name);
					isclick++;
					SharedPreferencesUtil.putInt("YZM", "clicknumber", isclick);
				}
			}else{
				//当日计次从0开始
				SharedPreferencesUtil.putInt("YZM", "nowtime", time1);
				isclick = 0;
				mYnumber2.setClickable(false);
				MyTherd therd = new MyTherd();
				therd.start();
				getCode(name);
				isclick++;
				SharedPreferencesUtil.putInt("YZM", "clicknumber", isclick);
			}
		}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 验证码
		case R.id.regist_yanzhengma2:
			code();
			break;
		// 注册
		case R.id.regist_bt:
			register();
			break;
		}

	}
	/** 
     * 当前日期的结束 
     */  
    public static Date dayEnd(Date date) {  
       // Returns the last millisecond of the given date in the default time zone. For example, any
       // time on a given day maps to 23:59:59.999 of that same day.
       Calendar c = Calendar.getInstance();  
        // 将传入的日期的天置为最后一位  
        c.setTime(date);  
        c.set(Calendar.HOUR_OF_DAY, 23);  
        c.set(Calendar.MINUTE, 59);  
        c.set(Calendar.SECOND, 59);  
        c.set(Calendar.MILLISECOND, 999);  
       return c.getTime();  
    }  
  
    /** 
     * 判断当前日期是否与传入的时间日期在同一天 
     *  
     */  
    public static boolean isToday(Date date) {  
       // Compares the date against the current time from DateUtil1s.
       return isTheDay(date, DateUtil1s.now());  
    }  
  
    /** 
     * 判断是否为同一天 
     *  
     */  
    public static boolean isTheDay(Date date, Date day) {  
       // Both bounds are inclusive and come from DateUtil1s helpers, not from the dayEnd method
       // above.
       if ((date.getTime() >= DateUtil1s.dayBegin(day).getTime())  
              && (date.getTime() <= DateUtil1s.dayEnd(day).getTime())) {  
           return true;  
       }  
       return false;  
    }  

	/**
	 * isRegiser covers emptiness, and the password match is checked separately afterwards. The
	 * invite code may be empty.
	 */
	private void register() {
		ynumber = mYnumber.getText().toString().trim();
		password = mPassword.getText().toString().trim();
		password2 = mPassword1.getText().toString().trim();
		yQnumber = mYqNumber.getText().toString().trim();
		if (isRegiser()) { 
			if(password.equals(password2)){
				// Positional: typed number, server mobile, typed code, server code, password,
				// invite code and type "2". The typed number fills the parameter named mobile.
				getRegiser(name, mobile, ynumber, mobile_code, password,
						yQnumber, "2");
			}else{
				ToastUtil.ToastMe(this,"两次输入的密码不一致，请从新输入", Toast.LENGTH_SHORT);
			}
		}
	}

	private void getRegiser(String mobile, String mobilec,
			String mobile_code, String mobile_codec, String password,
			String code, String type) {
		// The dialog opened here is closed by the handler on any reply, including a 404.
		DialogUtil.createLoadingDialog(this, getString(R.string.dialog_register));
		PublicRequest http = new PublicRequest(handler);
		http.getRegister(this, mobile, mobilec, mobile_code,
				mobile_codec, password, code, type);
	}

	private void code() {
		// name is set only here. A register tap without a prior code request sends a null number.
		name = mName.getText().toString().trim();
		if (isCode()) {
			nowclickNumber();
		}
	}

	private void getCode(String name) {
		PublicRequest http = new PublicRequest(handler);
		http.getCode(this, name);
	}

	private boolean isCode() {
		if (name.isEmpty()) {
			ToastUtil.ToastMe(this, getString(R.string.number), Toast.LENGTH_SHORT);
		} else if (!AppTools.isPhone(name)) {
			ToastUtil.ToastMe(this, getString(R.string.number2), Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}

	private boolean isRegiser() {
		if (ynumber.isEmpty()) {
			ToastUtil.ToastMe(this, getString(R.string.ynumber), Toast.LENGTH_SHORT);
		} else if (password.isEmpty()) {
			ToastUtil.ToastMe(this, getString(R.string.password2), Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.CODE:
					JSONObject jCODE = new JSONObject(msg.obj.toString());
					String jsondata = jCODE.getString("data");
					getCode = JsonUtil.instance().fromJson(jsondata,
							new TypeToken<GetCode>() {
							}.getType());
					mobile = getCode.getMobile();
					mobile_code = getCode.getMobile_code();
					// String.valueOf returns a String unchanged, except that null becomes the text
					// "null".
					mobile_code = String.valueOf(mobile_code);
					break;
				case Constants.REGISTER:
					JSONObject jREGISTER = new JSONObject(msg.obj.toString());
					int succeed = jREGISTER.getInt("succeed");
					// On success the fields are read again at reply time and returned as "name"
					// and "pass", with RESULT_OK.
					if (succeed == 1) {
						JSONObject jsondata_ = jREGISTER.getJSONObject("data");
						String desc = jsondata_.getString("desc");
						ToastUtil.ToastMe(RegisterActivity.this, desc, Toast.LENGTH_SHORT);
						
						Intent intent = new Intent();
						intent.putExtra("name", mName.getText().toString().trim());
						intent.putExtra("pass", mPassword.getText().toString().trim());
						setResult(Activity.RESULT_OK, intent);
						finish(); 
							
					} else {
						// Failure leaves the form open and shows the server's error_desc.
						String desc = jREGISTER.getString("error_desc");
						ToastUtil.ToastMe(RegisterActivity.this, desc, Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(RegisterActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		};
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Zeroing i ends the countdown loop at its next check.
		i = 0;
	}

	/** 线程 **/
	class MyTherd extends Thread {
		@Override
		public void run() {
			super.run();
			// Decrements once per second and posts the remaining count. The runnable reads i when
			// it runs.
			while (i > 0) {
				i--;
				Allhandler.post(new Runnable() {
					public void run() {
						mYnumber2.setText("剩余(" + i + ")秒");
						mYnumber2.setClickable(false);
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Resets i to 60 and re-enables the label. Unlike the password screen, the label text
			// shows no seconds here.
			while (i == 0) {
				i = 60;
				Allhandler.post(new Runnable() {
					public void run() {
						mYnumber2.setClickable(true);
						mYnumber2.setText("获取验证码");
					}
				});
			}
		}
	}
}
