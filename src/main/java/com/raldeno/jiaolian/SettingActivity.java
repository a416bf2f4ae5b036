/*
 * Builds the settings screen from the stored user's name, nickname and avatar, plus the installed
 * version name. It also has entries that open the about, agreement and password screens. Tapping
 * the version row sends an update query, and the handler parses the reply into a Divice list. That
 * list goes to dialog, which offers a download only when the first entry's edition number differs
 * from the running app's version. initview must run before GetUserInfo, because GetUserInfo writes
 * into views that initview binds.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.raldeno.data.Divice;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.AppTools;
import com.raldeno.tools.ImageLoader;
import com.raldeno.tools.ToastUtil;
import com.raldeno.view.RoundCornerImageView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 	设置
 */
public class SettingActivity extends Activity {
	RoundCornerImageView iv;
	LinearLayout mPassWord,abouse_us, mxieyi;
	private TextView nick,username1;
	ImageView mLeft;
	ImageView mRight;
	private TextView tv_center;
	String NickName,path,username;
	private BitmapUtils mUtils;
	String version;
	/**
	 * Replaced wholesale by the parsed reply on each successful update query.
	 */
	ArrayList<Divice>mdivice=new ArrayList<Divice>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		new Title(this);
		initview();
		GetUserInfo();
	}

	private void GetUserInfo() {
		mUtils = new BitmapUtils(this);
	    mUtils.configMemoryCacheEnabled(true);
	    mUtils.configDiskCacheEnabled(true);
	    // Without a stored user, the name, nickname and avatar views keep their layout defaults.
	    if((mUserInfo.GetUserInfo(this))!=null){
			NickName=(mUserInfo.GetUserInfo(this)).getUser().getNickName();
			path=(mUserInfo.GetUserInfo(this)).getUser().getFace_img();
			username=(mUserInfo.GetUserInfo(this)).getUser().getUser_name();
			username1.setText(username);
			// A null or empty nickname falls back to a fixed placeholder name.
			if(NickName!=null&&!NickName.isEmpty()){
				nick.setText(NickName);
				}
			else{
				nick.setText("小松鼠");
				}
			ImageLoader imld=new ImageLoader(this.getApplicationContext());
			// A null avatar path shows the bundled touxiang drawable instead of loading a remote
			// image.
			if(path!=null){
			  imld.DisplayImage(path, iv);
			}else{
				iv.setImageResource(R.drawable.touxiang);
			}
	    	  
	    }
	    
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Called before the switch, so every reply, including unknown codes, closes the
				// DialogUtil dialog.
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.DEVICE:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata=jsonObj.getString("data");
						// Gson parses the data string into a list of Divice, using a TypeToken so
						// the generic element type is kept at runtime.
						mdivice = JsonUtil.instance().fromJson(jsondata,new TypeToken<ArrayList<Divice>>() {}.getType()); 
						// An empty list means there is no version record, so no dialog is shown.
						if(mdivice.size()!=0){
							Log.i("=========", "====divice.getEdition()===="+mdivice.get(0).getEdition());
							dialog(mdivice);
						}
					} else {
						ToastUtil.ToastMe(SettingActivity.this, jsonObj
								.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(SettingActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}

			} catch (Exception e) {
				// JSON parse failures and missing keys are only printed, and the screen stays as
				// it was.
				System.out.println(e.toString());
			}
		}
	};
	/**
	 * 返回版本号
	 * 
	 * @return
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			// Flag 0 asks for the basic package info, which already includes versionName.
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the method returns whatever the version field already holds, which is
			// null on first use.
			e.printStackTrace();
			
		}//getPackageName()是你当前类的包名，0代表是获取版本信息
		return version;
	}
	public void initview() {
		mLeft = (ImageView) findViewById(R.id.iv_left);
		mLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SettingActivity.this.finish();
			}
		});
		mRight = (ImageView) findViewById(R.id.iv_right);
		tv_center=(TextView)findViewById(R.id.tv_center);
		tv_center.setText("设置");
		username1=(TextView)findViewById(R.id.myfragment_login22);
		nick=(TextView)findViewById(R.id.nick_name);
		iv = (RoundCornerImageView) findViewById(R.id.myfragment_picture);
		abouse_us = (LinearLayout) findViewById(R.id.setting_aboutus);
		mxieyi = (LinearLayout) findViewById(R.id.setting_xieyi);
		mPassWord = (LinearLayout) findViewById(R.id.setting_password);
		// 版本号
		String hh = getVersionName();
		// The label shows versionName from the package manager, while the update check compares
		// against AppTools.getAppVersion.
		TextView hao = (TextView) findViewById(R.id.banbenhao);
		hao.setText(hh);
		findViewById(R.id.banben).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkUpdata();
			}
		});
		
		abouse_us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), GuanYuActivity.class);
				startActivity(intent);
			}
		});
		mPassWord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, SettingPasswordActivity.class));
			}
		});
		mxieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), XieYiActivity.class);
				startActivity(intent);
			}
		});

	}
	private void checkUpdata() {
		// The running version is sent along with the update query.
		String version = AppTools.getAppVersion(this);
		// Replies reach the handler field, whose DEVICE case drives the update dialog.
		PublicRequest http = new PublicRequest(handler);
		http.getDevice(this, version);
	}
	
	private void dialog(final ArrayList<Divice>list) {
		String version = AppTools.getAppVersion(this);
		// Only the first list entry counts, compared as strings. Running "1.2" against editionNo
		// "1.3" shows the dialog, and "1.3" against "1.3" shows nothing. "1.3" against "1.3.0"
		// also counts as different.
		if(!version.equals(list.get(0).getEditionNo())){
			DialogUtil.createBaseCustomDialog(this,getString(R.string.version) , true, getString(R.string.version2), new DialogUtil.Listener() {
				
				@Override
				public void SureOnClick() {
					// Passes the package URL to whichever app handles ACTION_VIEW, then closes the
					// dialog.
					Intent intent  = new Intent();        
				      Uri uri = Uri.parse("http://wx.app.example/app/aber_t.apk");
				      intent.setAction("android.intent.action.VIEW");
				      intent.setData(uri);
				      SettingActivity.this.startActivity(intent);
						DialogUtil.dismiss();
				}
				
				@Override
				public void CancleOnClick() {
					// Type "1" only closes the dialog and keeps the app running. Type "2" ends the
					// whole process through System.exit. Any other type leaves the dialog open.
					if(list.get(0).getType().equals("1")){
						DialogUtil.dismiss();
					}
					if(list.get(0).getType().equals("2")){
						System.exit(0);
						DialogUtil.dismiss();
					}
					
				}
			});
		  
		}
	}
}
