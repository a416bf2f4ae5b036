/*
 * Runs the main screen. onCreate hides the title, dims the system bars, and calls ToActivityUtil
 * with RenZhengActivity when the user's isproved value parses to 0. It then builds three fragments
 * in one container and shows the first. Radio buttons call setectFragment to pick the visible
 * fragment and change the top title. At startup PublicRequest reports the version check to
 * handler, which may open an update dialog. Back presses are caught so that two of them within two
 * seconds finish the activity.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.raldeno.data.Divice;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.fragment.HomeFragment;
import com.raldeno.fragment.MyFragment;
import com.raldeno.fragment.OrationFragment;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.AppTools;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These are static, so they can be read without an instance; they hold 0 until intentview
	 * runs.
	 */
	public static int width;
	public static int height;
	private HomeFragment mHome;
	private OrationFragment mOration;
	private MyFragment mMy;
	private RadioButton mButton01;
	private RadioButton mButton02;
	private RadioButton mButton03;
	private RadioButton mButton04;
	public WindowManager wm;
	private TextView mCenter;
	String isproved;
	FragmentManager mManager;
	/**
	 * The list order fixes the indexes used by setectFragment and onClick: 0 is home, 1 is
	 * oration, 2 is my.
	 */
	private ArrayList<Fragment> Fragmentlist;
	private boolean isLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		enterLightsOutMode(getWindow());
		new Title(this);
		// Integer.valueOf throws when isproved is null or not numeric, and that exception would
		// abort onCreate.
		isproved = mUserInfo.GetUserInfo(this).getUser().getIsproved();
		if (Integer.valueOf(isproved) == 0) {
			// The rest of onCreate still runs after this call, so the main screen is set up either
			// way.
			ToActivityUtil.toProductActivity(MainActivity.this,
					RenZhengActivity.class);
		}

		intentview();
		// fragment must run before setectFragment, because setectFragment walks Fragmentlist and
		// would hit a null list otherwise.
		fragment();
		setectFragment(0);
		checkUpdata();
	}

	@SuppressLint("InlinedApi")
	public static void enterLightsOutMode(Window window) {
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		// The flag is assigned rather than OR'd, so it replaces any other visibility flags already
		// in params.
		params.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE;
		window.setAttributes(params);
	}

	// 检测版本
	private void checkUpdata() {
		String version = AppTools.getAppVersion(this);
		PublicRequest http = new PublicRequest(handler);
		// The reply comes back to handler with what set to Constants.DEVICE, or to 404 with a text
		// message.
		http.getDevice(MainActivity.this, version);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Whatever dialog DialogUtil holds is dismissed for every incoming message, before
				// the switch runs.
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.DEVICE:
					JSONObject jsonObj1 = new JSONObject(msg.obj.toString());
					if (jsonObj1.getInt("succeed") == 1) {
						String jsondata = jsonObj1.getString("data");
						// The parsed list replaces mdivice; an empty list skips the dialog
						// entirely.
						mdivice = JsonUtil.instance().fromJson(
								jsondata, new TypeToken<ArrayList<Divice>>() {
								}.getType());
						
						
						
						if(mdivice.size() !=0){
							Log.i("=========","====divice.getEdition()===="+mdivice.get(0).getEdition());
							// dialog looks only at the first record and compares its editionNo to
							// the installed version by exact string equality, so any difference
							// prompts, whether higher or lower; "1.0" against "1.0.0" prompts too.
							dialog(mdivice);
						}
						
					} else {
						ToastUtil.ToastMe(MainActivity.this,
								jsonObj1.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(MainActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};
	ArrayList<Divice> mdivice = new ArrayList<Divice>();

	// 提示更新
	private void dialog(final ArrayList<Divice> divices) {
		// type=1 可选择更新   type=2 强制更新 
		
		//获取当前版本号
		 String version = AppTools.getAppVersion(this);
		//版本号与服务器返回的 editionNo 比较
		 if (!version.equals(divices.get(0).getEditionNo())) {
			// 弹框提示更新
			DialogUtil.createBaseCustomDialog(this,getString(R.string.version),
							true, getString(R.string.version2),
							new DialogUtil.Listener() {

								// This opens the update link with ACTION_VIEW, leaving the
								// download to whichever app handles the link.
								@Override
								public void SureOnClick() {
									Intent intent = new Intent();
									Uri uri = Uri
											.parse("http://app.example/app/update.apk");
									intent.setAction(Intent.ACTION_VIEW);
									intent.setData(uri);
									startActivity(intent);
									DialogUtil.dismiss();
								}

								@Override
								public void CancleOnClick() {
									// Type "1" is the optional update: cancel only closes the
									// dialog.
									if (divices.get(0).getType().equals("1")) {
										// 可选更新 点取消按钮
										DialogUtil.dismiss();
								}
							
									// Type "2" is the forced update: cancel ends the process, so
									// the app cannot be used without updating.
									if (divices.get(0).getType().equals("2")) {
										// 强制更新 点取消按钮 直接退出
										System.exit(0);
										DialogUtil.dismiss();
									
									}
								}
							});
		}

	}

	private void intentview() {
		wm = this.getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		mButton01 = (RadioButton) findViewById(R.id.f_rb01);
		mButton03 = (RadioButton) findViewById(R.id.f_rb03);
		mButton04 = (RadioButton) findViewById(R.id.f_rb04);
		mCenter = (TextView) findViewById(R.id.top_title2_name);

		mButton01.setOnClickListener(this);
		mButton03.setOnClickListener(this);
		mButton04.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity sees the click first; the switch below then handles the three tabs.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.f_rb01:
			setectFragment(0);
			mCenter.setText("首页");
			break;
		case R.id.f_rb03:
			setectFragment(1);
			mCenter.setText("备课");
			break;
		case R.id.f_rb04:
			setectFragment(2);
			mCenter.setText(R.string.my);
			break;
		default:
			break;
		}
	}

	// 实例化三个Fragment
	private void fragment() {
		mManager = getSupportFragmentManager();
		mHome = new HomeFragment();
		mOration = new OrationFragment();
		mMy = new MyFragment();
		Fragmentlist = new ArrayList<Fragment>();
		Fragmentlist.add(mHome);
		Fragmentlist.add(mOration);
		Fragmentlist.add(mMy);
		FragmentTransaction mTransaction;

		for (Fragment mFragment : Fragmentlist) {
			// Each fragment gets its own transaction and is tagged with its class name, so a
			// recreated activity can find its restored copy.
			mTransaction = mManager.beginTransaction();
			// A fragment restored after the activity was recreated is replaced by the new one.
			Fragment restored = mManager.findFragmentByTag(mFragment.getClass().getName());
			if (restored != null) mTransaction.remove(restored);
			mTransaction.add(R.id.fg_fragment, mFragment, mFragment.getClass().getName());
			mTransaction.commit();
		}

	}

	// 只显示指定位置的Fragment
	private void setectFragment(int position) {
		// mposition counts list positions. A position outside 0 to 2 hides every fragment and
		// shows none.
		int mposition = 0;
		FragmentTransaction mTransaction;

		for (Fragment mFragment : Fragmentlist) {
			mTransaction = mManager.beginTransaction();
			if (mFragment != null) {
				// The chosen fragment is hidden and then shown in the same transaction, so it ends
				// up visible.
				mTransaction.hide(mFragment);
				if (mposition == position) {
					mTransaction.show(mFragment);
				}
			}
			mTransaction.commit();
			mposition++;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		// The back key is consumed for both down and up events, so super never sees it and the
		// default finish does not run.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				exitApp();
			}
			ret = true;
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	private long exitTime = 0;

	private void exitApp() {
		// Example: with exitTime 0, a press at 10000 ms gives a toast and sets exitTime to 10000.
		// A press at 11500 (a 1500 gap) finishes the activity. A press at 12500 instead (a 2500
		// gap) would show the toast again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to MyFragment, whatever the requestCode.
		mMy.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// isLogin is re-read from shared preferences on each resume and defaults to false.
		isLogin = SharedPreferencesUtil.getBoolean("islogin", "login", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
