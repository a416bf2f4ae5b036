/*
 * Shows shop rows from a list of ShopList.Second using the home_fragmen_item2 layout: picture,
 * name, address and distance per row. One BitmapUtils, created in the constructor with its default
 * settings, loads every row's picture. setmList provides the data that getCount, getItem and
 * getView read.
 */
package com.raldeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.raldeno.data.ShopList;
import com.raldeno.jiaolian.R;
import com.raldeno.view.RoundImage;

import java.util.List;

public class HomeFragmentAdapter2 extends BaseAdapter{

	private List<ShopList.Second> mList;
	private Activity mActivity;
	private LayoutInflater mInflater;
	private BitmapUtils mImageLoader;

	/**
	 * The inflater comes from the activity itself, and the image loader is made once so all rows
	 * share it.
	 */
	public HomeFragmentAdapter2(Activity activity, LayoutInflater layoutInflater) {
		this.mActivity = activity;
		this.mInflater = LayoutInflater.from(activity);
		mImageLoader = new BitmapUtils(mActivity);
	}

	public void setmList(List<ShopList.Second> mList) {
		this.mList = mList;
	}
	@Override
	public int getCount() {
		// Zero rows while the list is null, so the view stays empty until setmList is called.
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHorder viewHorder = null;
		// Rows are inflated once; afterwards the holder from the view's tag supplies the cached
		// child views.
		if (view == null) {
			viewHorder = new ViewHorder();
			view = mInflater.inflate(R.layout.home_fragmen_item2, null);
			viewHorder.mPicture = (RoundImage) view.findViewById(R.id.home_fragment_item_shoppicture);
			viewHorder.mName = (TextView) view.findViewById(R.id.home_fragment_item_shopname2);
			viewHorder.mAddress = (TextView) view.findViewById(R.id.home_fragment_item_shopaddress);
			viewHorder.mDistance = (TextView) view.findViewById(R.id.home_fragment_item_shopdistance);
			view.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) view.getTag();
		}
		ShopList.Second mSecond = mList.get(position);
		// Tagging the picture with its image address marks which image this recycled view was last
		// asked to show.
		viewHorder.mPicture.setTag(mSecond.getShop_img());
		// The loader fetches the image for this view using a fresh default display config on each
		// call.
		mImageLoader.display(viewHorder.mPicture, mSecond.getShop_img(), new BitmapDisplayConfig());
		viewHorder.mName.setText(mSecond.getShop_name());
		viewHorder.mAddress.setText(mSecond.getShop_address());
		viewHorder.mAddress.setText(mSecond.getShop_address());
		viewHorder.mDistance.setText(mSecond.getDistance());
		return view;
	}
	class ViewHorder{
		private RoundImage mPicture;
		private TextView mName;
		private TextView mAddress;
		private TextView mDistance;
	}
}
