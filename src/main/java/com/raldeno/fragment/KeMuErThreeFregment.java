/*
 * Loads type "1" messages for the logged-in user when the view is created, showing a loading
 * dialog while it waits. handler1 parses the reply into tempdata and, if the list is not empty,
 * attaches a new PingTaiAdpter. A tap on a row then opens MessageitemActivity with that message's
 * content.
 */
package com.raldeno.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.adapter.PingTaiAdpter;
import com.raldeno.data.PingTaiMa;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.jiaolian.MessageitemActivity;
import com.raldeno.jiaolian.R;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.tools.ToastUtil;
import com.priravia.dialog.LodingDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class KeMuErThreeFregment extends Fragment {
	private View mView1;
	private Context context;
	private PullToRefreshListView mlist;
	private PingTaiAdpter adapter;
	ArrayList<PingTaiMa> tempdata;
	LodingDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mView1 = inflater.inflate(R.layout.kemuer_tfragment, container, false);
		// Empty at start so the adapter built in initView has a list to read.
		tempdata = new ArrayList<PingTaiMa>();
		context = getActivity();
		initView(mView1);
		getMassge();
		return mView1;
	}

	private void initView(View view) {
		mlist = (PullToRefreshListView) view.findViewById(R.id.kemuer_two_list);
		// Built but not attached: the list has no adapter until a non-empty reply arrives.
		adapter = new PingTaiAdpter(getActivity(), tempdata);
	}

	// 响应后台
	private Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				if (dialog != null)
					dialog.dismiss();
				switch (msg.what) {

				case Constants.MASSAGE: {
					JSONObject jsonObj2 = new JSONObject(msg.obj.toString());
					if (jsonObj2.getInt("succeed") == 1) {
						String jsondata = jsonObj2.getString("data");
						tempdata = JsonUtil.instance().fromJson(jsondata,
								new TypeToken<ArrayList<PingTaiMa>>() {
								}.getType());
						// An empty reply leaves the list as it was.
						if (tempdata.size() != 0) {
							adapter = new PingTaiAdpter(getActivity(), tempdata);
							mlist.setAdapter(adapter);
							mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									Intent intent = new Intent();
									intent.putExtra("content",
											tempdata.get(position).getContent());
									intent.setClass(getActivity(),
											MessageitemActivity.class);
									startActivity(intent);
								}
							});
						}
					}
				}
					break;
				case 404:
					// Closes the DialogUtil dialog, then shows msg.obj as a toast.
					DialogUtil.dismiss();
					ToastUtil.ToastMe(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// A malformed reply ends here and leaves the list unchanged.
				System.out.println(e.toString());
			}
		};
	};

	private void getMassge() {
		PublicRequest http = new PublicRequest(handler1);
		String user_id = mUserInfo.GetUserInfo(getActivity()).getUser()
				.getUser_id();
		// The message category asked for; KeSanTwoFragement asks for "2".
		String type = "1";
		dialog = LodingDialog.DialogFactor(this.getActivity(), "正在获取数据", false);
		http.getMassge(getActivity(), user_id, type);
	}

}
