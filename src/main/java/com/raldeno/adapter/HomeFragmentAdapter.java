/*
 * Shows shop rows from a list of ShopList.Third, each with a rounded picture, name, address and
 * distance. The constructor sets up one BitmapUtils with memory and disk caching. getView uses it
 * to load each row's picture from the shop's image address, while setmList supplies the entries
 * read by the count and item methods.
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

public class HomeFragmentAdapter extends BaseAdapter {

	private List<ShopList.Third> mList;
	private Activity mActivity;
	private LayoutInflater mInflater;
	private BitmapUtils mUtils;
	
	/**
	 * The inflater is rebuilt from the activity, and the image loader is created once here so its
	 * caches are shared by every row.
	 */
	public HomeFragmentAdapter(Activity activity,LayoutInflater layoutInflater) {
		this.mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		mUtils = new BitmapUtils(mActivity);
		mUtils.configMemoryCacheEnabled(true);
		mUtils.configDiskCacheEnabled(true);
	}
	
	/**给mlist赋值*/
	public void setmList(List<ShopList.Third> mList) {
		this.mList = mList;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so nothing is drawn before setmList.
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
		// Inflate once, then reuse: the holder saved in the tag keeps the four child views for
		// recycled rows.
		if (view == null) {
			viewHorder = new ViewHorder();
			view = mInflater.inflate(R.layout.home_fragmen_item, null);
			viewHorder.mPicture = (RoundImage) view.findViewById(R.id.home_fragment_item_shoppicture);
			viewHorder.mName = (TextView) view.findViewById(R.id.home_fragment_item_shopname2);
			viewHorder.mAddress = (TextView) view.findViewById(R.id.home_fragment_item_shopaddress);
			viewHorder.mDistance = (TextView) view.findViewById(R.id.home_fragment_item_shopdistance);
			view.setTag(viewHorder);
		}else{
			viewHorder = (ViewHorder) view.getTag();
		}
		ShopList.Third mShopList = mList.get(position);
		// The picture view is tagged with its image address before loading starts, so the view
		// records which address it was last asked to show when rows are recycled.
		viewHorder.mPicture.setTag(mShopList.getShop_img());
		// BitmapUtils loads the image and sets it on the view, using the caches enabled in the
		// constructor.
		mUtils.display(viewHorder.mPicture, mShopList.getShop_img(), new BitmapDisplayConfig());
		viewHorder.mName.setText(mShopList.getShop_name());
		viewHorder.mAddress.setText(mShopList.getShop_address());
		viewHorder.mAddress.setText(mShopList.getShop_address());
		viewHorder.mDistance.setText(mShopList.getDistance());
		return view;
	}
	
	class ViewHorder{
		private RoundImage mPicture;
		private TextView mName;
		private TextView mAddress;
		private TextView mDistance;
	}

}
