/*
 * Shows the logged-in user's income records in a pull-to-refresh list that loads in pages of count
 * items. onCreate wires the list view, adapter and refresh listeners, then asks for the first
 * page. gethttp either empties mList (reload) or works out the next page number from its size
 * (load more), then sends the request. The handler appends each returned page to mList, and only a
 * full page keeps pull-up loading on. initview and data must run before any request, because
 * gethttp uses both the list view and the adapter.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.adapter.IncomDataAdapter;
import com.raldeno.data.IncomeDetial;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//收入明细
@SuppressLint("HandlerLeak")
public class IncomDataActivity extends BaseActivity{
	private PullToRefreshListView mListView;
	private IncomDataAdapter mIncomadapter;
	/**
	 * Holds every record loaded so far. Each reload replaces it with a new list, and the handler
	 * appends to whichever list is current.
	 */
	private List<IncomeDetial> mList;
	/**
	 * Page size. It is sent as the count parameter and also used to turn mList.size() into a page
	 * number.
	 */
	private int count = 20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incomedataactivity);
		new Title(this);
		// initview must come first because data() uses mListView.
		initview();
		// Builds the adapter before the first gethttp call, which passes the new list to it.
		data();
		// First load uses REFRESH so the list starts empty and page 1 is requested.
		gethttp(Constants.REFRESH,true);
	}
	// REFRESH reloads from the first page, LOAD loads the next page
	private void gethttp(int what,boolean ishowdialog) {
		if (ishowdialog) DialogUtil.createLoadingDialog(this,
				getString(R.string.dialog_isload));
		int page = 1;
		switch (what) {
		case Constants.REFRESH:
			mList = new ArrayList<IncomeDetial>();
			mIncomadapter.setmList(mList);
			mIncomadapter.notifyDataSetChanged();
			// Pull-to-refresh stays off until the handler gets a reply.
			mListView.setPullToRefreshEnabled(false);
			page = 1;
			break;
		case Constants.LOAD:
			// Pull-up is only on after a full page, so the size is a multiple of count. For
			// example, 40 items gives 40/20+1 = page 3.
			page = mList.size()/count+1;
			break;
		}
		// Only the user id from the stored login info is sent, with no session values.
		String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
		PublicRequest http = new PublicRequest(handler);
		http.getIncomeDetail(this, user_id, String.valueOf(page),String.valueOf(count));
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				DialogUtil.dismiss();
				// Ends the refresh spinner for every message, including errors; after a failed
				// reload, pull-down is on again so the user can retry.
				mListView.onRefreshComplete();
				// Clears the DISABLED state set by a reload, so pull-down works even if the reply
				// carries no list.
				if (!mListView.isPullToRefreshEnabled()) mListView.setMode(Mode.PULL_FROM_START);
				switch (msg.what) {
				case Constants.INCOMEDETAIL:
					// msg.obj carries the raw response text, which is parsed for succeed, data and
					// error_desc.
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata = jsonObj.getString("data");
						ArrayList<IncomeDetial> tempdata = JsonUtil
								.instance().fromJson(jsondata,
										new TypeToken<ArrayList<IncomeDetial>>() {
										}.getType());
						if (tempdata != null) {
							mList.addAll(tempdata);
							mIncomadapter.setmList(mList);
							mIncomadapter.notifyDataSetChanged();
							// A page shorter than count means there is nothing more to fetch, so
							// pull-up is removed. For example, 20 items gives BOTH, and 7 items
							// gives pull-down only.
							if(tempdata.size()!=count){
								mListView.setMode(Mode.PULL_FROM_START);
							}else{
								mListView.setMode(Mode.BOTH);
							}
						}
					} else {
						ToastUtil.ToastMe(IncomDataActivity.this,
								jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				// A 404 message carries readable text in obj, which is shown as it is.
				case 404:
					ToastUtil.ToastMe(IncomDataActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				// Bad JSON or a missing key ends up here after the dialog and spinner are already
				// closed, so the list stays as it was.
				System.out.println(e.toString());
			}
		}
	};
	


	private void data() {
		// Starts with no list. The first reload gives the adapter an empty list before any data
		// arrives.
		mIncomadapter = new IncomDataAdapter(this, null);
		mListView.getRefreshableView().setAdapter(mIncomadapter);
		// This mode is replaced by the reload in onCreate before the user can pull.
		mListView.setMode(Mode.BOTH);
		mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				gethttp(Constants.REFRESH,false);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				gethttp(Constants.LOAD,false);
			}
		});
	}
	@Override
	public void initview() {
		mListView = (PullToRefreshListView) findViewById(R.id.incomdata_lv);
	}

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter,
			ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		mCenter.setText(R.string.incomedata);
		mRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
