/*
 * Shows one thumbnail image per picture record. Bitmaps are fetched through xUtils BitmapUtils,
 * which the constructor sets up with memory and disk caching so repeat displays of a URL can be
 * served from cache. The list comes from setmList, and a null list gives no rows. Each row view is
 * inflated once and its image view is cached in a holder kept as the view's tag.
 */
package com.raldeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.raldeno.data.PSdata;
import com.raldeno.jiaolian.R;

import java.util.List;

public class ServiceGadapter extends BaseAdapter {

	private Activity mActivity;
	private LayoutInflater mInflater;
	private List<PSdata.PictureC> mList;
	private BitmapUtils mImageLoader;
	
	public ServiceGadapter(Activity mActivity, LayoutInflater mInflater){
		this.mActivity = mActivity;
		this.mInflater = LayoutInflater.from(mActivity);
		
		mImageLoader = new BitmapUtils(mActivity);
		mImageLoader .configMemoryCacheEnabled(true);
		mImageLoader.configDiskCacheEnabled(true);
	}

	public void setmList(List<PSdata.PictureC> mList){
		this.mList = mList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder mHorder;
		if(convertView == null){
			mHorder = new ViewHorder();
			convertView = mInflater.inflate(R.layout.serviceg_item, null);
			mHorder.mPicture = (ImageView) convertView.findViewById(R.id.serviceg_item_picture);
			
			convertView.setTag(mHorder);
		}else{
			mHorder = (ViewHorder) convertView.getTag();
		}
		
		// The image view is tagged with its URL before the load starts, and display then loads
		// that URL into it with a default display config.
		mHorder.mPicture.setTag(mList.get(position).getThumb_url());
		mImageLoader.display(mHorder.mPicture, mList.get(position).getThumb_url(), new BitmapDisplayConfig());
		
		return convertView;
	}
	
	class ViewHorder{
		private ImageView mPicture;
	}
}
