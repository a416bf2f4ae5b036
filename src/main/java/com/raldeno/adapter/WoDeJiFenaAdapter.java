/*
 * Shows a points history. Each row gives the date a points entry was added and a line that joins
 * the reason, the amount and the points unit. Rows reuse a recycled view when one is passed in,
 * and child views are looked up on every call.
 */
package com.raldeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldeno.data.JiFen;
import com.raldeno.jiaolian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WoDeJiFenaAdapter<T> extends BaseAdapter {

	private Context context;

	/**
	 * Must not be null, because getCount reads its size without a check.
	 */
	private ArrayList<JiFen> comment;

	private LayoutInflater mInflater;

	public WoDeJiFenaAdapter(Context context, ArrayList<JiFen> comment) {
		this.context = context;
		this.comment = comment;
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
			convertView = mInflater.inflate(R.layout.activity_xue_shi_ka_item,
					null);
		}
		TextView xue_time = (TextView) convertView.findViewById(R.id.xue_time);
		TextView xue_jiaolian = (TextView) convertView
				.findViewById(R.id.jiaolian_content);
		TextView xue_chengji = (TextView) convertView
				.findViewById(R.id.name_tv);

		JiFen commentData = comment.get(position);
		String time = "";
		// Dates use slashes here. add_time is in seconds, so "1500000000" becomes 1500000000000
		// milliseconds; a non-numeric value makes Long.valueOf throw.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
		time = sf.format(Long.valueOf(commentData.getAdd_time()) * 1000);
		xue_time.setText(time);
		// The parts are joined with no separator: reason R with amount "5" shows as R5 followed by
		// the points unit.
		xue_jiaolian.setText(commentData.getPoint_reason()
				+ commentData.getAmount() + "积分");

		return convertView;
	}
}
