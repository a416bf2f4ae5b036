/*
 * Reads a target user id and an amount, checks them against the points balance passed in the
 * intent, and sends the transfer through PublicRequest. handler1 receives the reply: succeed 1
 * closes the screen, any other value shows error_desc, and 404 shows the network error text.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeno.http.Constants;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

/**
 * 积分转让: sends points (at most the "jifen" passed in) to another user by user id.
 */
@SuppressLint("HandlerLeak")
public class JifenzhuanrangActivity extends BaseActivity {
	private EditText ed_shouji, ed_jine;
	private String jifen;
	/**
	 * Created in a field initializer, so its messages are handled on the thread that builds the
	 * activity, where the toasts and finish() can run.
	 */
	private Handler handler1 = new Handler() {

		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case Constants.ZHUANGRANG:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					// A reply without succeed throws JSONException, which the catch below only
					// prints.
					if (jsonObj.getInt("succeed") == 1) {
						ToastUtil.ToastMe(JifenzhuanrangActivity.this, "转让成功", Toast.LENGTH_SHORT);
						finish();
					} else {
						ToastUtil.ToastMe(JifenzhuanrangActivity.this, jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(JifenzhuanrangActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenzhuanrang);
		new Title(this);
		// Callers must pass jifen as number text, because it fills the hint and is parsed in the
		// amount check.
		jifen = getIntent().getStringExtra("jifen");
		initview();
	}

	@Override
	public void initview() {
		((TextView) findViewById(R.id.tv_center)).setText("积分转让");
		ed_shouji = (EditText) findViewById(R.id.ed_shouji);
		ed_jine = (EditText) findViewById(R.id.ed_jine);
		ed_jine.setHint("最多可转让" + jifen + "积分");
		findViewById(R.id.bt_zhuanrang).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super handles the left title button, which finishes the screen.
		super.onClick(v);
		if (v.getId() != R.id.bt_zhuanrang) {
			return;
		}
		String to = ed_shouji.getText().toString().trim();
		String value = ed_jine.getText().toString().trim();
		if (to.equals("")) {
			ToastUtil.ToastMe(this, "请输入对方的用户ID", Toast.LENGTH_SHORT);
		} else if (value.equals("")) {
			ToastUtil.ToastMe(this, "请输入转让积分", Toast.LENGTH_SHORT);
		} else if (Double.parseDouble(value) > Double.parseDouble(jifen)) {
			ToastUtil.ToastMe(this, "转让积分不能大于当前积分", Toast.LENGTH_SHORT);
		} else {
			// The sender is the logged-in user, read from the saved login record.
			String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
			new PublicRequest(handler1).setjifen(this, user_id, to, value);
		}
	}
}
