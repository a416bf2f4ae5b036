/*
 * Lets a coach pick a date on a calendar and book or cancel hourly course slots for that day. The
 * grid has 19 slots from 5 to 23 o'clock, where grid position 0 is 5 o'clock. It is coloured from
 * the day's course list, which comes back through handler1 after a request made on start or on a
 * date tap. Tapping a slot either toggles it in the booking picks (mNum) or, for an existing
 * course, in the cancel picks (mNum1/mNum2). The book and cancel buttons send those picks, and
 * every server response arrives in handler1, which reloads the course list and resets the picks.
 */
package com.raldeno.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldeno.adapter.ImageAdapter;
import com.raldeno.data.GetData;
import com.raldeno.data.KeChengGoods;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.jiaolian.KeChenEidtActivity;
import com.raldeno.jiaolian.R;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.tools.ToastUtil;
import com.raldeno.view.MyGridView;
import com.raldeno.view.RiliView;
import com.priravia.dialog.LodingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class OrationFragment extends Fragment implements View.OnClickListener{

	private String tianche;
	private LinearLayout bu;
	private ArrayList<GetData> jiaoLianList = new ArrayList<GetData>();				//时间段列表（5点到23点）
	private ArrayList<GetData> dataLianList = new ArrayList<GetData>();					//当日已排课程状态
	private ImageButton par,next;							//日历左右箭头
	private ImageAdapter imageAdapter;
	/**
	 * mNum holds the grid positions picked for a new booking. mNum1 holds the positions of
	 * existing courses picked for cancelling, and mNum2 holds their goods ids; ids are added in
	 * pairs with mNum1. Because these lists are static, every instance shares them. ImageAdapter
	 * is given mNum and mNum1.
	 */
	public static ArrayList<Integer> mNum = new ArrayList<Integer>();// 课程集合
	public static ArrayList<Integer> mNum1 = new ArrayList<Integer>();// 课程集合
	public static ArrayList<String> mNum2 = new ArrayList<String>();// 课程集合
	FragmentManager fragmentManager;
	private RiliView riliView ;
	private String riqi;
	PullToRefreshScrollView scrollview;
	private TextView year,mon;
	SimpleDateFormat fomt;
	TextView time1,kem,viewtitle,viewt,money_pice;
	/**
	 * Sent as goods_name and used to choose between the two fees. It is replaced by the edit
	 * screen's result and set back to 科目二 after each day-load or booking response.
	 */
	public static String savename="科目二";
	View view;
	LinearLayout nn,vi;
	private LodingDialog dialog;
	/**
	 * type is set in sendOrder to "0" for 科目二 and "1" for anything else, and is sent with the
	 * booking.
	 */
	String type,time;//课程类型
	private int CNAME=1;
	private MyGridView check;
	/**
	 * Filled from stored user info and from the coach-info response; booking goes ahead only when
	 * it parses to 2.
	 */
	private String isproved = ""; // 是否实名制
	Date date1;
	boolean shifu=false;//是否是实付
	String shoufei="";	//科目二明星教练费用
	String shoufei1="";//科目三明星教练费用
	/**
	 * The course entry matched by the last slot tap, used for its availability flag and goods id.
	 */
	GetData dd1;
	@SuppressLint("ValidFragment")
	ArrayList<KeChengGoods> selectID=new ArrayList<KeChengGoods>();//保存已选的科程

	
	public OrationFragment()
	{
		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	}
	
	
	
	@Override
	public void onResume() {
		// The fees and review status are re-read from stored user info each time the fragment
		// resumes, so values saved by the coach-info response are picked up here.
		super.onResume();
		//获取科目二科目三费用
		shoufei=mUserInfo.GetUserInfo(getActivity()).getUser().getShoufei();
		shoufei1=mUserInfo.GetUserInfo(getActivity()).getUser().getShoufei_1();
		isproved =  mUserInfo.GetUserInfo(getActivity()).getUser().getIsproved();//是否实名制
		viewt.setText(riqi);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_ri_li, null);
		date1 = new Date();
		// initView must run first because it creates fomt, which the next line needs to format
		// today's date.
		initView(view);						//初始化控件
		riqi=fomt.format(date1);
		// The day's courses arrive later in handler1 under KECHENGANP1, and that handler replaces
		// the adapter.
		getData(riqi);
		//获取用户是否实名制
		getUserInfo();
    	// Builds one entry per hour; entry i gets the hour i+5, so index 0 is "5" and index 18 is
    	// "23". The grid is filled after the adapter was built and is then set on the grid again.
    	int doubletime[] = {5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23};
    	jiaoLianList.clear();
    	for(int i=0; i < doubletime.length; i++){
    		GetData data = new GetData();
    		data.setDoubletime(i+5+"");
    		jiaoLianList.add(data);
    	}
    	check.setAdapter(imageAdapter);
		return view;
	}

	/**
	 * 更新该日lianlist数据
	 * @param dt1
	 */
	private void getData(String dt1) {
		// dt1 is not used; the request sends the field riqi, so callers assign riqi before
		// calling. The loading dialog stored here is dismissed by handler1 on any response.
		String userid = mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id();
		dialog = LodingDialog.DialogFactor(getActivity(), "数据正在加载...", false);
		PublicRequest http = new PublicRequest(handler1);
		http.getKeChengA1(getActivity(), userid, riqi);
	}
	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		String userid = mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id();
		// The reply arrives as JIAOLIANXIANGQING and updates isproved both here and in stored user
		// info.
		PublicRequest http = new PublicRequest(handler1);
		 http.geJiaoLianXiangQing(getActivity(),userid);
	}
	/**
	 * 初始化控件
	 */
	private void initView(View view) {
		check = (MyGridView)view.findViewById(R.id.gridview_check);
		fomt=new SimpleDateFormat("yyyy-MM-dd");
		scrollview=(PullToRefreshScrollView)view.findViewById(R.id.scrollView1);
		imageAdapter = new ImageAdapter(OrationFragment.this,jiaoLianList,dataLianList,mNum,mNum1,date1);
		check.setAdapter(imageAdapter);
		check.setSelector(new ColorDrawable(Color.TRANSPARENT));
		bu = (LinearLayout)view.findViewById(R.id.button_ri1);
		view.findViewById(R.id.send).setOnClickListener(this);
		viewtitle=(TextView)view.findViewById(R.id.tv_center);
		vi=(LinearLayout)view.findViewById(R.id.button_shop);
		view.findViewById(R.id.shop11).setOnClickListener(this);
		viewtitle.setText("选择时间");
		viewt=(TextView)view.findViewById(R.id.dangqing);
		((ImageView)view.findViewById(R.id.iv_left)).setVisibility(View.GONE);
		//时间段点击事件
		check.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SuppressLint("ResourceAsColor")
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// These four views belong to the cell just tapped. They are kept in fields so
					// that the book button can recolour that cell.
					kem=(TextView)view.findViewById(R.id.kem);//科目
					time1=(TextView)view.findViewById(R.id.time_home);//时间
					nn=(LinearLayout)view.findViewById(R.id.linearLayout1);//背景
					money_pice=(TextView)view.findViewById(R.id.money_pice);//价格
					boolean is=false,is1=false,iss=false;
					// A slot has an existing course when some entry's hour, parsed as an int,
					// equals the grid position. For example, an entry with hour "3" matches
					// position 3, which is 8 o'clock.
					for (int i = 0; i < dataLianList.size(); i++) {
						if(Integer.parseInt(dataLianList.get(i).getHour())==position)
						{
							iss=true;
							dd1=dataLianList.get(i);
							break;
						}
					}
					if(iss)
					{
						// Only existing courses whose is_available is "0" can be picked for
						// cancelling; taps on any other existing course are ignored.
						if(!dd1.getIs_available().equals("0"))//判断时间段是否是不能预约状态
						{
							return;
						}
						// Picking an existing course clears any booking picks, so the two kinds of
						// pick never mix.
						mNum.clear();
						for (int i = 0; i < mNum1.size(); i++) {
							if(id==Integer.valueOf(mNum1.get(i)))
					  	    {
					  	    		is1=true;
					  	    	mNum1.remove(i);
					  	    	break;
					  	    }
						}
						// The goods id is searched for separately; if either list holds the tapped
						// slot it counts as already picked, and the match is removed from each
						// list where it is found.
						for (int i = 0; i < mNum2.size(); i++) {
							if(dd1.getGoods_id().equals(mNum2.get(i)))
					  	    {
					  	    		is1=true;
					  	    	mNum2.remove(i);
					  	    	break;
					  	    }
						}
					  	    	// If the slot was not already picked, its position and goods id
					  	    	// are added together, so a second tap on the same slot removes it
					  	    	// again.
					  	    	if(!is1)
					  	    	{
					  	    		mNum1.add(position);
					  	    		mNum2.add(dd1.getGoods_id());
					  	    }
					}else{
						// Picking an empty slot drops all cancel picks. The slot's position is
						// then toggled in mNum in the same way.
						mNum1.clear();
						mNum2.clear();
						for (int i = 0; i < mNum.size(); i++) {
					  	    if(id==Integer.valueOf(mNum.get(i)))
					  	    {
					  	    		is=true;
					  	    		Log.i("======", "====3333==");
						  	    	mNum.remove(i);
						  	    	break;
					  	    }
						  }
					  	    if(!is)
					  	    {
					  	    		mNum.add(position);
					  	    }
					}
						// The book bar has priority; the cancel bar shows only when there are no
						// booking picks. Only one of the two bars shows.
						if(mNum.size()>0){
							bu.setVisibility(View.VISIBLE);
							vi.setVisibility(View.GONE);
						}else if(mNum1.size()>0){
							vi.setVisibility(View.VISIBLE);		
							bu.setVisibility(View.GONE);
						}else {
							bu.setVisibility(View.GONE);
							vi.setVisibility(View.GONE);
						}
						imageAdapter.notifyDataSetChanged();
			}
		});
		check.setAdapter(imageAdapter);
		//日历事件
		riliView = (RiliView)view.findViewById(R.id.calendar);
		par = (ImageButton) view.findViewById(R.id.calendarLeft);
		mon = (TextView)view.findViewById(R.id.calendarCenter1);
		year = (TextView)view.findViewById(R.id.calendarCenter2);
		next = (ImageButton) view.findViewById(R.id.calendarRight);
		view.findViewById(R.id.kechengbian).setOnClickListener(this);
		// RiliView returns "year-month", which is split into the two header labels; the arrow
		// handlers repeat the same split after changing the month.
		String ya[]=riliView.getYearAndmonth().split("-");
		year.setText(ya[0]);
		mon.setText(ya[1]);
		riliView.setOnItemClickListener(new calendarItemClickListener());
		par.setOnClickListener(new View.OnClickListener() {  
			//点击左左箭头的事件
            @Override 
            public void onClick(View v) { 
                String ya[]=riliView.clickLeftMonth().split("-");
                year.setText(ya[0]);
        		mon.setText(ya[1]);
            } 
        });
        next.setOnClickListener(new View.OnClickListener() { 
            
            @Override 
            public void onClick(View v) { 
                String ya[]=riliView.clickRightMonth().split("-") ; //点击右箭头
                year.setText(ya[0]);
        		mon.setText(ya[1]);
            } 
        });
	}
	
	class calendarItemClickListener implements RiliView.OnItemClickListener {

		 
		//日历日期点击事件
		@SuppressLint("SimpleDateFormat")
		@Override
		public void OnItemClick(Date date) {
			date1=date;
			// A new adapter is built so that the grid uses the tapped date.
			imageAdapter = new ImageAdapter(OrationFragment.this,jiaoLianList,dataLianList,mNum,mNum1,date1);
			check.setAdapter(imageAdapter);
			
			Date dt=new Date();
			// Whole days between now and the tapped date, with integer division rounding toward
			// zero. For example, a date 30 hours before now gives 30/24 = 1, which is greater than
			// 0, so the warning shows. A date earlier today but only 10 hours back gives 0, and
			// that day's courses load.
			if(((dt.getTime()-date.getTime())/(1000*60*60*24))>0)
			{
				 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				 View view =  LayoutInflater.from(getActivity()).inflate(R.layout.dialog_resend_msg, null);
				 builder.setView(view);
				 TextView title = (TextView) view.findViewById(R.id.title);
				 Button commit = (Button) view.findViewById(R.id.resend_btn);
				 Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
				 View  line = view.findViewById(R.id.line);
				 cancel_btn.setVisibility(view.GONE);
				 line.setVisibility(view.GONE);
				 title.setText("所选日期必须大于当前日期！");
				 // The dialog only informs; its single button just dismisses it, and riqi stays on
				 // the previous date.
				 final Dialog dialog = builder.create();
				 dialog.show();
				 //点击空白处不能取消dialog
				 dialog.setCanceledOnTouchOutside(false);
				 View.OnClickListener listener = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.resend_btn:
							dialog.dismiss();
							break;
						}
						
					}
				};
				commit.setOnClickListener(listener);
			}else
			{
				// riqi must be set before getData, because the request reads the field.
				riqi = fomt.format(date);
				viewt.setText(riqi);
				getData(riqi);
			}

			
		}
		
	}
	
	/**
	 * 确定科目排课msg
	 */
	@SuppressLint("SimpleDateFormat")
	private void sendOrder() {
		// Builds one JSON object per picked position, with the subject name, the matching fee and
		// the hour index. For example, mNum [3, 4] with 科目二 gives two objects priced at shoufei
		// with hour 3 and hour 4.
		JSONArray orderdata = new JSONArray(); // 择下单数据列表
		for (int i = 0; i < mNum.size(); i++) {
			JSONObject temp = new JSONObject();
			try {
				temp.put("goods_name",savename );// 科目名称
				if(savename.equals("科目二"))//判断是否是科目二或科目三的请求
				{
						temp.put("goods_price", shoufei);// 科目二
					type="0";
				}else{
						temp.put("goods_price", shoufei1);// 科目三
					type="1";
				}
				temp.put("hour", mNum.get(i));// 时段
				orderdata.put(temp);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "信息不完整", Toast.LENGTH_SHORT).show();
				// A JSON error shows a toast and stops before anything is sent.
				return;
			}
		}
		// The reply comes back to handler1 as KECHENGANP.
		PublicRequest http = new PublicRequest(handler1);
		dialog = LodingDialog.DialogFactor(getActivity(), "正在获取数据", false);
		http.getKeChengA(getActivity(),
				orderdata.toString(),mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id(),riqi,type);
	}
	
	/**
	 * 取消科目排课msg
	 */
	@SuppressLint("SimpleDateFormat")
	private void Quxiao( String goods_unit,String coach_id) {
		// Sends one {goods_id} object per cancel pick; the caller passes riqi as goods_unit and
		// the user id as coach_id. The reply comes back as QUXIAO.
		JSONArray orderdata = new JSONArray(); // 择下单数据列表
		for (int i = 0; i < mNum2.size(); i++) {
			JSONObject temp = new JSONObject();
			try {
				temp.put("goods_id",mNum2.get(i) );// ID
				orderdata.put(temp);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "信息不完整", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		PublicRequest http = new PublicRequest(handler1);
		http.CanCleclass(getActivity(), goods_unit, orderdata.toString(), coach_id);

	}
	
	/**
	 * 控件点击事件
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{		

		case R.id.kechengbian://科目编辑按钮
			Intent i =new Intent(getActivity(),KeChenEidtActivity.class);
			// The booking picks go to the edit screen, and its result comes back under request
			// code 66 in onActivityResult.
			i.putExtra("selectID", mNum);
			startActivityForResult(i, 66);//进入科程编辑界面
			break;
		case R.id.send://预约按钮
			// Marks the most recently tapped cell with white text and the button_check background
			// before any check is made.
			money_pice.setTextColor(getResources().getColor(R.color.font_white));//改背景
			kem.setTextColor(getResources().getColor(R.color.font_white));
			time1.setTextColor(getResources().getColor(R.color.font_white));
			nn.setBackgroundResource(R.drawable.button_check);
			// Booking is only allowed when isproved is 2; any other value shows a toast and
			// returns without opening the confirm dialog.
			if ((Integer.valueOf(isproved)) != 2) {
				ToastUtil.ToastMe(getActivity(), "您尚未通过审核！", Toast.LENGTH_SHORT);
				dialog.cancel();
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_resend_msg, null);
			builder.setView(view);
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText("确定排课吗？");
			Button cancel_btn =(Button) view.findViewById(R.id.cancel_btn);
			Button commit_btn =(Button) view.findViewById(R.id.resend_btn);
			final Dialog dialog = builder.create();
			dialog.show();
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switch (view.getId()) {
					case R.id.cancel_btn:
						dialog.cancel();
						break;
						case R.id.resend_btn:
							// The success toast is shown right after the request is issued, before
							// handler1 receives the response.
							sendOrder();
							dialog.cancel();
							ToastUtil.ToastMe(getActivity(), "排课成功！", Toast.LENGTH_SHORT);
							break;
						default:
							break;
					}
				}
			};
			cancel_btn.setOnClickListener(listener);
			commit_btn.setOnClickListener(listener);
			break;

		case R.id.shop11://取消预约按钮
			Quxiao(riqi,mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id());
			break;
		}
	}
	
	/**
	 * activity返回信息
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 66:
			if(resultCode==Activity.RESULT_OK)
			{
				savename="";
				// The returned name replaces savename, which decides the goods_name and fee that
				// sendOrder sends.
				savename=data.getStringExtra("kecheng");//获取科、程
				imageAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Runs on the main thread for every PublicRequest reply; the loading dialog is dismissed
	 * before the switch, whatever the message. Each branch acts only when "succeed" is 1, and any
	 * parse or view error is printed and otherwise ignored.
	 */
	private Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				if (dialog != null)
					dialog.dismiss();
				switch (msg.what) {

				// 提交自由下单
				case Constants.KECHENGANP1: {
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata = jsonObj.getString("data");
						// The new list replaces the field, so a fresh adapter is needed to show
						// it.
						dataLianList= JsonUtil.instance().fromJson(
								jsondata, new TypeToken<ArrayList<GetData>>() {
								}.getType());
						
						// The day load (getKeChengA1) answers here: the picks of both kinds and
						// the subject go back to their defaults and both bars hide.
						mNum.clear();
						mNum1.clear();
						mNum2.clear();
						vi.setVisibility(View.GONE);
						savename="科目二";
						imageAdapter = new ImageAdapter(OrationFragment.this,jiaoLianList,dataLianList,mNum,mNum1,date1);
						check.setAdapter(imageAdapter);
						imageAdapter.notifyDataSetChanged();
						bu.setVisibility(View.GONE);
					}
					break;
				}
				case Constants.JIAOLIANXIANGQING: { // 教练信息
					JSONObject jsonObj22 = new JSONObject(msg.obj.toString());

					if (jsonObj22.getInt("succeed") == 1) {

						JSONObject jsondata1 = jsonObj22.getJSONObject("data");
						JSONObject object = jsondata1.getJSONObject("user");
						// isproved is saved into stored user info so that onResume and later
						// sessions read the updated value.
						isproved = object.getString("isproved");

						Log.i("=====isproved=====", "==SSS==" + isproved);
						UserInfo info = mUserInfo.GetUserInfo(getActivity());
						info.getUser().setIsproved(isproved);
						mUserInfo.SaveUserInfo(getActivity(), info);
					}
					break;
				}
				case Constants.KECHENGANP: {
					JSONObject jsonObj1 = new JSONObject(msg.obj.toString());
					if (jsonObj1.getInt("succeed") == 1) {
						String jsondata = jsonObj1.getString("data");
						dataLianList= JsonUtil.instance().fromJson(
								jsondata, new TypeToken<ArrayList<GetData>>() {
								}.getType());
						
						// Only the booking picks are cleared here. The subject goes back to 科目二
						// and the book bar is hidden.
						mNum.clear();
						savename="科目二";
						imageAdapter = new ImageAdapter(OrationFragment.this,jiaoLianList,dataLianList,mNum,mNum1,date1);
						check.setAdapter(imageAdapter);
						imageAdapter.notifyDataSetChanged();
						bu.setVisibility(View.GONE);

					}
					break;
				}
				case Constants.QUXIAO: {
					JSONObject jsonOb = new JSONObject(msg.obj.toString());
					if (jsonOb.getInt("succeed") == 1) {
						String jsondata = jsonOb.getString("data");
						dataLianList= JsonUtil.instance().fromJson(
								jsondata, new TypeToken<ArrayList<GetData>>() {
								}.getType());
						
						// After a cancel, only the cancel picks are cleared; booking picks are
						// left as they were.
						mNum1.clear();
						mNum2.clear();
						imageAdapter = new ImageAdapter(OrationFragment.this,jiaoLianList,dataLianList,mNum,mNum1,date1);
						check.setAdapter(imageAdapter);
						imageAdapter.notifyDataSetChanged();
						ToastUtil.ToastMe(getActivity(), "已停课", Toast.LENGTH_SHORT);
						vi.setVisibility(View.GONE);
		
					}
					break;
				}
			
				case 404:
					// For 404, msg.obj carries the text to show.
					ToastUtil.ToastMe(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				default:
					break;

				}
			} catch (Exception e) {

				System.out.println(e.toString());
			}
		}

	};
}
