/*
 * Lists the goods of an order awaiting payment. Each row shows the item's name, quantity, subtotal
 * and thumbnail, plus one shop name shared by all rows. Rows are recycled through a holder kept in
 * the view tag, so child views are looked up only once per inflated row. Thumbnails load through
 * an xUtils BitmapUtils that the constructor sets up with memory and disk caching.
 */
package com.raldeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.raldeno.data.Count;
import com.raldeno.jiaolian.R;

import java.util.List;

public class WaitPayItemAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<Count.GoodList> mList;
	private LayoutInflater mInflater;
	private BitmapUtils mImageLoader;
	/**
	 * One value shared by every row rather than stored per item. Set it before the list draws, and
	 * call notifyDataSetChanged after any change so that visible rows show the new value.
	 */
	private String mShopName;

	public WaitPayItemAdapter(Activity mActivity, List<Count.GoodList> list) {
		this.mActivity = mActivity;
		this.mList = list;
		this.mInflater = LayoutInflater.from(mActivity);
		mImageLoader = new BitmapUtils(mActivity);
		mImageLoader.configMemoryCacheEnabled(true);
		mImageLoader.configDiskCacheEnabled(true);
	}

	public String getmShopName() {
		return mShopName;
	}

	public void setmShopName(String mShopName) {
		this.mShopName = mShopName;
	}

	@Override
	public int getCount() {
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
		// A new row gets its child views found once and cached in the holder. A recycled row
		// reuses the holder already stored in its tag.
		if (convertView == null) {
			mHorder = new ViewHorder();
			convertView = mInflater.inflate(R.layout.waitpay_item_item, null);
			mHorder.mName = (TextView) convertView.findViewById(R.id.waitpay_item_name);
			mHorder.mCount = (TextView) convertView.findViewById(R.id.waitpay_item_count);
			mHorder.mAddr = (TextView) convertView.findViewById(R.id.waitpay_item_addr);
			mHorder.mPrice = (TextView) convertView.findViewById(R.id.waitpay_item_price);
			mHorder.mPicture = (ImageView) convertView.findViewById(R.id.waitpay_item_picture);
			convertView.setTag(mHorder);
		} else {
			mHorder = (ViewHorder) convertView.getTag();
		}
		mHorder.mName.setText(mList.get(position).getName());
		// The count is appended to a fixed quantity label, so goods_number "2" shows as that label
		// followed by 2.
		mHorder.mCount.setText("数量：" + mList.get(position).getGoods_number());
		mHorder.mAddr.setText(mShopName);
		mHorder.mPrice.setText(mList.get(position).getSubtotal());
		// The image view is tagged with the URL it now shows, so a recycled view carries the
		// current row's thumbnail address rather than one from its earlier use. getImg() must not
		// be null here.
		mHorder.mPicture.setTag(mList.get(position).getImg().getThumb());
		mImageLoader.display(mHorder.mPicture, mList.get(position).getImg().getThumb(),new BitmapDisplayConfig());
		return convertView;
	}

	class ViewHorder {
		private TextView mName;
		private TextView mCount;
		private TextView mAddr;
		private TextView mPrice;
		private ImageView mPicture;
	}
}
