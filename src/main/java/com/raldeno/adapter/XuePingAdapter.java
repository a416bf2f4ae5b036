/*
 * Lists reviews. Each row shows a good or bad label from the status, the review date, the
 * reviewer's avatar, the content and the user name. getView reuses a recycled row, looks up child
 * views on every call and builds a new ImageLoader for the avatar on each call.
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
import com.raldeno.tools.ImageLoader;
import com.raldeno.view.RoundCornerImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class XuePingAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<PingJia> comment;

	private LayoutInflater mInflater;

	public XuePingAdapter(Context context, ArrayList<PingJia> ping) {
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

	/**
	 * Replaced on each getView call, so this field always holds the loader built for the most
	 * recent row.
	 */
	ImageLoader loader;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		loader = new ImageLoader(context);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.xueyu_item, null);
		}
		TextView xue_time = (TextView) convertView.findViewById(R.id.xue_time);
		RoundCornerImageView imv = (RoundCornerImageView) convertView
				.findViewById(R.id.touxiang_iv);
		Button xue_time1 = (Button) convertView.findViewById(R.id.jiaoxiao_button);
		TextView xue_jiaolian = (TextView) convertView
				.findViewById(R.id.jiaolian_content);
		TextView xue_chengji = (TextView) convertView
				.findViewById(R.id.name_tv);
		PingJia pj = comment.get(position);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		// The status is parsed as an integer: 0 gives the bad-review label and 1 the good-review
		// label. Any other number sets no text, and a non-numeric status throws
		// NumberFormatException.
		if (Integer.valueOf(pj.getStatus()) == 0) {
			xue_time1.setText("差评");
		} else if (Integer.valueOf(pj.getStatus()) == 1) {
			xue_time1.setText("好评");
		}
		// add_time is in seconds and is scaled to milliseconds, so "1500000000" formats from
		// 1500000000000.
		xue_time.setText(df.format(Long.valueOf(pj.getAdd_time())*1000));
		// A null avatar path falls back to a bundled drawable; any other value, including an empty
		// string, goes to the loader.
		if (pj.getFace_img() != null) {
			loader.DisplayImage(pj.getFace_img(), imv);
		}else {
			imv.setImageResource(R.drawable.zhuanshi);
		}
		xue_jiaolian.setText(pj.getContent());
		xue_chengji.setText(pj.getUser_name());
		return convertView;
	}

}
