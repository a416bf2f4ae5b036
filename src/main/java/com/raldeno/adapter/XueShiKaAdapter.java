/*
 * Lists reviews without avatars, showing for each a good or bad label, the review date, the
 * content and the user name. Rows reuse a recycled view when one is passed in, and child views are
 * looked up on every call.
 */
package com.raldeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raldeno.data.PingJia;
import com.raldeno.jiaolian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class XueShiKaAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Must not be null, because getCount reads its size without a check.
	 */
	private ArrayList<PingJia> comment;

	private LayoutInflater mInflater;

	public XueShiKaAdapter(Context context, ArrayList<PingJia> ping) {
		this.context = context;
		this.comment = ping;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return comment.size();
	}

	@Override
	public Object getItem(int position) {
		return comment.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ping_jia, null);
		}
		TextView xue_time = (TextView) convertView.findViewById(R.id.xue_time);
		Button xue_time1 = (Button) convertView.findViewById(R.id.jiaoxiao_tv1);
		TextView xue_jiaolian = (TextView) convertView
				.findViewById(R.id.jiaolian_content);
		TextView xue_chengji = (TextView) convertView
				.findViewById(R.id.name_tv);
		PingJia pj = comment.get(position);
		// A new formatter is built per row and uses the device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		
		// Only the exact string "1" gives the good-review label; every other value, including "0",
		// gives the bad-review label, so the button always gets text. A null status throws
		// NullPointerException.
		if (pj.getStatus().equals("1")) {
			xue_time1.setText("好评");
		}else {
			xue_time1.setText("差评");
		}
		// add_time is in seconds
		xue_time.setText(df.format(Long.valueOf(pj.getAdd_time()) * 1000));
		xue_jiaolian.setText(pj.getContent());
		xue_chengji.setText(pj.getUser_name());
		return convertView;
	}

}
