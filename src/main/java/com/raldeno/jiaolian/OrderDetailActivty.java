/*
 * Lists the user's orders for one status, taken from the "type" intent extra. It loads them in
 * pages of count, with pull-down to reload and pull-up to load more. Each onResume re-reads the
 * login flag and the type, rebuilds the adapter and listeners, then reloads page 1, so the list
 * refreshes every time the screen comes back. getOrder opens the login screen instead of sending a
 * request when the stored login flag is false. getReceiver confirms receipt of an order with the
 * uid and sid saved by the last logged-in getOrder, and a successful reply reloads the list.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.adapter.WaitPayAdapter;
import com.raldeno.data.Count;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 全部订单(待付款，待发货，待收获，待评价)
@SuppressLint("HandlerLeak")
public class OrderDetailActivty extends BaseActivity{
	/**
	 * Static, so it is shared by every instance. It is both the order-status filter sent to the
	 * server and the key SetTitleView uses to pick the title.
	 */
	public static String mIntent;
	private PullToRefreshListView mListView;
	private WaitPayAdapter mWPadapter;
	/**
	 * Replaced on each reload; the handler appends pages to it.
	 */
	private List<Count> mList;
	/**
	 * Set only when getOrder runs while logged in. getReceiver reuses them, so it needs an earlier
	 * logged-in getOrder.
	 */
	private String uid,sid;
	private boolean isLogin;
	/**
	 * Page size, used both as the count parameter and to work out page numbers.
	 */
	private int count = 20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waitpayactivity);
		new Title(this);
		mIntent = getIntent().getStringExtra("type");
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a login done on another screen takes effect when the user
		// returns.
		isLogin = SharedPreferencesUtil.getBoolean("islogin", "login", false);
		// Another order screen may have set the shared type meanwhile.
		mIntent = getIntent().getStringExtra("type");
		// data() must come before data2(), because getOrder uses the adapter it builds.
		data();
		data2();
	}

	private void data2() {
		// Each of the six known types causes a reload of page 1 with a dialog; any other value
		// sends no request.
		if (mIntent.equals("all")) 
			getOrder(Constants.REFRESH,true);
		if (mIntent.equals("await_pay")) 
			getOrder(Constants.REFRESH,true);
		if (mIntent.equals("await_ship")) 
			getOrder(Constants.REFRESH,true);
		if (mIntent.equals("shipped")) 
			getOrder(Constants.REFRESH,true);
		if (mIntent.equals("await_use")) 
			getOrder(Constants.REFRESH,true);
		if (mIntent.equals("await_comment")) 
			getOrder(Constants.REFRESH,true);
		mListView.setAdapter(mWPadapter);
	}

	private void getOrder(int what,boolean ishowdialog) {
		if (ishowdialog) DialogUtil.createLoadingDialog(this,
				getString(R.string.dialog_isload));
		int page = 1;
		switch (what) {
		case Constants.REFRESH:
			mList = new ArrayList<Count>();
			mWPadapter.setmList(mList);
			mWPadapter.notifyDataSetChanged();
			// Disables pulling until the handler runs, which switches pull-down back on.
			mListView.setPullToRefreshEnabled(false);
			page = 1;
			break;
		case Constants.LOAD:
			// For example, 60 loaded orders gives 60/20+1 = page 4.
			page = mList.size()/count+1;
			break;
		}
		// When not logged in, the list has already been cleared, and the user is sent to the login
		// screen instead.
		if (isLogin) {
			uid = mUserInfo.GetUserInfo(this).getSession().getUid();
			sid = mUserInfo.GetUserInfo(this).getSession().getSid();
			PublicRequest http = new PublicRequest(handler);
			// mIntent is sent as the status filter, so each screen type gets its own orders.
			http.getOrderList(this,uid, sid, String.valueOf(page),String.valueOf(count), mIntent);
		} else {
			ToActivityUtil.toProductActivity(this, LoginMeActivity.class);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				DialogUtil.dismiss();
				mListView.onRefreshComplete();
				// Turns pull-down back on after a reload, even when the reply fails.
				if (!mListView.isPullToRefreshEnabled()) mListView.setMode(Mode.PULL_FROM_START);
				switch (msg.what) {
				case Constants.ORDERLIST:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata = jsonObj.getString("data");
						Log.i("7777777", jsondata);
						ArrayList<Count> tempdata = JsonUtil
								.instance().fromJson(jsondata,
										new TypeToken<ArrayList<Count>>() {
										}.getType());
						if (tempdata!=null) {
							mList.addAll(tempdata);
							mWPadapter.setmList(mList);
							mWPadapter.notifyDataSetChanged();
							// A short page ends paging, so only pull-down stays. Exactly 20 items
							// keeps pull-up on for the next page.
							if(tempdata.size()!=count){
								mListView.setMode(Mode.PULL_FROM_START);
							}else{
								mListView.setMode(Mode.BOTH);
							}
						}
					} else {
						ToastUtil.ToastMe(OrderDetailActivty.this,
								jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				// Reply to getReceiver. On success it reloads from page 1 without a dialog, so the
				// confirmed order shows its new status.
				case Constants.RECEIVEDR:
					JSONObject jsonObj2 = new JSONObject(msg.obj
							.toString());
					if (jsonObj2.getInt("succeed") == 1) {
						ToastUtil.ToastMe(OrderDetailActivty.this,
								"收货成功", Toast.LENGTH_SHORT);
						getOrder(Constants.REFRESH,false);
					} else {
						ToastUtil.ToastMe(OrderDetailActivty.this,
								jsonObj2.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				// A 404 message's obj holds text that is shown directly.
				case 404:
					ToastUtil.ToastMe(OrderDetailActivty.this,
							msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				// Parse failures are only printed; the list keeps what it had.
				System.out.println(e.toString());
			}
		}
	};
	private void data() {
		mWPadapter = new WaitPayAdapter(this);
		mListView.getRefreshableView().setAdapter(mWPadapter);
		mListView.setMode(Mode.BOTH);
		mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getOrder(Constants.REFRESH,false);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getOrder(Constants.LOAD,false);
			}
		});
	}

	@Override
	public void initview() {
		mListView = (PullToRefreshListView) findViewById(R.id.waitpayactivity_lv);
	}

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter,
			ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		// Exactly one title matches a known type; an unknown type keeps whatever the base class
		// set.
		if (mIntent.equals("all"))
			mCenter.setText(R.string.count);
		if (mIntent.equals("await_pay")) 
			mCenter.setText(R.string.waitpay);
		if (mIntent.equals("await_ship")) 
			mCenter.setText(R.string.toproduct);
		if (mIntent.equals("shipped")) 
			mCenter.setText(R.string.forproduct);
		if (mIntent.equals("await_use")) 
			mCenter.setText(R.string.waitmake);
		if (mIntent.equals("await_comment")) 
			mCenter.setText(R.string.evalu);
		mRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	/**确认收货**/
	public void getReceiver(String order_id) {
		// Shares the activity's handler, so the result comes back as RECEIVEDR and no loading
		// dialog is shown for this request.
		PublicRequest http = new PublicRequest(handler);
		http.getReceived(this, uid, sid,order_id);
	}

}
