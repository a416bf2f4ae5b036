/*
 * Shows the user's history orders in a pull-to-refresh list. getHistory sends the user id to
 * PublicRequest and opens a loading dialog. handler1 then closes the dialog, parses the data array
 * into mlist and binds MyAdater, which draws each order's name, photo, first goods name, amount,
 * date and hour range. The request is sent in onCreate, again in onResume and on every pull, and
 * each HISTORY reply replaces mlist whole. initviews also calls getForumdata once, which sends a
 * page request to the same handler, but handler1 acts only on HISTORY and 404 replies.
 */
package com.raldeno.jiaolian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.data.HistoryData;
import com.raldeno.data.OrderGoods;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ImageLoader;
import com.raldeno.tools.ToastUtil;
import com.raldeno.view.RoundCornerImageView;
import com.priravia.dialog.LodingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 历史记录界面
 */
@SuppressWarnings("all")
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

	ArrayList<HistoryData> mlist;

	TextView tv_center;

	PullToRefreshListView lv;

	MyAdater md;

	boolean isRefreshing = false;

	// 时间
	SimpleDateFormat sf;

	/**
	 * beforHour, afterHour and goods are activity fields that every getView call overwrites, so
	 * they only hold the values of the last row drawn.
	 */
	int beforHour;

	int afterHour;

	String time1;

	LodingDialog dialog;

	// 记录所有商品
	ArrayList<OrderGoods> goods = new ArrayList<OrderGoods>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);// 不现实任务栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		new Title(this);
		mlist = new ArrayList<HistoryData>();

		sf = new SimpleDateFormat("yyyy-MM-dd");
		time1 = sf.format(System.currentTimeMillis());
		// Runs before initviews even though handler1 reads lv. A message posted to handler1, which
		// was built on the main thread, is handled only after onCreate returns, and by then lv is
		// set.
		getHistory();
		initviews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so opening the screen sends the history request
		// twice.
		getHistory();
	}

	/**
	 * 初始化界面
	 */
	private void initviews() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("历史订单");
		lv = (PullToRefreshListView) findViewById(R.id.hist_list);
		findViewById(R.id.iv_left).setOnClickListener(this);
		// The history request has no pages: a pull in either direction loads it again.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getHistory();
			}
		});
		md = new MyAdater();
		// Needs md, which is created just above, because the REFRESH branch calls
		// notifyDataSetChanged on it.
		getForumdata(Constants.REFRESH);
	}

	public void getForumdata(int what) {

		PublicRequest http = new PublicRequest(handler1);
		int page = 1;
		if (dialog != null) {
			dialog.dismiss();
		}
		switch (what) {
		case Constants.REFRESH:
			mlist = new ArrayList<HistoryData>();
			md.notifyDataSetChanged();
			// Pulling stays off until a reply arrives, because handler1 sets the list mode again
			// on every message.
			lv.setPullToRefreshEnabled(false);
			break;
		case Constants.LOAD:
			if (mlist != null) {
				// A null mlist returns here without sending anything. Otherwise the page is size /
				// 10 using integer division: 20 rows give page 2, 25 rows also give 2, and 9 rows
				// give 0.
				page = mlist.size() / 10;
			} else {
				return;
			}
			break;
		default:
			break;
		}
		http.GetForumdatalist(HistoryActivity.this, page);
	}

	/**
	 * 历史记录
	 * */
	private void getHistory() {
		PublicRequest http = new PublicRequest(handler1);
		String id = mUserInfo.GetUserInfo(HistoryActivity.this).getUser()
				.getUser_id();
		String type1 = "2";
		dialog = LodingDialog.DialogFactor(HistoryActivity.this, "正在获取数据",
				false);
		http.getHistory(HistoryActivity.this.getApplicationContext(), id, type1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}

	private Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				JSONObject jsonObj1;
				if (dialog != null) {
					dialog.dismiss();
				}
				lv.onRefreshComplete();
				// Every reply first limits the list to pull-from-end; a result of exactly 10 rows
				// then switches it to both directions.
				lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				switch (msg.what) {

				case Constants.HISTORY:

					jsonObj1 = new JSONObject(msg.obj.toString());

					if (jsonObj1.getInt("succeed") == 1) {
						String jsonObjdate = jsonObj1.getString("data");
						mlist = JsonUtil.instance()
								.fromJson(
										jsonObjdate,
										new TypeToken<ArrayList<HistoryData>>() {
										}.getType());
						// An empty result still reaches setAdapter below, so the old rows are
						// cleared as well as the toast being shown.
						if (mlist.size() == 0) {
							ToastUtil.ToastMe(HistoryActivity.this, "暂无历史订单！",
									Toast.LENGTH_SHORT);
						}
						if (mlist.size() == 10) {
							lv.setMode(PullToRefreshBase.Mode.BOTH);
						}
						lv.setAdapter(md);
						md.notifyDataSetChanged();
					}
					break;
				case 404:
					dialog.dismiss();
					ToastUtil.ToastMe(HistoryActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};

	class MyAdater extends BaseAdapter {

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// view is a fresh local, so this test is always true: every row is inflated anew and
			// convertView is never used.
			if (view == null) {
				view = LayoutInflater.from(HistoryActivity.this).inflate(
						R.layout.hist_item, null);
			}
			RoundCornerImageView imv = (RoundCornerImageView) view
					.findViewById(R.id.touxiang_iv);
			TextView timeduan = (TextView) view.findViewById(R.id.time_duan1);
			imv.setImageResource(R.drawable.zhuanshi);
			TextView name = (TextView) view.findViewById(R.id.name);
			TextView time = (TextView) view.findViewById(R.id.name_tv40);
			TextView jieduan = (TextView) view.findViewById(R.id.name_tv25);
			TextView money = (TextView) view.findViewById(R.id.money);
			name.setText(mlist.get(position).getUser_name());
			ImageLoader loader = new ImageLoader(HistoryActivity.this);
			// A null face_img falls back to the same default drawable that was set above.
			if (mlist.get(position).getFace_img() != null) {
				loader.DisplayImage(mlist.get(position).getFace_img(), imv);
			} else {
				imv.setImageResource(R.drawable.zhuanshi);
			}
			goods = mlist.get(position).getGoods();
			// The start hour comes from the first goods and the end hour from the last; each is
			// parsed as an int, and 5 and 6 are added. One goods with hour 3 shows 8:00-9:00, and
			// goods with hours 3 and 5 show 8:00-11:00. With a single goods both branches give the
			// same result, because the first and last goods are the same item.
			if (goods.size() != 0) {
				if (goods.size() == 1) {
					beforHour = Integer.parseInt(mlist.get(position).getGoods()
							.get(0).getHour()) + 5;
					afterHour = Integer.parseInt(mlist.get(position).getGoods()
							.get(0).getHour()) + 6;
					timeduan.setText(beforHour + ":00" + "-" + afterHour
							+ ":00");
				} else {
					beforHour = Integer.parseInt(mlist.get(position).getGoods()
							.get(0).getHour()) + 5;
					afterHour = Integer.parseInt(mlist.get(position).getGoods()
							.get(mlist.get(position).getGoods().size() - 1)
							.getHour()) + 6;
					timeduan.setText(beforHour + ":00" + "-" + afterHour
							+ ":00");
				}
			}
			// Rows with no goods keep the layout's default text for the hour range and the stage.
			if (goods.size() > 0) {
				jieduan.setText(goods.get(0).getGoods_name());
			}
			money.setText(mlist.get(position).getGoods_amount() + "元");
			time.setText(mlist.get(position).getDate());
			return view;
		}

	}

}
