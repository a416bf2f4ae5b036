/*
 * Loads the region and school arrays once at start, then has the user pick four levels in order.
 * Each row's pop-up lists the entries whose parent matches the level above, and a pick clears
 * every lower level so the chain stays consistent. Submit checks the fields in form order, asks
 * MyApplication for the location and sends the form with the picked ids; on success it marks the
 * saved user isproved "1" and closes.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.MyApplication;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我要认证：姓名、身份证、省/市/区、驾校（逐级选择，数据来自 jiaxiao.php）、练车场地，连同当前位置提交审核。
 */
@SuppressLint("HandlerLeak")
public class RenZhengActivity extends BaseActivity {
	/**
	 * ROWS, TEXTS and HINTS line up by index with mIds: 0 province, 1 city, 2 district, 3 school.
	 */
	private static final int[] ROWS = { R.id.ll_city11, R.id.ll_city21, R.id.ll_city31, R.id.ll_jiaxiao };
	private static final int[] TEXTS = { R.id.tv_city11, R.id.tv_city21, R.id.tv_city31, R.id.tv_city33 };
	private static final String[] HINTS = { "请选择省份", "请选择城市", "请选择区县", "请选择驾校" };
	private EditText mName, mIdCard, mChangdi;
	/**
	 * Both start empty, so a pick made before the load finishes shows an empty list.
	 */
	private JSONArray mRegion = new JSONArray(), mSchool = new JSONArray();
	/** 各级选中的 region_id，驾校为 seller_id；未选为 null */
	private String[] mIds = new String[4];
	private PopupWindow mPop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ren_zheng);
		new Title(this);
		initview();
		// The handler closes this dialog when the region and school reply arrives.
		DialogUtil.createLoadingDialog(this, getString(R.string.dialog_isload));
		new PublicRequest(handler).getXuanZhe(this);
	}

	@Override
	public void initview() {
		mName = (EditText) findViewById(R.id.et_name1);
		mIdCard = (EditText) findViewById(R.id.et_idcard1);
		mChangdi = (EditText) findViewById(R.id.tv_city44);
		for (int id : ROWS) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.bt_tijiao).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bt_tijiao) {
			submit();
		}
		for (int i = 0; i < ROWS.length; i++) {
			if (v.getId() == ROWS[i]) {
				pick(i);
			}
		}
	}

	/** 弹出第 level 级的选项：上一级选中项之下的地区，或所选区县的驾校 */
	private void pick(final int level) {
		// Level n needs level n-1 picked first; e.g. tapping city before province shows 请选择省份.
		if (level > 0 && mIds[level - 1] == null) {
			ToastUtil.ToastMe(this, HINTS[level - 1], Toast.LENGTH_SHORT);
			return;
		}
		// Levels 0 to 2 filter regions by parent_id, with provinces under parent "0". Level 3
		// filters schools by region_id, the district picked at level 2.
		JSONArray src = level == 3 ? mSchool : mRegion;
		String parent = level == 0 ? "0" : mIds[level - 1];
		final ArrayList<String> ids = new ArrayList<String>(), names = new ArrayList<String>();
		for (int i = 0; i < src.length(); i++) {
			JSONObject o = src.optJSONObject(i);
			// optString gives "" for a missing key, so such entries match no picked id and no "0"
			// root.
			if (parent.equals(o.optString(level == 3 ? "region_id" : "parent_id"))) {
				ids.add(o.optString(level == 3 ? "seller_id" : "region_id"));
				names.add(o.optString(level == 3 ? "school_name" : "region_name"));
			}
		}
		View view = LayoutInflater.from(this).inflate(R.layout.citypop, null);
		ListView list = (ListView) view.findViewById(R.id.city_pop_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// Captures level, ids and names of this pop-up, so each list writes only its own level.
		list.setOnItemClickListener((p, item, position, id) -> {
			mIds[level] = ids.get(position);
			((TextView) findViewById(TEXTS[level])).setText(names.get(position));
			// Clearing the lower levels keeps, e.g., a school from an old district after the
			// district changes.
			for (int j = level + 1; j < mIds.length; j++) {
				mIds[j] = null;
				((TextView) findViewById(TEXTS[j])).setText("");
			}
			mPop.dismiss();
		});
		mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPop.showAsDropDown(findViewById(ROWS[level]));
	}

	private void submit() {
		final String name = mName.getText().toString().trim(), card = mIdCard.getText().toString().trim(),
				changdi = mChangdi.getText().toString().trim();
		// The first missing field wins: name, id card, then the four picks, then the practice
		// site.
		String miss = name.isEmpty() ? "请输入真实姓名" : card.isEmpty() ? "请输入身份证号" : null;
		// The loop stops at the first unpicked level, so miss holds that level's hint.
		for (int i = 0; miss == null && i < mIds.length; i++) {
			miss = mIds[i] == null ? HINTS[i] : null;
		}
		if (miss == null && changdi.isEmpty()) {
			miss = "请输入练车场地";
		}
		if (miss != null) {
			ToastUtil.ToastMe(this, miss, Toast.LENGTH_SHORT);
			return;
		}
		((MyApplication) getApplication()).getmyLocation(new MyApplication.myLocation() {
			@Override
			public void result(double latitude, double longitude, boolean success) {
				// The dialog appears only once the location answers, so there is no dialog while
				// waiting for a fix.
				DialogUtil.createLoadingDialog(RenZhengActivity.this, getString(R.string.dialog_isload));
				// Argument order matters: school seller_id comes before the site, then province,
				// city and district, two empty strings, and longitude before latitude. When the
				// fix fails, both coordinates are sent empty.
				new PublicRequest(handler).getRenZheng(RenZhengActivity.this,
						mUserInfo.GetUserInfo(RenZhengActivity.this).getUser().getUser_id(), name, card, mIds[3],
						changdi, mIds[0], mIds[1], mIds[2], "", "", success ? longitude + "" : "",
						success ? latitude + "" : "");
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				DialogUtil.dismiss();
				// A 404 carries plain error text, not JSON, so it is handled before parsing.
				if (msg.what == 404) {
					ToastUtil.ToastMe(RenZhengActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					return;
				}
				JSONObject json = new JSONObject(msg.obj.toString());
				if (json.getInt("succeed") != 1) {
					ToastUtil.ToastMe(RenZhengActivity.this, json.getString("error_desc"), Toast.LENGTH_SHORT);
				} else if (msg.what == Constants.RENADDRESS) {
					mRegion = json.getJSONObject("data").getJSONArray("region");
					mSchool = json.getJSONObject("data").getJSONArray("school");
				} else if (msg.what == Constants.RENZHENG) {
					UserInfo info = mUserInfo.GetUserInfo(RenZhengActivity.this);
					// Updates the saved local copy, so later reads of the saved user see isproved
					// as "1".
					info.getUser().setIsproved("1");
					mUserInfo.SaveUserInfo(RenZhengActivity.this, info);
					ToastUtil.ToastMe(RenZhengActivity.this, json.getJSONObject("data").getString("desc"), Toast.LENGTH_SHORT);
					finish();
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter, ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		// The right title button is hidden on this screen.
		mRight.setVisibility(View.GONE);
		mCenter.setText("我要认证");
	}
}
