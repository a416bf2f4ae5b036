/*
 * Lists the evaluations left by students for the logged-in user in a pull-to-refresh list with a
 * header row. onCreate builds the views and then calls data(), which sends one request whose reply
 * arrives on handler1. On success the reply's "data" is decoded into PingJia objects and shown
 * through a new XuePingAdapter, with a toast when the list is empty; code 404 shows its error
 * text.
 */
package com.raldeno.jiaolian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.adapter.XuePingAdapter;
import com.raldeno.data.JiaoLianList;
import com.raldeno.data.PingJia;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class Xue_EvaluatingActivityActivity extends BaseActivity {
	/**
	 * Starts as an empty list in initView and is replaced by the decoded reply.
	 */
	ArrayList<PingJia> ping;

	UserInfo mInfo = new UserInfo();

	private PullToRefreshListView xueshika_list;
	private XuePingAdapter adapter;
	private boolean islogin;

	private Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case Constants.XEVALUAT:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String data = jsonObj.getString("data");
						// Gson decodes the "data" JSON text into a list; a failure here is caught
						// below and leaves the list unchanged.
						ping = JsonUtil.instance()
								.fromJson(data,
										new TypeToken<ArrayList<PingJia>>() {
										}.getType());
						adapter = new XuePingAdapter(
								Xue_EvaluatingActivityActivity.this, ping);
						Log.i("======", "====pingpingpingping===" + ping.size());
						xueshika_list.setAdapter(adapter);
						// An empty result still sets the adapter, so only the header row stays
						// visible and a toast says there are no evaluations.
						if (ping.size() == 0) {
							ToastUtil.ToastMe(
									Xue_EvaluatingActivityActivity.this,
									"暂无学员评价！", Toast.LENGTH_SHORT);
						}
						adapter.notifyDataSetChanged();

					}
					break;
				case 404:
					// msg.obj for 404 is a plain message text shown as a toast.
					DialogUtil.dismiss();
					ToastUtil.ToastMe(Xue_EvaluatingActivityActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};

	ImageView iv_left;
	TextView tv_center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xue_shi_ka);
		new Title(this);
		islogin = SharedPreferencesUtil.getBoolean("islogin", "login", false);
		initView();
		data();
	}

	private ArrayList<JiaoLianList> jiaoLianList;

	private void initView() {
		ping = new ArrayList<PingJia>();
		xueshika_list = (PullToRefreshListView) findViewById(R.id.xueshika_list);
		// Reuses the home_head layout as a header with its image hidden and its title set to
		// "学员评价".
		View view = getLayoutInflater().inflate(R.layout.home_head, null);
		TextView title11 = (TextView) view.findViewById(R.id.titel11);
		ImageView tit = (ImageView) view.findViewById(R.id.ima);
		title11.setText("学员评价");
		tit.setVisibility(ImageView.GONE);
		xueshika_list.getRefreshableView().addHeaderView(view);
		iv_left = (ImageView) findViewById(R.id.iv_left);

		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("学员评价");

		jiaoLianList = new ArrayList<JiaoLianList>();
		findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Xue_EvaluatingActivityActivity.this.finish();

			}
		});

	}

	/**
	 * 学员评价
	 */
	private void data() {
		PublicRequest http = new PublicRequest(handler1);
		// The request is made for the user id stored in the saved user info.
		String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		http.geEvaluat(this, user_id);
	}

}
