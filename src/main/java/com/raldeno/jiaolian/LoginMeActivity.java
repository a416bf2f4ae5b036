/*
 * Logs the user in by phone and password. After local checks it shows a loading dialog and sends
 * the request with a fixed "2" argument. On succeed 1 the handler parses data into UserInfo, saves
 * it, sets the login flag and opens MainActivity before closing; otherwise it shows error_desc.
 * Registration is started for a result, so the name and password it returns can fill the fields.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.AppTools;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

/**
 * 登录界面
 */
@SuppressLint("HandlerLeak")
public class LoginMeActivity extends BaseActivity {
	private EditText mName, mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginmeactivity);
		new Title(this);
		initview();
	}

	@Override
	public void initview() {
		mName = (EditText) findViewById(R.id.loginme_name);
		mPassword = (EditText) findViewById(R.id.loginme_password);
		findViewById(R.id.loginmeactivity_login).setOnClickListener(this);
		findViewById(R.id.loginmeactivity_register).setOnClickListener(this);
		findViewById(R.id.loginmeactivity_password).setOnClickListener(this);
		// Fills in the phone only when the intent carries a phone extra.
		String phone = getIntent().getStringExtra("phone");
		if (phone != null) {
			mName.setText(phone);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.loginmeactivity_login:
			login();
			break;
		case R.id.loginmeactivity_register:
			// Request code 1 is never checked, so any OK result that carries data fills the
			// fields.
			startActivityForResult(new Intent(this, RegisterActivity.class), 1);
			break;
		case R.id.loginmeactivity_password:
			ToActivityUtil.toProductActivity(this, PassWordActivity.class);
			break;
		}
	}

	private void login() {
		String name = mName.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		// The checks run in order, so only the first problem is shown.
		if (name.isEmpty()) {
			ToastUtil.ToastMe(this, getString(R.string.number), Toast.LENGTH_SHORT);
		} else if (!AppTools.isPhone(name)) {
			ToastUtil.ToastMe(this, getString(R.string.number2), Toast.LENGTH_SHORT);
		} else if (password.isEmpty()) {
			ToastUtil.ToastMe(this, getString(R.string.password2), Toast.LENGTH_SHORT);
		} else {
			// The handler calls DialogUtil.dismiss() for every reply, errors included, and that is
			// what closes this dialog.
			DialogUtil.createLoadingDialog(this, getString(R.string.dialog_login));
			new PublicRequest(handler).getLogin(this, name, password, "2");
		}
	}

	/**
	 * Declared after its use in login(), but field initialisers run during construction, long
	 * before any click.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Dismissed first so the dialog closes even when the parsing below throws.
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.LOGIN:
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.getInt("succeed") == 1) {
						// Gson maps the keys of data onto UserInfo's fields by name.
						UserInfo info = JsonUtil.instance().fromJson(json.getString("data"), UserInfo.class);
						mUserInfo.SaveUserInfo(LoginMeActivity.this, info);
						SharedPreferencesUtil.putBoolean("islogin", "login", true);
						ToActivityUtil.toProductActivity(LoginMeActivity.this, MainActivity.class);
						// finish() keeps the login screen from staying under MainActivity.
						finish();
					} else {
						ToastUtil.ToastMe(LoginMeActivity.this, json.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(LoginMeActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			// getStringExtra returns null for a missing key, and setText shows null as empty text.
			mName.setText(data.getStringExtra("name"));
			mPassword.setText(data.getStringExtra("pass"));
		}
	}
}
