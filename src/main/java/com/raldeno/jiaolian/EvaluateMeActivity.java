/*
 * Lets a logged-in user post a text review of one order. The button reads the text box and, when
 * the stored login flag is true, shows a loading dialog and sends the uid, the order_id extra and
 * the trimmed text through PublicRequest. If the flag is false, it opens LoginMeActivity instead.
 * The handler closes the dialog when the reply comes back, then either shows data.desc and closes
 * the screen or shows error_desc.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

/**
 * The anonymous Handler keeps a reference to the activity; this annotation only silences the lint
 * warning about that.
 */
@SuppressLint("HandlerLeak")
public class EvaluateMeActivity extends BaseActivity {

	private String uid;

	private Button mButton;

	private boolean islogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);// 不现实任务栏

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_evaluatemeactivity); // 视图绘制
		new Title(this);// 标题设置
		// Must come after setContentView, because initview looks up the button in the inflated
		// layout.
		initview(); // 初始化各个控件

	}

	@Override
	public void initview() {
		mButton = (Button) findViewById(R.id.buyproduct_bt);
		mButton.setOnClickListener(this);
		mButton.setText("发布评价");
	}

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter,
			ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		mCenter.setText(R.string.evalu_pj); // 设置标题
		mRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.buyproduct_bt:
			getHttp();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交评价
	 * 
	 */
	private void getHttp() {
		EditText content = (EditText) findViewById(R.id.evaluate);
		// Read on every click rather than once, so a login made after the screen opened is picked
		// up.
		islogin = SharedPreferencesUtil.getBoolean("islogin", "login", false);

		if (islogin) {
			uid = mUserInfo.GetUserInfo(this).getSession().getUid();
			DialogUtil.createLoadingDialog(this,
					getString(R.string.dialog_isload));
			PublicRequest http = new PublicRequest(handler);
			// getStringExtra returns null when the Intent has no order_id, and that null is passed
			// on as it is.
			http.getSubComment(this, uid, getIntent().getStringExtra("order_id"),
					content.getText().toString().trim());
		} else {
			ToActivityUtil.toProductActivity(this, LoginMeActivity.class);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				JSONObject jsonObj;
				// Dismissed before the switch, so the dialog closes for every reply, including
				// codes that no case handles.
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.SUBMIITCOMMENT:
					jsonObj = new JSONObject(msg.obj.toString());
					// getInt and getJSONObject throw when a key is missing. The catch below only
					// prints the error, so the screen stays open with no message shown.
					if (jsonObj.getInt("succeed")==1) {
						String jsondata = jsonObj.getJSONObject("data")
								.getString("desc");
						ToastUtil.ToastMe(EvaluateMeActivity.this, jsondata, Toast.LENGTH_SHORT);
						finish();
					} else {
						ToastUtil.ToastMe(EvaluateMeActivity.this,
								jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(EvaluateMeActivity.this, msg.obj
							.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};

}
