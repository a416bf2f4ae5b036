/*
 * Binds a list of income records to rows, each showing the change description, change time and
 * user name. The list is handed over through setmList and read on every row bind; until it is set,
 * the adapter reports no rows. Each row view is inflated once and its three text views are cached
 * in a holder stored as the view's tag, so recycled rows skip the lookups.
 */
package com.raldeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldeno.data.IncomeDetial;
import com.raldeno.jiaolian.R;

import java.util.List;

public class IncomDataAdapter extends BaseAdapter {

	private List<IncomeDetial> mList;
	private Activity mActivity;
	private LayoutInflater mInflater;
	
	public IncomDataAdapter(Activity mActivity, LayoutInflater mInflater){
		this.mActivity = mActivity;
		this.mInflater = LayoutInflater.from(mActivity);
	}

	public void setmList(List<IncomeDetial> mList){
		this.mList = mList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives; getItem
		// and getView still need a list to have been set.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder mHorder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.incomdata_item, null);
			mHorder = new ViewHorder();
			mHorder.mTextView = (TextView) convertView.findViewById(R.id.incomedata_item_money);
			mHorder.mTime = (TextView) convertView.findViewById(R.id.income_item_time);
			mHorder.mName = (TextView) convertView.findViewById(R.id.income_item_name);
		
			convertView.setTag(mHorder);
		}else{
			mHorder = (ViewHorder) convertView.getTag();
		}
		
		// A missing description shows the fixed no-income string instead of blank text.
		if(mList.get(position).getChange_desc() == null){
			mHorder.mTextView.setText(R.string.noincome);
		}else{
			mHorder.mTextView.setText(mList.get(position).getChange_desc());
		}
		
		mHorder.mTime.setText(mList.get(position).getChange_time());
		mHorder.mName.setText(mList.get(position).getUser_name());
		
		return convertView;
	}
	
	class ViewHorder{
		private TextView mTextView;
		private TextView mTime;
		private TextView mName;
	}
}
