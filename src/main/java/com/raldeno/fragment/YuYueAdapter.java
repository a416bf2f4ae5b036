/*
 * Lists bookings in a row layout, showing each booking's user name, face image, product name and
 * date, plus the hour range of its goods. Each row is built from the order at that position in
 * mlist.
 */
package com.raldeno.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldeno.data.OrderInfor;
import com.raldeno.jiaolian.R;
import com.raldeno.jiaolian.YuYueActivity;
import com.raldeno.tools.ImageLoader;
import com.raldeno.view.RoundCornerImageView;

import java.util.ArrayList;

public class YuYueAdapter extends BaseAdapter{
	ArrayList<OrderInfor>mlist;
	YuYueActivity mContext;
	int hour;
	ArrayList<OrderInfor.GoodsList> goods;
	/**
	 * hour and the goods list passed here are not read by getView; each row uses its own order's
	 * goods.
	 */
	public YuYueAdapter(ArrayList<OrderInfor>mlist,YuYueActivity context,ArrayList<OrderInfor.GoodsList> goods){
		this.mContext=context;
		this.mlist=mlist;
		this.goods=goods;
	}
	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the row position as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Inflates a new row only when no recycled row is supplied; every field is then set
			// again, so a recycled row does not show old values.
			convertView=View.inflate(mContext, R.layout.yuyue_item, null);
		}
		ImageLoader loader=new ImageLoader(mContext);
		RoundCornerImageView imv=(RoundCornerImageView) convertView.findViewById(R.id.touxiang_iv);
		TextView name=(TextView) convertView.findViewById(R.id.name_tv);
		TextView time=(TextView) convertView.findViewById(R.id.jiaoxiao_tv4);
		TextView time_duan=(TextView) convertView.findViewById(R.id.time_duan);
		TextView jieduan=(TextView) convertView.findViewById(R.id.jiaoxiao_tv3);
		time.setText(mlist.get(position).getProduct_date());
		jieduan.setText(mlist.get(position).getProduct_name());
		// A null face image falls back to the zhuanshi drawable.
		if(mlist.get(position).getFace_img()!=null){
			loader.DisplayImage(mlist.get(position).getFace_img(), imv);
		}else{
			imv.setImageResource(R.drawable.zhuanshi);
		}
		name.setText(mlist.get(position).getUser_name());
		// The range is written only when the order's own goods list is not empty; otherwise it is
		// blank.
		if(mlist.get(position).getGoods().size()!=0){	
			// Hours are stored as slot indexes. The start is the first goods' hour plus 5, and the
			// end is the last goods' hour plus 6, which covers the whole last hour. For example,
			// hours "3" to "5" give "8:00-11:00".
			int beforHour=Integer.parseInt(mlist.get(position).getGoods().get(0).getHour())+5;
			int afterHour=Integer.parseInt(mlist.get(position).
					getGoods().get(mlist.get(position).getGoods().size()-1).getHour())+6;
			time_duan.setText(beforHour+":00"+"-"+afterHour+":00");
		}else{
			time_duan.setText("");
		}
		
		return convertView;
	}

}
