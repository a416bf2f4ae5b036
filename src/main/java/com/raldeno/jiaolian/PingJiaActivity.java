/*
 * Rating screen for a booked lesson. It reads student, date, subject, order, coach and time-slot
 * values from the launching intent and shows them. It offers two choices that send a rating
 * through PublicRequest. Satisfied sends type "1" and unsatisfied sends type "2", each with the
 * intent's coach_id, order_id and user_id. Replies arrive on handler1.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.PublicRequest;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

/**
 * 学员评价界面
 * @ClassName: PingJiaActivity 
 */
public class PingJiaActivity extends Activity implements View.OnClickListener {
	TextView vname,time_data,kemu,jiaoxiao_tv4,jiaoxiao_tv,goods,bu,jige,timeduan;
	String name,user_id,prod,product_name,face_img,order_id,coach_id,time_jieduan;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ping_jia);
		new Title(this);
		name = getIntent().getStringExtra("nickname");
		// The student id comes from the "xuanyuan_id" extra and is sent as user_id in the rating
		// request.
		user_id = getIntent().getStringExtra("xuanyuan_id");
		prod=getIntent().getStringExtra("product_date");//预约时间
		product_name=getIntent().getStringExtra("product_name");//课程科目
		order_id=getIntent().getStringExtra("order_id");//预约ID
		coach_id=getIntent().getStringExtra("coach_id");//教练ID
		time_jieduan=getIntent().getStringExtra("time_jieduan");//时间段
		Log.i("====xuanyuan_id=====","==1time_jieduan===="+time_jieduan);
		initViews();
	}
	
	 private void initViews() {
			TextView tv_center = (TextView) findViewById(R.id.tv_center);
			tv_center.setText("学员评价");
			findViewById(R.id.iv_left).setOnClickListener(this);
			vname = (TextView) findViewById(R.id.name_tv);
			time_data=(TextView)findViewById(R.id.time);
			kemu=(TextView) findViewById(R.id.kemu);
			timeduan=(TextView)findViewById(R.id.timeduan);
			timeduan.setText(time_jieduan);//获取时间接收时间段传递来值
			// An empty nickname is replaced by a fixed placeholder name.
			if(!name.equals("")){
				vname.setText(name);
			}else{
				vname.setText("如花似玉");
			}
			time_data.setText(prod);
			kemu.setText(product_name);
			
			// The ids and field names cross over: R.id.bu is held in jige and R.id.bujige in bu.
			// onClick dispatches by id, so only the ids decide the rating type.
			jige = (TextView) findViewById(R.id.bu);
			bu = (TextView) findViewById(R.id.bujige);
			jige.setOnClickListener(this);
			bu.setOnClickListener(this);
		}	
	 @SuppressLint("SimpleDateFormat")
	private void getData(String coach_id,String order_id, String type, String user_id) { 
			PublicRequest http = new PublicRequest(handler1);
			http.getPingJia(this,coach_id, order_id, type,user_id); 
			
		}
	 /**
	  * Parses the rating reply on the main thread. Parse errors are printed and swallowed.
	  */
	 private Handler handler1 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					switch (msg.what) {
					case Constants.PINGJIA:
						JSONObject jPING = new JSONObject(msg.obj.toString());
						int succeed = jPING.getInt("succeed");
						// succeed 1 toasts and closes. Any other value gives no feedback, and the
						// screen stays open so the user can tap again.
						if (succeed == 1) {
							ToastUtil.ToastMe(PingJiaActivity.this, "评价成功", Toast.LENGTH_SHORT);
							finish();
						}
						break;
					case 404:
						DialogUtil.dismiss();
						ToastUtil.ToastMe(PingJiaActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
						break;
					}
				} catch (Exception e) {
					System.out.println(e.toString());
				}
			};

}; 
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_left://返回键
				finish();
				break;
			// R.id.bu is the satisfied choice and sends type "1"; R.id.bujige sends type "2".
			case R.id.bu://评价：满意
				String type = "1";
				getData(coach_id, order_id, type,user_id);
				Log.i("=====", type+"====="+order_id+"====="+user_id+"==="+coach_id);
				break;
			case R.id.bujige://评价：不满意
				String type1 = "2";
				Log.i("=====", type1+"====="+order_id+"====="+user_id+"==="+coach_id);
				getData(coach_id, order_id, type1,user_id);
				break;
			}
		}
	}
