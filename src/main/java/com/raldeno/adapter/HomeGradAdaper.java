/*
 * Fills a grid with one cell per JiaoLianList entry, showing its face image and nickname. The cell
 * layout resource is passed into the constructor instead of being fixed. A BitmapUtils created
 * there loads each cell's image.
 */
package com.raldeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.raldeno.data.JiaoLianList;
import com.raldeno.jiaolian.R;

import java.util.ArrayList;
import java.util.List;

public class HomeGradAdaper  extends BaseAdapter{
	private Context context =null;
	private List<JiaoLianList> bList  = null;
	private int homeMygridview = 0;
	private LayoutInflater layoutInflater = null;
	private BitmapUtils mImageLoader1;

	
	/**
	 * The list reference is kept as given and must not be null, since getCount reads its size
	 * without a check.
	 */
	public HomeGradAdaper(Context context,ArrayList<JiaoLianList> jiaoLianList,int homeMygridview){
		this.context=context;
		this.homeMygridview = homeMygridview;
		HomeGradAdaper.this.bList=jiaoLianList;
		layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageLoader1 =new BitmapUtils(context);
	}
	
	@Override
	public int getCount() {
		return bList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.bList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageView img;
		TextView txt;
		
		if(view==null){
			// Inflates the layout id given to the constructor; that layout must contain
			// home_gridview_icon and home_gridview_name.
			view=layoutInflater.inflate(homeMygridview, null,false);
			img = (ImageView)view.findViewById(R.id.home_gridview_icon);
			txt = (TextView)view.findViewById(R.id.home_gridview_name);
			// The MyTextView holder caches both child views so recycled cells skip findViewById.
			view.setTag(new MyTextView(img,txt));
		}else{
			MyTextView myTextView = (MyTextView)view.getTag();
			img = myTextView.img;
			txt= myTextView.txt;
		}
		JiaoLianList jia=bList.get(position);
		// The image is loaded from the entry's face image address into the cell's icon.
		mImageLoader1.display(img, jia.getFace_img(),new BitmapDisplayConfig());
		txt.setText(jia.getNickname());
		return view;
	}
	 /**
	  * Plain holder pairing a cell's icon and name views; it is stored in the cell's tag.
	  */
	 public class MyTextView{
	    	ImageView img;
	    	TextView txt;
	    	public MyTextView(ImageView img ,TextView txt){
	    		this.img = img;
	    		this.txt = txt;
	    	}
	    }

}
