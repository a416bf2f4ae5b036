/*
 * Lays out a grid of hourly booking slots for an OrationFragment. Each slot position is matched
 * against the booked entries in dataLianList by hour. The mNum1 and mNum2 position lists then pick
 * the slot's background, subject label, price and time text. The fee comes from the saved user
 * info, and isEnabled turns every cell on or off based on how old timeord is.
 */
package com.raldeno.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeno.data.GetData;
import com.raldeno.fragment.OrationFragment;
import com.raldeno.jiaolian.R;
import com.raldeno.loginsave.mUserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class ImageAdapter extends BaseAdapter{
	
	
	private OrationFragment mContext;
	private Vector<Integer> mImageIds = new Vector<Integer>();
	private Vector<Boolean> mImage_bs = new Vector<Boolean>();
    /**
     * Holds the row views of the latest getView call; each call overwrites them.
     */
    private int lastPosition = -1; 
	static HashMap<Integer, Boolean> isSelected;  
	private boolean multiChoose;
	GetData dd1;
	int item;
	OrationFragment mFragment;
	ArrayList<GetData> mList = new ArrayList<GetData>();
	/**
	 * Captured once when the adapter is created; isEnabled measures days relative to this moment,
	 * not the current time.
	 */
	Date de = new Date();
	LinearLayout ll;
	TextView kem;
	TextView money_pice;
	ArrayList<GetData> dataLianList;
	TextView time;
	GridView vv;
	ArrayList <Integer> mNum1,mNum2;
	Date timeord;
	
	
	@Override
	public boolean isEnabled(int position) {
		// 86,400,000 milliseconds per day, which fits in an int, so the multiplication does not
		// overflow.
		long nintian = 1000 * 60 * 60 * 24;//每天的毫秒数 
		// Integer division drops partial days. For example, timeord 30 hours before de gives
		// 108,000,000 / 86,400,000 = 1, so cells are disabled. At 20 hours before, the result is
		// 0, so cells are enabled. The same answer applies to every position.
		long days = (de.getTime()-timeord.getTime())/nintian;//获取两个时间相差的天数
		if(days<=0){
			return true;
		}else{
			return false;
		}
	}

  
	public ImageAdapter(OrationFragment activity,
			ArrayList<GetData> mList,ArrayList<GetData> dataLianList,ArrayList <Integer> mNum,ArrayList <Integer> mNum12,Date timeord){
		 this.dataLianList = dataLianList;
		this.mContext = activity;
		this.mList = mList;
		this.mNum1 = mNum;
		this.mNum2 = mNum12;
		this.timeord = timeord;
	}

	@Override
	public int getCount() {
		return mList.size();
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
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View view, ViewGroup parent) {
		
		if(view==null){
		view=LayoutInflater.from(mContext.getActivity()).inflate(R.layout.gridview_item, null);
		}
		
		boolean is = false;
		GetData dd = mList.get(position);
		kem = (TextView) view.findViewById(R.id.kem);
		money_pice = (TextView) view.findViewById(R.id.money_pice);
		time = (TextView) view.findViewById(R.id.time_home);
		ll = (LinearLayout) view.findViewById(R.id.linearLayout1);
		// Finds the first booked entry whose hour, parsed as an integer, equals this position. A
		// non-numeric hour throws NumberFormatException.
		for (int i = 0; i < dataLianList.size(); i++) {
			if(Integer.parseInt(dataLianList.get(i).getHour())==position){
				is = true;
				dd1 = dataLianList.get(i);
				break;
			}
		}
		if(is){
			// A booked slot whose is_available is "0" gets quxiao_bg only when it is in mNum2 but
			// not in mNum1, and button_bg otherwise. Any other availability value gets chengse_bg.
			if(dd1.getIs_available().equals("0") ){
				
				 if(mNum2.contains(position)&&!mNum1.contains(position)){	
					ll.setBackgroundResource(R.drawable.quxiao_bg);
					kem.setText(dd1.getGoods_name());
					money_pice.setText("金额:"+dd1.getGoods_price());
					// The hour index equals position because of the match above, so this reads the
					// time of the slot's own entry in mList.
					time.setText(mList.get(Integer.valueOf(dd1.getHour())).getDoubletime()+":00");	
					 
				 }else{
					 ll.setBackgroundResource(R.drawable.button_bg);	
					 kem.setText(dd1.getGoods_name());
					 money_pice.setText("金额:"+dd1.getGoods_price());
					 time.setText(mList.get(Integer.valueOf(dd1.getHour())).getDoubletime()+":00");
				 }
			 }else{
				 ll.setBackgroundResource(R.drawable.chengse_bg);
				 kem.setText(dd1.getGoods_name());
				 money_pice.setText("金额:"+dd1.getGoods_price());
				 time.setText(mList.get(Integer.valueOf(dd1.getHour())).getDoubletime()+":00");
			 }
		}else{
			
			// For an unbooked slot listed in mNum1, the label shows the saved subject name. The
			// fee field is chosen by comparing that name against the literal label.
			if(mNum1.contains(position)){
				ll.setBackgroundResource(R.drawable.button_check);
				kem.setText(OrationFragment.savename);
				if(OrationFragment.savename.equals("科目二")){
					money_pice.setText("金额："+mUserInfo.GetUserInfo(mContext.getActivity()).getUser().getShoufei());
				}else{
					money_pice.setText("金额："+mUserInfo.GetUserInfo(mContext.getActivity()).getUser().getShoufei_1());
				}
				time.setText(dd.getDoubletime()+":00");
			}else{
				
			
				 // Remaining unbooked slots show the fixed label with the shoufei fee, use
				 // wiet_bg, and switch all three texts to the beack11 color.
				 kem.setText("科目二");
				money_pice.setText("金额："+mUserInfo.GetUserInfo(mContext.getActivity()).getUser().getShoufei());
				time.setText(dd.getDoubletime()+":00");
				ll.setBackgroundResource(R.drawable.wiet_bg);
				money_pice.setTextColor(mContext.getResources().getColor(R.color.beack11));
				kem.setTextColor(mContext.getResources().getColor(R.color.beack11));
				time.setTextColor(mContext.getResources().getColor(R.color.beack11));
				 
			 }
		}
		
		return view;
	}
	
}
