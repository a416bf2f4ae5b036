/*
 * Lets a signed-in user change the password. onClick checks the three fields locally and only then
 * sends the user id with the old, new and confirmation values. The handler reads the reply. On
 * success it writes the islogin field into shared preferences and starts the login screen, so the
 * user signs in again with the new password.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

/**
 * 
 *	修改密码
 */
@SuppressLint("HandlerLeak") public class SettingPasswordActivity extends Activity
		implements View.OnClickListener {

	private EditText mNewPsw, mNewPsw2, mNewPsw3;
	private Button mUpdate;
	private TextView tv_center;
	private ImageView iv_left;
	/**
	 * Never assigned after its declaration in this class, so the value stored on success is always
	 * false.
	 */
	private boolean islogin=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		new Title(this);
		initview();
	}
	@SuppressLint("CutPasteId")
	public void initview() {
		iv_left=(ImageView)findViewById(R.id.iv_left);
		((TextView)findViewById(R.id.tv_center)).setText("修改密码");
		iv_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SettingPasswordActivity.this.finish();
			}
		});
		tv_center=(TextView)findViewById(R.id.tv_center);
		tv_center.setText("修改密码");
		mNewPsw = (EditText) findViewById(R.id.settting_update_newpsw);
		mNewPsw2 = (EditText) findViewById(R.id.update_newpsw2);
		mUpdate = (Button) findViewById(R.id.buyproduct_bt);
		mNewPsw3 = (EditText) findViewById(R.id.settting_update_ok);
		mUpdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.buyproduct_bt:
			// Checks run in order (old, new, confirm, match); the first failing one shows its
			// toast and breaks, so one tap gives at most one message.
			if (mNewPsw.getText().toString().trim().equals("")|| mNewPsw.getText().toString() == null) {
			ToastUtil.ToastMe(this,"请输入旧密码", Toast.LENGTH_SHORT);
			break;
			}
			if(mNewPsw2.getText().toString().trim().equals("")|| mNewPsw2.getText().toString()== null){
				ToastUtil.ToastMe(this,"请输 新密码", Toast.LENGTH_SHORT);
				break;
			}
			if(mNewPsw3.getText().toString().trim().equals("")|| mNewPsw3.getText().toString()== null){
				ToastUtil.ToastMe(this,"请再次输新密码", Toast.LENGTH_SHORT);
				break;
			}
			// Both values are trimmed before comparison, so "abc " and "abc" count as equal and
			// pass.
			if(!mNewPsw2.getText().toString().trim().equals(mNewPsw3.getText().toString().trim())){
				ToastUtil.ToastMe(this,"两次密码不一致", Toast.LENGTH_SHORT);
				break;
			}
			PublicRequest http = new PublicRequest(handler);
			// Takes the user id from the stored login and sends all three entered values trimmed;
			// the reply comes back through handler.
			http.getNewPassword(this, mUserInfo.GetUserInfo(this).getUser().getUser_id(),mNewPsw.getText().toString().trim(),mNewPsw2.getText().toString().trim(),mNewPsw3.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Any open DialogUtil dialog is closed before each reply is handled.
				DialogUtil.dismiss();
				switch (msg.what) {
				case 404:
					ToastUtil.ToastMe(SettingPasswordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				case Constants.UPDATE_PASSWORD:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					// Only succeed equal to 1 counts as success; any other value shows the
					// server's error_desc.
					if (jsonObj.getInt("succeed") == 1) {
						String str=jsonObj.getJSONObject("data").getString("desc");
						final View customView = LayoutInflater.from(SettingPasswordActivity.this).inflate(R.layout.update_login, null);
						ToastUtil.ToastMe(SettingPasswordActivity.this, "当前密码修改成功，请从新登录!", Toast.LENGTH_SHORT);
						// Stores islogin, which is false here, through SharedPreferencesUtil under
						// the names islogin and login, so the saved flag reads false afterwards.
						SharedPreferencesUtil.putBoolean("islogin", "login", islogin);
						Intent intent = new Intent();
						intent.setClass(SettingPasswordActivity.this, LoginMeActivity.class);
						startActivity(intent);
					} else {
						ToastUtil.ToastMe(SettingPasswordActivity.this, jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				}

			} catch (Exception e) {
				// JSON parse errors and missing keys are only printed, leaving the screen
				// unchanged.
				System.out.println(e.toString());
			}
		}
	};
}
