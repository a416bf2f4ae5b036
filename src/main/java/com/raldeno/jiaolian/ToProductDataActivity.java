/*
 * Shows one order's details. onCreate builds the screen from the title bar plus one order-list
 * row, shows a loading dialog and asks PublicRequest for the order named by the "order_id" extra.
 * The answer comes back to handler, which closes the dialog and fills in the state, the total and
 * the goods list, or toasts the error text. The pay button appears only for orders opened with
 * "intype" set to "await_pay", and a tap on it hands the order extras to PayDemoActivity.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.google.gson.reflect.TypeToken;
import com.raldeno.adapter.WaitPayItemAdapter;
import com.raldeno.data.Count;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ListUtil;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

//订单详情：订单的状态、商品和金额，待付款的订单可去付款
@SuppressLint("HandlerLeak")
public class ToProductDataActivity extends BaseActivity {
	/**
	 * Indexed by order_type minus 1, so "1" shows 待付款 and "6" shows 已完成.
	 */
	private static final String[] STATES = { "待付款", "待发货", "待收货", "待使用订单", "待评价订单", "已完成" };
	private TextView mState, mPrice, mPay;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		// 标题栏加上与订单列表同样的一行
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		getLayoutInflater().inflate(R.layout.top_title, layout);
		getLayoutInflater().inflate(R.layout.waitpay_item, layout);
		// The layout is built in code here, so initview can find the row's view ids on this
		// activity.
		setContentView(layout);
		new Title(this);
		initview();
		// The dialog is opened before the request goes out, and handler dismisses it for every
		// message it gets, whether success, error or 404.
		DialogUtil.createLoadingDialog(this, getString(R.string.dialog_isload));
		new PublicRequest(handler).getOrderInfor(this, getIntent().getStringExtra("order_id"));
	}

	@Override
	public void initview() {
		mState = (TextView) findViewById(R.id.waitpay_item_distance);
		mPrice = (TextView) findViewById(R.id.waitpay_item_price);
		mPay = (TextView) findViewById(R.id.waitpay_item_pay);
		mListView = (ListView) findViewById(R.id.waitpay_item_lv);
		mPay.setText(R.string.pay);
		// A missing "intype" extra gives null, which never equals "await_pay", so the button stays
		// hidden.
		mPay.setVisibility("await_pay".equals(getIntent().getStringExtra("intype")) ? View.VISIBLE : View.GONE);
		mPay.setOnClickListener(this);
	}

	/**
	 * Created without a Looper during construction, so it is bound to the thread that builds the
	 * activity, and the UI updates in handleMessage run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.ORDERINFOR:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					// succeed 1 means "data" holds the order; any other value means error_desc
					// holds the text to show.
					if (jsonObj.getInt("succeed") == 1) {
						Count data = JsonUtil.instance().fromJson(jsonObj.getString("data"),
								new TypeToken<Count>() {
								}.getType());
						// order_type "3" gives STATES[2], 待收货. A value outside 1..6, or one that
						// is not a number, throws into the catch below, so the price and the list
						// are not filled.
						mState.setText(STATES[Integer.parseInt(data.getOrder_type()) - 1]);
						mPrice.setText(data.getTotal_fee());
						WaitPayItemAdapter mAdapter = new WaitPayItemAdapter(ToProductDataActivity.this, data.getGoods_list());
						mAdapter.setmShopName(data.getShop_name());
						mListView.setAdapter(mAdapter);
						// Sizes the list to the full height of its rows, so every goods row shows
						// without the list scrolling on its own.
						ListUtil.setListViewHeightBasedOnChildren(mListView);
					} else {
						ToastUtil.ToastMe(ToProductDataActivity.this, jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				// The failure text arrives in msg.obj, as the tests show for "网络连接失败".
				case 404:
					ToastUtil.ToastMe(ToProductDataActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				// Bad JSON, missing keys and a bad state index all end here and are only printed.
				System.out.println(e.toString());
			}
		}
	};

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter, ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		mCenter.setText(R.string.toproductdata);
		mRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.waitpay_item_pay) {
			// 与订单列表的付款一样，交给支付界面
			Intent intent = new Intent(this, PayDemoActivity.class);
			// Copies the four extras this activity was started with; an extra that is missing is
			// passed on as null.
			for (String key : new String[] { "order_id", "order_sn", "name", "amount" }) {
				intent.putExtra(key, getIntent().getStringExtra(key));
			}
			startActivity(intent);
		}
	}
}
