/*
 * Fills a list view with payment options, one row per ServiceBuy.Payment. The caller supplies the
 * list through setmList. getView then recycles or inflates a row and picks the badge letter, badge
 * background, title and tagline by matching the entry's pay code. It also shows a checked or
 * unchecked image based on the entry's isCheck flag.
 */
package com.raldeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeno.data.ServiceBuy;
import com.raldeno.jiaolian.R;

import java.util.List;

public class BuyPayAdapter extends BaseAdapter{

	private Activity mActivity;
	private LayoutInflater mInflater;
	private List<ServiceBuy.Payment> mList;
	public BuyPayAdapter(Activity activity) {
		this.mActivity = activity;
		mInflater = LayoutInflater.from(activity);
	}
	/**
	 * Only swaps the reference, so call notifyDataSetChanged afterwards or the list view keeps its
	 * old rows.
	 */
	public void setmList(List<ServiceBuy.Payment> list) {
		this.mList = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list stays empty until setmList supplies data.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder mHorder;
		// A row is inflated only when there is no recycled view; its holder, stored in the tag,
		// keeps the four child views so later calls skip findViewById.
		if (convertView == null) {
			mHorder = new ViewHorder();
			convertView = mInflater.inflate(R.layout.product_lv_item2, null);
			mHorder.mBox = (ImageView) convertView.findViewById(R.id.checkBox3);
			mHorder.mShop = (TextView) convertView.findViewById(R.id.shop);
			mHorder.mType = (TextView) convertView.findViewById(R.id.type);
			mHorder.mIntroduce = (TextView) convertView.findViewById(R.id.indata);
			convertView.setTag(mHorder);
		} else {
			mHorder = (ViewHorder) convertView.getTag();
		}
		// The three pay-code checks are independent; a code matching none of them leaves the row's
		// texts and badge as they were.
		if (mList.get(position).getPay_code().equals("alipay")) {
			mHorder.mShop.setText("线");
			mHorder.mShop.setBackgroundResource(R.drawable.buy_product_tv_xml);
			mHorder.mType.setText("在线支付");
			mHorder.mIntroduce.setText("简便快捷,购买更轻松");
		}
		if (mList.get(position).getPay_code().equals("balance")) {
			mHorder.mShop.setText("余");
			mHorder.mShop.setBackgroundResource(R.drawable.buy_product_tv2_xml);
			mHorder.mType.setText("余额支付");
			mHorder.mIntroduce.setText("不浪费,更合理");
		}
		if (mList.get(position).getPay_code().equals("cod")) {
			mHorder.mShop.setText("店");
			mHorder.mShop.setBackgroundResource(R.drawable.buy_product_tv3_xml);
			mHorder.mType.setText("到店支付");
			mHorder.mIntroduce.setText("算账清明");
		}
		// Both branches set an image, so a recycled row always shows this entry's check state
		// rather than the previous one's.
		if (mList.get(position).isCheck()) {
			mHorder.mBox.setImageResource(R.drawable.check2);
		} else {
			mHorder.mBox.setImageResource(R.drawable.check);
		}
			return convertView;
	}
	class ViewHorder{
		private TextView mShop;
		private TextView mType;
		private TextView mIntroduce;
		private ImageView mBox;
	}
}
