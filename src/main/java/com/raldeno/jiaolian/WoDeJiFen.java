/*
 * A points screen that, on each resume, resets the running total and sends three requests: point
 * records, the QR image URL and the current point balance. Every reply arrives on handler1, which
 * fills the record list, loads the QR image into the list header or stores and shows the new
 * balance. The header holds the balance, the user id as invite code, the QR image and a share
 * button. point is shared state: read from saved user info in onCreate, updated by reply 50 and
 * passed to the transfer screen.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.adapter.WoDeJiFenaAdapter;
import com.raldeno.data.JiFen;
import com.raldeno.http.Constants;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ImageLoderHead;
import com.raldeno.tools.ToastUtil;
import com.priravia.dialog.LodingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class WoDeJiFen extends Activity implements View.OnClickListener {
	private TextView myjifen_jifen, myjifen_yaoQingMa, myjifen_beilu,
			tv_center, tv_right;
	private ImageView iv_left;
	LodingDialog dialog;
	private PullToRefreshListView myjifen_listView;
	private WoDeJiFenaAdapter adapter;
	private Button myjifen_fenXaing_bt;
	private ArrayList<JiFen> jifen;
	private JiFen map;
	/**
	 * AllJifenNumber and number hold a running sum of the "amount" of every record received;
	 * onResume sets both back to 0.
	 */
	double AllJifenNumber = 0;
	private double number = 0;
	String user_id = "";
	UserInfo info;
	private ImageLoderHead imageLoader;
	ImageView erweima;
	/**
	 * Before switching on the code, every message dismisses the loading dialog, ends the refresh
	 * animation and sets the list back to pulling from the start only.
	 */
	private Handler handler1 = new Handler() {

		public void handleMessage(Message msg) {

			try {
				if (dialog != null) {
					dialog.dismiss();
				}
				myjifen_listView.onRefreshComplete();
				myjifen_listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				switch (msg.what) {
				case Constants.JIFEN:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {

						JSONArray jsondata = jsonObj.getJSONArray("data");
						for (int i = 0; i < jsondata.length(); i++) {
							JSONObject ob = (JSONObject) jsondata.get(i);
							map = new JiFen();
							String id = ob.getString("id");
							String point_reason = ob
									.getString("point_reason");
							String user_id = ob.getString("user_id");
							Log.i("总积分", AllJifenNumber + id);
							String amount = ob.getString("amount");
							String add_time = ob.getString("add_time");
							String recharge_status = ob
									.getString("recharge_status");

							map.setId(id);
							map.setUser_id(user_id);
							map.setPoint_reason(point_reason);
							map.setAmount(amount);
							map.setAdd_time(add_time);
							map.setRecharge_status(recharge_status);
							// Example: amounts "5" then "3" give number 5, then 8. A non-numeric
							// amount makes parseDouble throw, which ends the loop and skips the
							// adapter update below.
							AllJifenNumber = number + Double.parseDouble(amount);
							number = AllJifenNumber;
							jifen.add(map);
						}
						// Only a list of exactly 10 records turns on pulling from both ends; 9 or
						// 20 keeps pull-from-start only.
						if (jifen.size() == 10) {
							myjifen_listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
						adapter = new WoDeJiFenaAdapter<JiFen>(
								WoDeJiFen.this, jifen);
						// getForumdata(Constants.REFRESH) replaces jifen with a new empty list, but the adapter
						// built just above keeps the old list, so the entries stay visible.
						getForumdata(Constants.REFRESH);
						myjifen_listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;
				case 404:
					// dialog is only assigned in getForumdata, which may not have run yet.
					if (dialog != null) dialog.dismiss();
					ToastUtil.ToastMe(WoDeJiFen.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				case Constants.TUPIAN:
					JSONObject jso = new JSONObject(msg.obj.toString());
					if (jso.getInt("succeed") == 1) {
						JSONObject datas = jso.getJSONObject("data");

						String imageurl = datas.getString("qrcode_url");

						// The URL from the reply is loaded into the QR ImageView in the list
						// header.
						imageLoader.DisplayImage(imageurl, erweima);
					}
					break;
				// Reply to getJIFenZhuangR: the point value is written into the saved UserInfo and
				// shown, with "" shown as "0".
				case 50:// 积分转让
					JSONObject jsonObj1 = new JSONObject(msg.obj.toString());
					if (jsonObj1.getInt("succeed") == 1) {
						JSONObject jsondata1 = jsonObj1.getJSONObject("data");
						JSONObject jsondata3 = jsondata1
								.getJSONObject("user");
						point = jsondata3.getString("point");
						UserInfo info=mUserInfo.GetUserInfo(WoDeJiFen.this);
						info.getUser().setPoint(point);
						mUserInfo.SaveUserInfo(WoDeJiFen.this, info);
						if (!point.equals("") && point != null) {
							myjifen_jifen.setText(point);
						} else {
							myjifen_jifen.setText("0");
						}
					}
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
		setContentView(R.layout.activity_introduceactivity);
		user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		// Read before initview so the header first shows the saved balance until reply 50 replaces
		// it.
		point = mUserInfo.GetUserInfo(this).getUser().getPoint();
		new Title(this);
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset because getJIFen's reply adds every record's amount again.
		AllJifenNumber = 0;
		number = 0;
		getJIFen();
		getTuPian();
		getJIFenZhuangR();
	}

	/**
	 * 我的积分
	 */
	private void getJIFen() {
		PublicRequest http = new PublicRequest(handler1);
		String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		http.getJiFen(this, user_id);
	}

	/**
	 * 积分转儿
	 */
	private void getJIFenZhuangR() {
		PublicRequest http = new PublicRequest(handler1);
		String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		http.getJiFenZhuangR(this, user_id);
	}

	/**
	 * 二维码图片
	 */
	private void getTuPian() {
		PublicRequest http = new PublicRequest(handler1);
		String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		http.TuPian(this, user_id);
	}

	String point = "";

	private void initview() {
		// Created before any request is sent, so the handler has a list to add records to.
		jifen = new ArrayList<JiFen>();
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("我的积分");
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(this);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setOnClickListener(this);
		myjifen_listView = (PullToRefreshListView) findViewById(R.id.myjifen_list);
		View view = getLayoutInflater().inflate(R.layout.jifen_head, null);
		// The header scrolls with the list and holds the balance, invite code, QR image and share
		// button.
		myjifen_listView.getRefreshableView().addHeaderView(view);
		imageLoader = new ImageLoderHead(this);
		erweima = (ImageView) view.findViewById(R.id.erweima);
		myjifen_yaoQingMa = (TextView) view
				.findViewById(R.id.myjifen_yaoQingMa);
		myjifen_beilu = (TextView) view.findViewById(R.id.myjifen_beilu);
		myjifen_fenXaing_bt = (Button) view
				.findViewById(R.id.myjifen_fenXaing_bt);
		myjifen_jifen = (TextView) view.findViewById(R.id.myjifen_jifen);
		if (!point.equals("") && point != null) {
			myjifen_jifen.setText(point);
		} else {
			myjifen_jifen.setText("0");
		}
		// The user id doubles as the invite code and is the text handed to the share call in
		// onClick.
		myjifen_yaoQingMa.setText(user_id);
		myjifen_fenXaing_bt.setOnClickListener(this);

	}

	/**
	 * 列表
	 * 
	 */
	public void getForumdata(int what) {

		// page starts at 1; for LOAD it is size/10, e.g. 20 entries gives page 2.
		PublicRequest http = new PublicRequest(handler1);
		int page = 1;
		switch (what) {
		case Constants.REFRESH:
			jifen = new ArrayList<JiFen>();
			// adapter must already exist here; in this class REFRESH is only requested by the
			// handler right after it builds one.
			adapter.notifyDataSetChanged();
			// The loading dialog made here is dismissed at the top of handler1 on the next reply.
			dialog = LodingDialog.DialogFactor(this, "正在获取数据", false);
			myjifen_listView.setPullToRefreshEnabled(false);
			break;
		case Constants.LOAD:
			// With no list there is no page to compute, so no request is sent.
			if (jifen != null)
				page = jifen.size() / 10;
			else
				return;
			break;
		}

		http.GetForumdatalist(this, page);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_right:
			Intent intent = new Intent(WoDeJiFen.this,
					JifenzhuanrangActivity.class);
			// Hands the current balance to the transfer screen under the "jifen" key.
			intent.putExtra("jifen", point);
			startActivity(intent);
			break;
		case R.id.myjifen_fenXaing_bt:
			Shares.showShareIncome(WoDeJiFen.this, myjifen_yaoQingMa.getText()
					.toString().trim());
			break;
		default:
			break;
		}
	}
}
