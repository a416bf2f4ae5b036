/*
 * Shows the signed-in user's certification details as read-only text and two photos. onCreate
 * binds the views and then calls AddressData, which opens a loading dialog and sends the request.
 * handler1 gets the reply on the main thread. On success it copies the reply into a RenZhengInfo
 * and then into the text fields and image views; any other reply or a parse failure leaves the
 * layout as it was. The loading dialog, the views and the user info are fields shared by the
 * request step and the handler, so setview must run before AddressData.
 */
package com.raldeno.jiaolian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.raldeno.data.RenZhengInfo;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ImageLoader;
import com.raldeno.tools.ToastUtil;
import com.priravia.dialog.LodingDialog;

import org.json.JSONObject;

public class RenZhengXinActivity extends BaseActivity {
	private String id;
	private String isproved="";
	private RenZhengInfo reinfo;
	private TextView name,idcard,adress,jiaxiao11,hukou;
	/**
	 * Province, city, district and practice-address labels, filled from the province, city, qu and
	 * lianche_address keys of the reply.
	 */
	private TextView city1,city2,city3,tv_city44;
	LodingDialog dialog;
	UserInfo info=null;
	private BitmapUtils mUtils;
	private LinearLayout jiaxiao;
	ImageView vi,vi2;
	private String[]jia1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ren_zhengxinx);
		mUtils = new BitmapUtils(this);
	    mUtils.configMemoryCacheEnabled(true);
	    mUtils.configDiskCacheEnabled(true);
		new Title(this);
		// Read before AddressData, which takes the user id from it, so a stored login is expected
		// when this screen opens.
		info= mUserInfo.GetUserInfo(this);
		// Must run before AddressData so the handler finds every view already bound when the reply
		// arrives.
		setview();
		AddressData();
		
	}

	private void setview() {
		name=(TextView)findViewById(R.id.et_name1);
		idcard=(TextView)findViewById(R.id.et_idcard1);
		adress=(TextView)findViewById(R.id.adderss);
		city1=(TextView)findViewById(R.id.tv_city11);
		city2=(TextView)findViewById(R.id.tv_city21);
		city3=(TextView)findViewById(R.id.tv_city31);
		jiaxiao11=(TextView)findViewById(R.id.tv_city33);
		tv_city44=(TextView)findViewById(R.id.tv_city44);
		jiaxiao=(LinearLayout)findViewById(R.id.ll_jiaxiao);
		vi=(ImageView)findViewById(R.id.imageView1);
		vi2=(ImageView)findViewById(R.id.imageView2);
	}
	private void AddressData() {
		PublicRequest http = new PublicRequest(handler1);
		// Assigned before the request goes out so handler1 can dismiss it whichever reply comes
		// back.
		dialog=LodingDialog.DialogFactor(this, "正在获取数据", false);
		http.GetRenZheng(this,info.getUser().getUser_id());
	}
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Dismissed for every message, including codes the switch does not handle.
				if(dialog!=null){dialog.dismiss();}
				switch (msg.what) {
				// Code 404 carries a text message in msg.obj, which is shown as a toast.
				case 404:
					DialogUtil.dismiss();
					ToastUtil.ToastMe(RenZhengXinActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				case Constants.GETRENZHENG:
					// A missing key or a non-JSON body throws here or below and lands in the
					// catch, so views already filled keep their new text and the rest stay
					// unchanged.
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					// A succeed value other than 1 is ignored with no feedback to the user.
					if (jsonObj.getInt("succeed") == 1) {
						JSONObject rinfo=jsonObj.getJSONObject("data").getJSONObject("renzhenginfo");
						reinfo=new RenZhengInfo();
						reinfo.setSchool_name(rinfo.getString("school_name"));
						reinfo.setPhoto1(rinfo.getString("photo1"));
						reinfo.setAddress(rinfo.getString("address"));
						reinfo.setLianche_address(rinfo.getString("lianche_address"));
						reinfo.setReal_name(rinfo.getString("real_name"));
						reinfo.setProvince(rinfo.getString("province"));
						reinfo.setSeller_id(rinfo.getString("seller_id"));
						reinfo.setIdentityCard(rinfo.getString("identityCard"));
						reinfo.setQu(rinfo.getString("qu"));
						reinfo.setPhoto(rinfo.getString("photo"));
						reinfo.setCity(rinfo.getString("city"));
						name.setText(reinfo.getReal_name());
						idcard.setText(reinfo.getIdentityCard());
						adress.setText(reinfo.getAddress());
						city1.setText(reinfo.getProvince());
						city2.setText(reinfo.getCity());
						city3.setText(reinfo.getQu());
						tv_city44.setText(reinfo.getLianche_address());
				
						jiaxiao11.setText(reinfo.getSchool_name());
						ImageLoader head=new ImageLoader(getApplicationContext());
					      // Each image view falls back to the zhuanshi drawable only when its
					      // photo string is null; otherwise ImageLoader loads that photo into it.
					      if(reinfo.getPhoto1()!=null){
					    	  head.DisplayImage(reinfo.getPhoto1(),vi);
					      }else{
					    	  vi.setImageResource(R.drawable.zhuanshi);
					      }
					      if(reinfo.getPhoto()!=null){
					    	  head.DisplayImage(reinfo.getPhoto(),vi2);
					      }else{
					    	  vi2.setImageResource(R.drawable.zhuanshi);
					      }
					}
					break;
				}

			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};
	/**
	 * Overrides the BaseActivity title hook: the right icon is hidden and the centre caption is
	 * set for this screen.
	 */
	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter,
			ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		mRight.setVisibility(View.GONE);
		mCenter.setText("认证信息");
	}
}
