/*
 * Renders a list of ServiceBuy.Payment entries as selectable rows. A row shows a one-letter badge,
 * a title and a tagline chosen from the entry's pay code, plus a check image that follows isCheck.
 * Data arrives through setmList and is read by getCount, getItem and getView.
 */
package com.raldeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeno.data.ServiceBuy;
import com.raldeno.jiaolian.R;

import java.util.List;

public class BuyShippingAdapter extends BaseAdapter{
	
	private Activity mActivity;
	private LayoutInflater mInflater;
	private List<ServiceBuy.Payment> mList;
	public BuyShippingAdapter(Activity mActivity) {
		this.mActivity = mActivity;
		this.mInflater = LayoutInflater.from(mActivity);
	}
	
	/**
	 * Replacing the list does not refresh the view by itself; the caller must call
	 * notifyDataSetChanged afterwards.
	 */
	public void setmList(List<ServiceBuy.Payment> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// Returns zero while no list has been set, so the list view asks for no rows before
		// setmList.
		return mList != null ? mList.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they are not stable when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHorder mHorder;
		// View recycling: the holder is built once per inflated row and fetched from the tag on
		// reuse, avoiding repeated lookups of the five child views.
		if (view == null) {
			mHorder = new ViewHorder();
			view = mInflater.inflate(R.layout.product_lv_item2, null);
			mHorder.mBox = (ImageView) view.findViewById(R.id.checkBox3);
			mHorder.mShop = (TextView) view.findViewById(R.id.shop);
			mHorder.mType = (TextView) view.findViewById(R.id.type);
			mHorder.mIntroduce = (TextView) view.findViewById(R.id.indata);
			mHorder.mLayout = (LinearLayout) view.findViewById(R.id.productbuy_check3);
			view.setTag(mHorder);
		}else {
			mHorder = (ViewHorder) view.getTag();
		}
		// Each known pay code rewrites all three texts and the badge background; an unmatched code
		// leaves them unchanged.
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
		// Both branches set the image, so the check state never carries over from a recycled row.
		if (mList.get(position).isCheck()) {
			mHorder.mBox.setImageResource(R.drawable.check2);
		} else {
			mHorder.mBox.setImageResource(R.drawable.check);
		}
		return view;
	}
	class ViewHorder{
		private TextView mShop;
		private TextView mType;
		private TextView mIntroduce;
		private ImageView mBox;
		private LinearLayout mLayout;
	}
}
