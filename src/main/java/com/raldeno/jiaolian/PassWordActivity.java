/*
 * Password-recovery screen. The user enters a phone number and taps the code label to request an
 * SMS verification code, then submits that code with a new password typed twice. Both requests go
 * through PublicRequest with the shared handler, which parses replies on the main thread. A code
 * reply stores the server's mobile and mobile_code, which the reset request later sends back next
 * to what the user typed. Code requests are capped at five per stored time marker in the "YZM"
 * preferences. A background thread counts i down from 60 while the code label stays unclickable.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.Timetool;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

/**
 * 找回密码界面
 */
@SuppressLint("HandlerLeak")	
public class PassWordActivity extends Activity implements View.OnClickListener {
	private EditText mNumber, mInYm, mNewPassWord, mEnterPassWord;
	private TextView mYm;
	private Button mFix;
	private String name, mobile, mobile_code, ynumber, password, cPassword;
	/**
	 * Seconds left in the countdown, shared by MyTherd and the runnables it posts; volatile so the
	 * worker thread sees the 0 written by onDestroy.
	 */
	private volatile int i;
	private GetCode getCode;
	/**
	 * Created with the activity on the main thread, so runnables posted here run where views may
	 * be touched.
	 */
	private Handler Allhandler = new Handler();
	/**
	 * In-memory copy of the "clicknumber" counter for the current time marker.
	 */
	int isclick = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passwordactivity);
		new Title(this);
		i = 60;
		initview();
	}

	public void initview() {
		ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
		TextView tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("找回密码");
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mNumber = (EditText) findViewById(R.id.password_name);
		mInYm = (EditText) findViewById(R.id.password_ymin);
		mNewPassWord = (EditText) findViewById(R.id.password_psssword);
		mEnterPassWord = (EditText) findViewById(R.id.password_cpassword);
		mYm = (TextView) findViewById(R.id.password_ym);

		mFix = (Button) findViewById(R.id.loginmeactivity_cfix);
		mFix.setOnClickListener(this);
		mYm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_ym:
			code();
			break;
		case R.id.loginmeactivity_cfix:
			password();
			break;
		}

	}

	private void setText() {
		mNumber.setText("");
	}

	private void code() {
		// name is set only here, and password() sends it as the typed mobile, so a number must
		// pass isCode before a reset is submitted.
		name = mNumber.getText().toString().trim();
		if (isCode()) {
			nowclickNumber();
		}
	}
	public void nowclickNumber() {		
		/*获得当前时间*/
		String nowtime = Timetool.getnowtime2();
		long nowtimeMiao = Timetool.getTime1(nowtime);
		// The value from Timetool is narrowed to int through a string round trip; parseInt throws
		// NumberFormatException if it falls outside int range.
		int time1 = Integer.parseInt(String.valueOf(nowtimeMiao));
		/*获得24小时后*/
		int afterTime = (86400+time1);
		long afterTimeMiao = Long.parseLong(String.valueOf(afterTime));
		 //获得短信发送记录下的当前时间
		int nowtimelocation = SharedPreferencesUtil.getInt("YZM", "nowtime", 0);
		// A stored marker equal to the current one continues the count. For example, with
		// clicknumber 4 the request is sent and 5 is stored, so the next tap only shows the limit
		// toast.
		if(time1 == nowtimelocation){
			isclick = SharedPreferencesUtil.getInt("YZM", "clicknumber", 0);
			//当日计次器在此验证并显示
			if(isclick >= 5){
				ToastUtil.ToastMe(this, "您已经达到每天请求上限!", Toast.LENGTH_SHORT);
			}else{
				// The label is disabled before the thread starts so a quick second tap cannot
				// start another countdown before the first posted update runs.
				mYm.setClickable(false);
				new MyTherd().start();
				getCode(name);
				isclick++;
				SharedPreferencesUtil.putInt("YZM", "clicknumber", isclick);
			}
		}else{
			//当日计次从0开始
			SharedPreferencesUtil.putInt("YZM", "nowtime", time1);
			isclick = 0;
			mYm.setClickable(false);
			new MyTherd().start();
			getCode(name);
			isclick++;
			SharedPreferencesUtil.putInt("YZM", "clicknumber", isclick);
		}
	}
	private void getCode(String name) {
		PublicRequest http = new PublicRequest(handler);
		http.getCode(this, name);
	}

	/**
	 * Argument order matters: typed mobile, typed code, server mobile, server code, new password,
	 * confirmation and type.
	 */
	private void getPassword(String mobile, String mobile_code,
			String mobilec, String mobile_codec, String new_password,
			String again_password, String type) {
		PublicRequest http = new PublicRequest(handler);
		http.getPassWord(this, mobile, mobile_code, mobilec,
				mobile_codec, new_password, again_password, type);
	}

	private void password() {
		ynumber = mInYm.getText().toString().trim();
		password = mNewPassWord.getText().toString().trim();
		cPassword = mEnterPassWord.getText().toString().trim();
		String type = "2";
		if (isRegiser()) {
			getPassword(name, ynumber, mobile, mobile_code, password,
					cPassword, type);
		}
	}

	/**
	 * Checks run in order: code, then password, then match; the first failure shows its toast and
	 * returns false. A blank confirmation with a non-empty password fails the match check.
	 */
	private boolean isRegiser() {
		if (ynumber.isEmpty()) {
			ToastUtil.ToastMe(this, getString(R.string.ynumber), Toast.LENGTH_SHORT);
		} else if (password.isEmpty()) {
			ToastUtil.ToastMe(this, getString(R.string.password2), Toast.LENGTH_SHORT);
		} else if (!password.equals(cPassword)) {
			ToastUtil.ToastMe(this, getString(R.string.password3), Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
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

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Any reply closes the loading dialog before dispatch. A missing key or a non-JSON
				// body throws, is printed, and leaves mobile and mobile_code unchanged.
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
					break;
				case Constants.PASSWORD:
					JSONObject jPASSWORD = new JSONObject(msg.obj.toString());
					int succeed = jPASSWORD.getInt("succeed");
					// succeed 1 shows data.desc and closes the screen; any other value shows
					// error_desc and keeps the form open for another try.
					if (succeed == 1) {
						JSONObject jsondata_ = jPASSWORD
								.getJSONObject("data");
						String desc = jsondata_.getString("desc");
						ToastUtil.ToastMe(PassWordActivity.this, desc, Toast.LENGTH_SHORT);
						finish();
					} else {
						String desc = jPASSWORD
								.getString("error_desc");
						ToastUtil.ToastMe(PassWordActivity.this, desc, Toast.LENGTH_SHORT);
					}
					break;
				// The 404 message carries ready-to-show text in obj.
				case 404:
					ToastUtil.ToastMe(PassWordActivity.this, msg.obj.toString(),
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
		// Zeroing i makes the countdown loop exit at its next condition check, within about a
		// second.
		i = 0;

	}

	/** 线程 **/
	class MyTherd extends Thread {
		@Override
		public void run() {
			super.run();
			// Each pass decrements i, posts a label update and sleeps one second. Starting from
			// 60, the label shows 59 down to 0 over about a minute. The runnable reads i when it
			// runs, not when it is posted.
			while (i > 0) {
				i--;
				Allhandler.post(new Runnable() {
					public void run() {
						mYm.setText("剩余(" + i + ")秒");
						mYm.setClickable(false);
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// When the count reaches zero, i is reset to 60 for the next request and the label is
			// enabled again; setting i makes this loop run once.
			while (i == 0) {
				i = 60;
				Allhandler.post(new Runnable() {
					public void run() {
						mYm.setClickable(true);
						mYm.setText("获取验证码" + "(" + i + ")秒");
					}
				});
			}
		}
	}
}
