/*
 * Shows category names as a list with one highlighted row, the row whose position equals k. The
 * caller supplies data through setmList and moves the highlight with changebg, which redraws only
 * when the selection actually changes; setK moves it without redrawing. Because k starts at 0, the
 * first row is highlighted before any selection is made.
 */
package com.raldeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldeno.data.PSlist;
import com.raldeno.jiaolian.R;

import java.util.List;

public class ProductServiceAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater mInflater;
	private List<PSlist.Child> mList;
	private int k = 0;

	public ProductServiceAdapter(Activity mActivity, LayoutInflater inflater) {
		this.mActivity = mActivity;
		this.mInflater = LayoutInflater.from(mActivity);
	}

	public void setmList(List<PSlist.Child> mList) {
		this.mList = mList;
	}

	public void setK(int k) {
		this.k = k;
	}

	@Override
	public int getCount() {
		// Before setmList is called the list reports no rows instead of failing.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void changebg(int position) {
		// Calling changebg with the current position does nothing, which avoids a needless redraw
		// of every row.
		if (k != position) {
			this.k = position;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder mHorder;
		// A fresh row is inflated on every call and convertView is ignored, so the holder is
		// rebuilt each time and the tag round trip returns that same new holder.
		convertView = mInflater.inflate(R.layout.ps_item, null);
		mHorder = new ViewHorder();
		mHorder.mTextView = (TextView) convertView.findViewById(R.id.ps_item_tv);
		convertView.setTag(mHorder);
		mHorder = (ViewHorder) convertView.getTag();
		PSlist.Child ps = mList.get(position);
		// highlight the selected row
		if (k == position) {
			convertView.setBackgroundColor(mInflater.getContext().getResources()
					.getColor(R.color.beijingse));
		} else {
			convertView.setBackgroundColor(mInflater.getContext().getResources()
					.getColor(R.color.activity_f0efe));
		}
		mHorder.mTextView.setText(ps.getCat_name());
		return convertView;
	}

	class ViewHorder {
		private TextView mTextView;
	}
}
