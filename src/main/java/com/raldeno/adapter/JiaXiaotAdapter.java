package com.raldeno.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * Lists platform messages from PingTaiMa entries. Each row shows a fixed sender label, the message
 * content, and the add time formatted as a year-month-day date.
 */
public class JiaXiaotAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<PingTaiMa> comment;
	SimpleDateFormat format;
	 private ImageLoader mImageLoader1;
	/**
	 * Keeps the given list reference, which must be non-null because getCount reads its size
	 * directly.
	 */
	public JiaXiaotAdapter(Context context,ArrayList<PingTaiMa> comment) {
		this.context = context;
		this.comment = comment; 
		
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

	@SuppressLint("CutPasteId")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater listContainer = LayoutInflater.from(context);
		// Only the row layout is recycled; there is no holder, so child views are found again on
		// every call.
		if (view == null) {
			view = listContainer.inflate(R.layout.kemuer_ofragment_item, null);
		}  
		ImageView view2 = (ImageView) view.findViewById(R.id.touxiang_iv);
		TextView content = (TextView) view.findViewById(R.id.jiaoxiao_tv);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView mName = (TextView) view.findViewById(R.id.name_tv);
		PingTaiMa commentData = comment.get(position);
		mImageLoader1 = new ImageLoader(context);
		mName.setText("驾校消息");
		content.setText(commentData.getContent());
		String addTime = commentData.getAdd_time();
		// A new SimpleDateFormat is made per row; it formats in the device's default time zone.
		format = new SimpleDateFormat("yyyy-MM-dd");
		// add_time is in seconds
		String formattedTime = format.format((Long.parseLong(addTime))*1000);
		time.setText(formattedTime);
		return view;
	}
	  
	
}
