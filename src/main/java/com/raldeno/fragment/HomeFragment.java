/*
 * Shows the logged-in coach's orders for a date in a pull-to-refresh list, fetching them again on
 * every resume; server replies reach handler1, which parses the JSON into the static mlist and
 * rebinds the list. A background thread wakes every 15 minutes and posts message 1 to handler.
 * handler then asks the application for a location fix and sends one location report for each
 * order whose pay_status is not 5. Buttons inside a row call back through ListItemClickHelp into
 * this fragment. The fragment then sends a getGoLianChe request and, for the finish button, opens
 * PingJiaActivity with that row's data. The adapter reads mlist at call time, so the list changes
 * whenever mlist is replaced and the adapter is notified.
 */
package com.raldeno.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.data.OrderInfor;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.jiaolian.PingJiaActivity;
import com.raldeno.jiaolian.R;
import com.raldeno.jiaolian.YuYueActivity;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.MyApplication;
import com.raldeno.tools.ImageLoader;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;
import com.raldeno.view.CircularImage;
import com.raldeno.view.MyGridView;
import com.raldeno.view.RoundCornerImageView;
import com.priravia.dialog.LodingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Implements both click interfaces: View.OnClickListener for the title bar's right-hand text, and
 * ListItemClickHelp for the buttons inside list rows.
 */
@SuppressLint("HandlerLeak")
public class HomeFragment extends Fragment implements View.OnClickListener,
		ListItemClickHelp {
	private View mView1;
	CircularImage imageView;
	PullToRefreshListView home_list;
	TextView title, tv_right;
	private boolean isok = false;
	ImageLoader loader;
	MyGridView gr;
	SimpleDateFormat sf;
	/**
	 * Date as yyyy-MM-dd. It is set when the view is created and reset when a row's start button
	 * is pressed, and is the date sent with getXueYuan and getGoLianChe.
	 */
	String time1;
	int hour;
	int p1;
	/**
	 * Kept as strings because they are passed straight to DingWei; they stay empty until the first
	 * successful fix.
	 */
	String latitude = "";
	String longitude = "";
	/**
	 * Static, so all instances share it; each successful list reply replaces the whole list rather
	 * than adding to it.
	 */
	public static ArrayList<OrderInfor> mlist;
	/**
	 * Set only by getGoLianChe; handler1 dismisses it when any message arrives.
	 */
	LodingDialog dialog;
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only message 1, posted by ThreadShow, does anything here.
			if (msg.what == 1) {
				((MyApplication) getActivity().getApplication())
						.getmyLocation(new MyApplication.myLocation() {

							@Override
							public void result(double nlatitude, double nlontitude, boolean success) {
								// The location reports below use latitude and longitude as they
								// stand when the loop runs; a failed fix keeps the earlier values,
								// or empty strings before the first success.
								if (success) {
									latitude = nlatitude + "";
									longitude = nlontitude + "";
								}

							}
						});
				Log.i("========", "======99999999999======" + mlist.size());
				// One request per order that is not at status 5; for example, orders at statuses
				// 1, 4 and 5 produce two DingWei calls.
				for (int i = 0; i < mlist.size(); i++) {
					int pay_status = Integer.valueOf(mlist.get(i)
							.getPay_status());
					if (pay_status != 5) {
						getDingWei(mlist.get(i).getOrder_id());
					}
				}
				System.out.println("receive....");
			}
		}
	};
	MyAdater ma;
	String jsonObjdate;
	String buti;
	/**
	 * User id, read again from the saved login on each request.
	 */
	String id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		loader = new ImageLoader(getActivity());
		sf = new SimpleDateFormat("yyyy-MM-dd");
		time1 = sf.format(new Date());
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mView1 = inflater.inflate(R.layout.home_fragment, container, false);
		initViews(mView1);
		// Every call of onCreateView starts one; onDestroyView stops it.
		show = new Thread(new ThreadShow());
		show.start();
		return mView1;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		show.interrupt();
		// Drops a message 1 that is already queued, so no location round runs after the view is
		// gone.
		handler.removeMessages(1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the Timer's background thread, which the Timer constructor started when the
		// fragment was created.
		timer.cancel();
	}

	// 定位
	private void getDingWei(String order_id) {
		// The reply goes to handler1, not to handler.
		PublicRequest http = new PublicRequest(handler1);
		id = mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id();
		http.DingWei(getActivity(), order_id, id, latitude, longitude);
	}

	Timer timer = new Timer();
	Thread show;

	// 每 15 分钟通知 handler 上报一次位置
	class ThreadShow implements Runnable {
		@Override
		public void run() {
			while (true) {
				try {
					// 900000 ms is 15 minutes, so the first report is sent 15 minutes after start,
					// not at once.
					Thread.sleep(900000L);
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					// interrupt() from onDestroyView wakes the sleep here, and the return is the
					// only way out of the loop.
					return;
				} catch (Exception e) {
					// Any other failure is printed and the loop carries on.
					e.printStackTrace();
					System.out.println("thread error...");
				}
			}
		}
	}

	/**
	 * Overwritten on every getView call, so they hold the last row that was bound; row listeners
	 * capture locals and not these fields.
	 */
	Button button, button1, button2;
	ArrayList<OrderInfor.GoodsList> goods = new ArrayList<>();
	TextView gridview_name;
	/**
	 * Start and end hours of the row being bound, computed fresh in each getView.
	 */
	int beforHour;
	int afterHour;

	private void initViews(View view) {
		home_list = (PullToRefreshListView) view.findViewById(R.id.home_list);
		// Starts empty so the adapter's getCount is valid before the first reply; ma is created
		// here but not attached until data arrives.
		mlist = new ArrayList<OrderInfor>();
		ma = new MyAdater(this);
		ImageView iv_left = (ImageView) view.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.GONE);
		title = (TextView) view.findViewById(R.id.tv_center);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_right.setOnClickListener(this);
		title.setText("首页");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the list is fetched again each time the fragment comes back
		// into view.
		getData();
	}

	// 得到最近练习数据（教练）
	private void getData() {
		PublicRequest http = new PublicRequest(handler1);
		id = mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id();
		http.getXueYuan(getActivity(), time1, id);
	}

	/**
	 * Shared by every request in this fragment. It dismisses the loading dialog before looking at
	 * the message, even for location replies.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				if (dialog != null)
					dialog.dismiss();
				switch (msg.what) {
				case Constants.GOLIANCHE: {
					JSONObject jsonObj1 = new JSONObject(msg.obj.toString());
					// Any value other than 1 leaves mlist and the list as they were.
					if (jsonObj1.getInt("succeed") == 1) {
						jsonObjdate = jsonObj1.getString("data");
						mlist = JsonUtil.instance().fromJson(jsonObjdate,
								new TypeToken<ArrayList<OrderInfor>>() {
								}.getType());
						// Attaches the same ma again; ma reads the new mlist because getCount and
						// getView look it up on each call.
						home_list.setAdapter(ma);
						ma.notifyDataSetChanged();
					}
				}
					break;
				case Constants.YUYUEXUEYUAN: {
					JSONObject jsonObj2 = new JSONObject(msg.obj.toString());
					if (jsonObj2.getInt("succeed") == 1) {
						String jsonObj = jsonObj2.getString("data");
						mlist = JsonUtil.instance().fromJson(
								jsonObj,
								new TypeToken<ArrayList<OrderInfor>>() {
								}.getType());
						// An empty reply keeps the adapter already attached, told that mlist now
						// holds the empty list.
						if (mlist.size() != 0) {
							// A fresh adapter with its views rebuilt from the new mlist.
							ma = new MyAdater(HomeFragment.this);
							home_list.setAdapter(ma);
							ma.notifyDataSetChanged();
						} else {
							ma.notifyDataSetChanged();
						}
					}
				}
					break;
				case Constants.DINGWEI: {
					JSONObject jsonObj3 = new JSONObject(msg.obj.toString());
					// Location replies are only logged.
					Log.i("======jsonObj3======", "========" + jsonObj3);
				}
					break;

				case 404:
					// Closes the DialogUtil dialog as well as the loading dialog dismissed above,
					// then shows msg.obj as a toast.
					DialogUtil.dismiss();
					ToastUtil.ToastMe(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// A parse failure, such as a missing "succeed" or "data" key, ends here after the
				// dialog has been dismissed and before mlist is replaced.
				System.out.println(e.toString());
			}
		};
	};

	@SuppressLint("SimpleDateFormat")
	private void getGoLianChe(int position, String type, String order_id,
			String coach_id, String time) {
		PublicRequest http = new PublicRequest(handler1);
		// The loading dialog stays up until handler1 receives the next message.
		dialog = LodingDialog.DialogFactor(this.getActivity(), "正在获取数据", false);
		http.getGoLianChe(getActivity(), type, order_id, coach_id, time);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right: {
			// The title bar's right-hand text opens YuYueActivity.
			ToActivityUtil.toProductActivity(getActivity(), YuYueActivity.class);
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onClick(View item, View widget, int position, int which) {
		// which is the id of the pressed button, as captured in MyAdater.getView.
		switch (which) {
		case R.id.jiaoxiao_button: {// 出发并登记
			// Sends today's date and also updates time1, so the next getData on resume uses the
			// new date.
			time1 = sf.format(new Date());
			String type = "1";
			getGoLianChe(position, type, mlist.get(position).getOrder_id(),
					mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id(),
					time1);

		}
			break;
		case R.id.wancheng: {
			String type = "1";
			// Unlike the start button, time1 is not refreshed here.
			getGoLianChe(position, type, mlist.get(position).getOrder_id(),
					mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id(),
					time1);
			Intent ji = new Intent();
			ji.setClass(getActivity(), PingJiaActivity.class);
			ji.putExtra("nickname", mlist.get(position).getUser_name());
			ji.putExtra("product_date", mlist.get(position).getProduct_date());
			ji.putExtra("product_name", mlist.get(position).getProduct_name());
			ji.putExtra("order_id", mlist.get(position).getOrder_id());
			ji.putExtra("xuanyuan_id", mlist.get(position).getUser_id());
			ji.putExtra("coach_id", mlist.get(position).getCoach_id());
			// The range as the pressed row shows it.
			ji.putExtra("time_jieduan", ((TextView) item.findViewById(R.id.time_duan)).getText().toString());
			// Starts at once; handler1 cannot see the request's reply until this click handler
			// returns.
			startActivity(ji);
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Holds no copy of the data: every method reads the enclosing fragment's mlist.
	 */
	class MyAdater extends BaseAdapter {

		private ListItemClickHelp callback;

		public MyAdater(ListItemClickHelp callback) {
			this.callback = callback;
		}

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
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// Recycled rows keep their old button visibility unless one of the pay_status branches
			// below sets it.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.home_fragmen_item, null);
			}

			RoundCornerImageView imv = (RoundCornerImageView) convertView
					.findViewById(R.id.touxiang_iv);
			TextView name = (TextView) convertView.findViewById(R.id.name_tv);
			TextView time = (TextView) convertView
					.findViewById(R.id.jiaoxiao_tv4);
			TextView jieduan = (TextView) convertView
					.findViewById(R.id.jiaoxiao_tv3);
			button = (Button) convertView.findViewById(R.id.jiaoxiao_button);
			button1 = (Button) convertView.findViewById(R.id.wancheng);
			button2 = (Button) convertView.findViewById(R.id.yipingjia);
			TextView timeduan = (TextView) convertView
					.findViewById(R.id.time_duan);
			goods = mlist.get(position).getGoods();
			// Builds the row's range from the first and last goods hours: one entry with hour "3"
			// gives "8:00-9:00", and hours "3" then "5" give "8:00-11:00". An empty goods list
			// leaves it blank.
			if (goods.size() != 0) {// 当前的list不为空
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
			} else {
				timeduan.setText("");
			}

			// 控制显示哪个按钮
			name.setText(mlist.get(position).getUser_name());
			time.setText(mlist.get(position).getProduct_date());
			jieduan.setText(mlist.get(position).getProduct_name());
			// A null image URL shows the built-in drawable instead.
			if (mlist.get(position).getFace_img() != null) {
				loader.DisplayImage(mlist.get(position).getFace_img(), imv);
			} else {
				imv.setImageResource(R.drawable.zhuanshi);
			}
			int pay_status = Integer.valueOf(mlist.get(position).getPay_status());
			// Status 5 shows only button2, and it cannot be clicked; status 1 shows only button,
			// and status 4 shows only button1.
			if (pay_status == 5) {
				Log.i("kkk5", position + "");
				button2.setVisibility(View.VISIBLE);
				button2.setClickable(false);
				button1.setVisibility(View.GONE);
				button.setVisibility(View.GONE);
			} else if (pay_status == 1) {
				button.setVisibility(View.VISIBLE);
				button1.setVisibility(View.GONE);
				button2.setVisibility(View.GONE);

			} else if (pay_status == 4) {
				button1.setVisibility(View.VISIBLE);
				button.setVisibility(View.GONE);
				button2.setVisibility(View.GONE);
			}
			// Captured as finals so each listener reports this row's position and view, and the id
			// the fragment's switch matches.
			final int one = button.getId();
			final View view = convertView;
			// 出发并登记/没有出发登记
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The list view itself, parent, is passed as the widget argument.
					callback.onClick(view, parent, position, one);
				}
			});
			// Matched against R.id.wancheng in the fragment; button2 gets no listener.
			final int two = button1.getId();
			// 完成
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, position, two);
				}
			});
			return convertView;
		}

	}
}
