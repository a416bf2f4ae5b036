/*
 * Shows the voucher code for one order. It requests the ticket for the "order_id" intent extra
 * when created. A successful reply is stored in data and shown as the shop image, shop name and
 * code. Tapping the number field calls the shop's phone, but only after a ticket has loaded.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.raldeno.data.Ticket;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

//查看验证码
@SuppressLint("HandlerLeak")
public class LookCheckActivity extends BaseActivity{
	private TextView mPhone;
	/**
	 * Stays null until a successful TICKET reply. onClick checks it, so taps made earlier do
	 * nothing.
	 */
	private Ticket data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookcheckactivity);
		new Title(this);
		initview();
		// Sends the request straight away; nothing on screen is filled until the handler runs.
		data();
	}

	private void data() {
		gethttp();
	}
	private void gethttp() {
		DialogUtil.createLoadingDialog(this,
				getString(R.string.dialog_isload));
		// 1.获取传值
		PublicRequest http = new PublicRequest(handler);
		// Sends the "order_id" extra. The reply comes back to this activity's handler with what
		// set to TICKET.
		http.getTicket(this,getIntent().getStringExtra("order_id"));
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.TICKET:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata = jsonObj.getString("data");
						data = JsonUtil
								.instance().fromJson(jsondata,
										new TypeToken<Ticket>() {
										}.getType());
						// A null parse result leaves the screen as laid out; no message is shown.
						if (data!=null) {
							setTextData();
						}
					} else {
						ToastUtil.ToastMe(LookCheckActivity.this,
								jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(LookCheckActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};
	private void setTextData() {
		// Each call makes a new image loader with memory and disk caching switched on.
		BitmapUtils mImageLoader = new BitmapUtils(this);
		mImageLoader.configDiskCacheEnabled(true);
		mImageLoader.configMemoryCacheEnabled(true);
		TextView mName = (TextView) findViewById(R.id.lookcheck_name);
		TextView mTicket = (TextView) findViewById(R.id.lookcheck_passward);
		ImageView mImageView = (ImageView) findViewById(R.id.lookcheck_picture);
		mImageLoader.display(mImageView, data.getShop_img());
		mName.setText(data.getShop_name());
		// Adds the label in front of the code text.
		mTicket.setText("劵码:"+data.getTicket());
	}

	@Override
	public void initview() {
		mPhone = (TextView)findViewById(R.id.lookcheck_number);
		// The activity itself handles the tap. onClick calls super first, then checks the view id.
		mPhone.setOnClickListener(this);
	}

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter,
			ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		mCenter.setText(R.string.lookcheck);
		mRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lookcheck_number:
			// Without a loaded ticket there is no shop phone number to call.
			if (data != null) {
				ToActivityUtil.callphone(this,data.getShop_tel());
			}
			break;
		default:
			break;
		}
	}

}
