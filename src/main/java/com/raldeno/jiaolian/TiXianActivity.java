/*
 * A withdrawal screen that shows the balance handed over in the "amount" extra and lets the user
 * type an amount, or fill in the whole balance with one tap. On submit it checks the typed value
 * against zero and the balance, then sends it through PublicRequest. The server's reply comes back
 * on handler1, which either shows the refusal reason or confirms and closes the screen.
 */
package com.raldeno.jiaolian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.raldeno.data.MoneyBao;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class TiXianActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Field for the amount to withdraw; the "all" button writes the balance into it and the submit
	 * button reads it.
	 */
	EditText kahao;
	/**
	 * Created with the no-argument constructor while the activity is constructed, so replies from
	 * the PublicRequest built in getTiXian are handled on the main thread.
	 */
	private Handler handler1 = new Handler() {

		public void handleMessage(Message msg) {
			try {

				// Message codes 2 and 404 are the ones this screen handles; any other code is
				// ignored, and a parse failure is only printed. A refusal shows its reason and
				// keeps the screen; success closes it.
				switch (msg.what) {
				case Constants.TIXIAN:
					// msg.obj carries the raw JSON reply text; a failing parse or a missing key
					// falls through to the catch below.
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") != 1) {
						ToastUtil.ToastMe(TiXianActivity.this, jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
						break;
					}
					Log.i("=======", "===提现====" + jsonObj);
					String jsondata = jsonObj.getString("data");
					Log.i("=======", "===提现=222===" + jsondata);
					// The "data" array is decoded into MoneyBao objects and stored in tempdata
					// before the screen closes.
					tempdata = JsonUtil.instance()
							.fromJson(jsondata,
									new TypeToken<ArrayList<MoneyBao>>() {
									}.getType());
					ToastUtil.ToastMe(TiXianActivity.this, "提交成功", 2000);
					finish();
					break;
				case 404:
					DialogUtil.dismiss();
					// For code 404, msg.obj holds a message text rather than JSON, so it is shown
					// directly.
					ToastUtil.ToastMe(TiXianActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};

	TextView title;
	TextView yue;
	/**
	 * The balance as received, used both as the displayed text and as the text copied by the "all"
	 * button.
	 */
	String amount;
	/**
	 * Numeric balance used as the upper limit on submit.
	 */
	double jine;

	ArrayList<MoneyBao> tempdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ti_xian);
		new Title(this);
		amount = getIntent().getStringExtra("amount");
		// Requires the "amount" extra to be a number; a missing or non-numeric extra makes
		// onCreate throw.
		jine = Double.valueOf(amount);
		tempdata = new ArrayList<MoneyBao>();
		initViews();
	}

	private void initViews() {
		title = (TextView) findViewById(R.id.tv_center);
		findViewById(R.id.iv_left).setOnClickListener(this);
		findViewById(R.id.myfragment_login).setOnClickListener(this);
		yue = (TextView) findViewById(R.id.yue);
		yue.setText(amount);

		findViewById(R.id.yue11).setOnClickListener(this);
		kahao = (EditText) findViewById(R.id.kahao);

		title.setText("提现");

	}

	/**
	 * 提现
	 */
	private void getTiXian(String amount) {
		PublicRequest http = new PublicRequest(handler1);
		String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		http.getTiXian(this, user_id, amount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.yue11: // 全部
			// Copies the balance text unchanged, so submitting right after gives pice == jine,
			// which passes the check.
			kahao.setText(amount);
			break;
		case R.id.myfragment_login:
			if (kahao.getText().toString().equals("")
					|| kahao.getText() == null) {
				ToastUtil.ToastMe(this, "请输入提现金额！", Toast.LENGTH_SHORT);
			} else {
				// Input that does not parse, such as "." or "1.2.3", counts as 0.
				Double pice;
				try {
					pice = Double.parseDouble(kahao.getText().toString()
							.trim());
				} catch (NumberFormatException e) {
					pice = 0d;
				}
				// Example with a balance of 100: "50" sends a request, "150" shows the
				// over-balance toast, and "0" or "-5" shows the must-be-positive toast.
				if (pice > 0) {
					if (pice <= jine) {
						// The screen closes when handler1 gets the server's answer.
						getTiXian(kahao.getText().toString().trim());
					} else {
						ToastUtil.ToastMe(this, "提现金额不能大于当前金额", Toast.LENGTH_SHORT);
					}
				} else {
					ToastUtil.ToastMe(this, "输入金额必须大于0", Toast.LENGTH_SHORT);
				}
			}
			break;

		default:
			break;
		}
	}

}
