/*
 * Shows the user's card details. getData shows a LodingDialog and asks PublicRequest for card info
 * for the stored user_id. initViews then binds the name and kahao views and sets the title.
 * handler1 receives the reply, dismisses the loading dialog, parses the data array into WoZhang
 * records, and writes each record's question into name and its answer into kahao.
 */
package com.raldeno.jiaolian;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;
import com.priravia.dialog.LodingDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyZhanghuActivity extends Activity implements View.OnClickListener {

	TextView name;
	TextView kahao;
	private TextView title;
	private TextView view1;
	String card_type;
	LodingDialog dialog;
	String hao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wozhanghu);
		new Title(this);
		getData();
		initViews();
	}

	private void initViews() {
		title = (TextView) findViewById(R.id.tv_center);
		findViewById(R.id.iv_left).setOnClickListener(this);
		name = (TextView) findViewById(R.id.name);
		kahao = (TextView) findViewById(R.id.kahao);
		findViewById(R.id.iv_left).setOnClickListener(this);
		title.setText("我的账户");
	}

	// 获取银行卡信息
	private void getData() {
		PublicRequest http = new PublicRequest(handler1);
		String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		// The dialog is kept in a field so handler1 can dismiss it when the reply arrives.
		dialog = LodingDialog.DialogFactor(this, "正在获取数据", false);
		http.CardInfo(this, user_id);
	}

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (dialog != null) {
					dialog.dismiss();
				}
				switch (msg.what) {
				case Constants.CARDINFO:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					// Any succeed value other than 1 is ignored, so the views keep their layout
					// text.
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata = jsonObj.getString("data");
						ArrayList<WoZhang> dataLianList = JsonUtil.instance()
								.fromJson(jsondata,
										new TypeToken<ArrayList<WoZhang>>() {
										}.getType());
						// Each record overwrites the same two views, so only the last one stays
						// visible. With two records, the second one's question and answer are
						// shown; an empty list changes nothing.
						for (int i = 0; i < dataLianList.size(); i++) {
							name.setText(dataLianList.get(i).getQuestion());
							kahao.setText(dataLianList.get(i).getAnswer());
						}
					}
					break;

				case 404:
					// This also dismisses any dialog held by DialogUtil, as well as the loading
					// dialog closed above.
					DialogUtil.dismiss();
					ToastUtil.ToastMe(MyZhanghuActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				// Parse errors are only printed, leaving the screen unchanged.
				System.out.println(e.toString());
			}
		}
	};

	/**
	 * The JSON parser fills answer and question for each element of the data array.
	 */
	class WoZhang {
		String answer;
		String question;

		public String getAnswer() {
			return answer;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public String getQuestion() {
			return question;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		}

	}

}
