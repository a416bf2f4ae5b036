/*
 * Shows the coach's bookings for one day of the current week, with seven radio tabs from Monday to
 * Sunday. onCreate works out this week's Monday, marks the first tab and asks the server for that
 * date. Each tab click moves the shared calendar to its weekday, or uses getSundayOfThisWeek for
 * the last tab, and calls getData. The reply comes back through handler1, which closes the loading
 * dialog and rebuilds the list adapter from the parsed orders and their goods.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.data.OrderInfor;
import com.raldeno.fragment.YuYueAdapter;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;
import com.priravia.dialog.LodingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class YuYueActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton mTabContactsTv1, mTabContactsTv, mTabChatTv,
            mTabFriendTv,mTabFriendTv1,mTabFriendTv2,mTabFriendTqitian;
    /**
     * mBtnListID and mBtnList line up by index, and that index is the tab number setButtonColor
     * takes: 0 is Monday (f_rb01) through 6 for Sunday (qitian).
     */
    private int[] mBtnListID;
    ArrayList<OrderInfor> mlist;
    private RadioButton[] mBtnList;
    YuYueAdapter adapter;
    PullToRefreshListView pullListView;
    /**
     * Every order's goods are flattened into this one list, which is handed to the adapter
     * together with the orders; handler1 refills it on each successful reply.
     */
    ArrayList<OrderInfor.GoodsList> goods=new ArrayList<OrderInfor.GoodsList>();
    /**
     * Created in getData and dismissed by handler1, so it stays on screen until a reply of any
     * kind arrives.
     */
    LodingDialog dialog;
    @SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
    protected void onCreate(Bundle savedInstanceState) {
        DeleteTitle.noTitle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        new Title(this);
        // findById and initView need the layout from setContentView, and initView must fill
        // mBtnList before setButtonColor(0) runs below, or that call fails on null entries.
        findById();
        mlist = new ArrayList<OrderInfor>();
        initView();
        // sfsd is static and is first set here, so the static getSundayOfThisWeek can only format
        // once an instance has passed this line.
        sfsd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        calendar = Calendar.getInstance(Locale.CHINA); // 获得一个日历
        // With Monday as the first day, setting DAY_OF_WEEK keeps the date inside the
        // Monday-to-Sunday week; on a Sunday, Monday therefore resolves to six days earlier, not
        // to the next day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(System
                .currentTimeMillis());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        time1 = sfsd.format(calendar.getTime());
        mTabContactsTv1.setChecked(true);
        setButtonColor(0);
        getData(time1);

    }

    private void initView(){
        pullListView = (PullToRefreshListView) findViewById(R.id.id_page_vp);
        mBtnListID = new int[] { R.id.f_rb01, R.id.onew,R.id.tow,R.id.fore,R.id.threw,R.id.wu1, R.id.qitian };

        mBtnList = new RadioButton[mBtnListID.length];

        for (int i = 0; i < mBtnListID.length; i++) {
            mBtnList[i] = (RadioButton) findViewById(mBtnListID[i]);
        }
    }
    /**
     * Only the tab at index i is marked selected and gets font_ck; every other tab is reset to
     * beack11, so exactly one tab looks active.
     */
    public void setButtonColor(int i) {
        for (int j = 0; j < mBtnListID.length; j++) {
            if (i == j) {
                mBtnList[j].setSelected(true);
                mBtnList[j].setTextColor(getResources().getColor(R.color.font_ck));
            } else {
                mBtnList[j].setSelected(false);
                mBtnList[j].setTextColor(getResources().getColor(R.color.beack11));
            }
        }
    }

    private void findById() {
        mTabContactsTv1 = (RadioButton) findViewById(R.id.f_rb01);
        mTabContactsTv = (RadioButton) findViewById(R.id.onew);
        mTabChatTv = (RadioButton) findViewById(R.id.tow);
        mTabFriendTv = (RadioButton) findViewById(R.id.threw);
        mTabFriendTv1 = (RadioButton) findViewById(R.id.fore);
        mTabFriendTv2 = (RadioButton) findViewById(R.id.wu1);
        mTabFriendTqitian=(RadioButton) findViewById(R.id.qitian);
        mTabFriendTqitian.setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        TextView centerView = (TextView) findViewById(R.id.tv_center);
        centerView.setText("全部预约");

        mTabContactsTv1.setOnClickListener(this);
        mTabContactsTv.setOnClickListener(this);
        mTabFriendTv1.setOnClickListener(this);
        mTabChatTv.setOnClickListener(this);
        mTabFriendTv.setOnClickListener(this);
        mTabFriendTv2.setOnClickListener(this);
        mTabFriendTv1.setOnClickListener(this);
    }


    /**
     * Runs on the main thread with the server reply; YUYUEXUEYUAN carries the booking list and 404
     * carries an error text to show.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The dialog is dismissed before the switch, so it also closes for a failed reply
                // or a message code not handled below.
                if (dialog != null) {
                    dialog.dismiss();
                }
                switch (msg.what) {
                    case Constants.YUYUEXUEYUAN:
                        JSONObject jsonObj2 = new JSONObject(msg.obj.toString());
                        // When succeed is not 1 nothing changes: the previous day's list stays on
                        // screen and no message is shown.
                        if (jsonObj2.getInt("succeed") == 1) {
                            String jsondata = jsonObj2.getString("data");
                            mlist = JsonUtil.instance().fromJson(jsondata,
                                    new TypeToken<ArrayList<OrderInfor>>() {
                                    }.getType());
                            // goods is a field, so it is cleared before this day's items go in.
                            goods.clear();
                            for (int i = 0; i < mlist.size(); i++) {
                                goods.addAll(mlist.get(i).getGoods());
                            }
                            // A new adapter is set on every reply rather than updating the old
                            // one, so the list always shows only the date just requested.
                            adapter = new YuYueAdapter(mlist, YuYueActivity.this,goods);
                            pullListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 404:
                        dialog.dismiss();
                        ToastUtil.ToastMe(YuYueActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
                        break;
                }
            } catch (Exception e) {
                // A malformed reply or a missing key ends up here and is only printed; the screen
                // keeps its previous content.
                System.out.println(e.toString());
            }
        }
    };
    static SimpleDateFormat sfsd;
    String xingqiyi;
    String time1,time3;
    Calendar calendar;
    Date currentDate;
    int dayOfWeek,month;
    int year;
    String dayText;
    @SuppressLint("SimpleDateFormat")
    private void getData(String time1) {
        PublicRequest http = new PublicRequest(handler1);
        String id = mUserInfo.GetUserInfo(YuYueActivity.this).getUser().getUser_id();
        dialog=LodingDialog.DialogFactor(YuYueActivity.this,"数据正在加载...",false);
        http.getXueYuan(this, time1, id);
    }
    /**
     * Turns Java's Sunday=1 numbering into Monday=1..Sunday=7 and adds 7 minus that: on a
     * Wednesday (4 → 3) it adds 4 days, and on a Sunday (1 → 0 → 7) it adds 0, returning today.
     */
    public static String getSundayOfThisWeek() {
        Calendar c = Calendar.getInstance();
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;
        c.add(Calendar.DATE, -day_of_week + 7);
        return sfsd.format(c.getTime());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.f_rb01:
                // The field calendar keeps the week found in onCreate, so each tab moves only the
                // weekday within that week and clicks in any order stay in the same week.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                time1 = sfsd.format(calendar.getTime());
                setButtonColor(0);
                getData(time1);
                break;
            case R.id.onew:
                setButtonColor(1);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                time1 = sfsd.format(calendar.getTime());
                getData(time1);
                break;
            case R.id.tow:
                setButtonColor(2);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                time1 = sfsd.format(calendar.getTime());
                getData(time1);
                break;
            case R.id.fore:
                setButtonColor(3);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                time1 = sfsd.format(calendar.getTime());
                getData(time1);
                break;
            case R.id.threw:
                setButtonColor(4);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                time1 = sfsd.format(calendar.getTime());
                getData(time1);
                break;
            case R.id.wu1:
                setButtonColor(5);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                time1 = sfsd.format(calendar.getTime());
                Log.i("=====time1=====", time1 + "====onewsftime1time1time1time1ffffffff=====");

                getData(time1);
                break;
            case R.id.qitian:
                setButtonColor(6);
                // The Sunday tab uses getSundayOfThisWeek's fresh calendar, so time1 and the field
                // calendar are left as the last weekday tab set them.
                getData(getSundayOfThisWeek());
                break;
        }
    }

}
