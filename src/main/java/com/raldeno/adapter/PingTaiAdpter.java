/*
 * Binds platform message records to list rows. Each row gets a fixed sender label, the record's
 * content and its add time shown as a date. getView reuses a recycled row when one is passed in,
 * looks up its child views on every call and refills them from the record at that position.
 */
package com.raldeno.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeno.data.PingTaiMa;
import com.raldeno.jiaolian.R;
import com.raldeno.tools.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PingTaiAdpter extends BaseAdapter {
	private Context context;

	/**
	 * Held by reference from the constructor, so changes to the caller's list show once
	 * notifyDataSetChanged runs; it must not be null because getCount reads its size without a
	 * check.
	 */
	private ArrayList<PingTaiMa> comment;
	private ImageLoader mImageLoader1;

	public PingTaiAdpter(Context context, ArrayList<PingTaiMa> comment) {
		this.context = context;
		this.comment = comment;
	}

	@Override
	public int getCount() {
		Log.i("==comment.size()===", "==comment.size()===" + comment.size());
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

	@SuppressLint({ "CutPasteId", "SimpleDateFormat" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater listContainer = LayoutInflater.from(context);
		// Inflation happens only when there is no recycled row. A recycled row already holds the
		// same layout, so the lookups below still find their views.
		if (convertView == null) {
			convertView = (View) listContainer.inflate(
					R.layout.kemuer_ofragment_item, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.touxiang_iv);
		TextView contentTV = (TextView) convertView
				.findViewById(R.id.jiaoxiao_tv);
		TextView timeTV = (TextView) convertView.findViewById(R.id.time);
		TextView mName = (TextView) convertView.findViewById(R.id.name_tv);

		PingTaiMa commentData = comment.get(position);
		mImageLoader1 = new ImageLoader(context);
		mName.setText("平台消息");

		contentTV.setText(commentData.getContent());

		// add_time is in seconds
		String addTime = commentData.getAdd_time();
		format = new SimpleDateFormat("yyyy-MM-dd");

		// Multiplying by 1000 turns the seconds value into the milliseconds SimpleDateFormat
		// expects, so "1500000000" becomes 1500000000000; a null or non-numeric add_time makes
		// parseLong throw.
		String time = format.format(Long.parseLong(addTime) * 1000);
		timeTV.setText(time);
		return convertView;

	}

	SimpleDateFormat format;

}
