/*
 * A splash screen that reads the saved login and first-launch flags, then after three seconds
 * opens the login screen or the main screen and closes itself. The whole decision is made in one
 * delayed runnable, which onDestroy removes if the screen is left first.
 */
package com.raldeno.jiaolian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToActivityUtil;

public class WelcomeActivity extends Activity {
	//欢迎界面
	private Handler mHandler;
	private Runnable mRunnable;
	private LinearLayout mLayout;
	private Boolean isFrist = false;
	private boolean islogin = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(WelcomeActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		islogin = SharedPreferencesUtil.getBoolean("islogin", "login",false);
		new Title(this);
		initview();
		intentMainActivity();
		// Read after the runnable is posted, but still in time, because the runnable only runs
		// once onCreate has returned and the delay has passed.
		isFrist=SharedPreferencesUtil.getBoolean("first", "isfrist", true);
	}

	private void intentMainActivity() {
		mHandler = new Handler();
		mRunnable = new Runnable() {

			@Override
			public void run() {
				// On first launch the flag is cleared so later launches take the login check
				// below; the finish at the end closes the screen on every branch.
				if (isFrist) {
					SharedPreferencesUtil.putBoolean("first", "isfrist", false);
					ToActivityUtil.toProductActivity(WelcomeActivity.this, LoginMeActivity.class);
				}else if(!islogin){
					ToActivityUtil.toProductActivity(WelcomeActivity.this, LoginMeActivity.class);
					WelcomeActivity.this.finish();
				}else{
					Intent intent=new Intent();
					intent.setClass(WelcomeActivity.this, MainActivity.class);
					startActivity(intent);
					WelcomeActivity.this.finish();
				}
				WelcomeActivity.this.finish();
			}
		};
		// 3*1000 ms = 3 seconds; onDestroy removes the runnable if the activity is left earlier.
		mHandler.postDelayed(mRunnable, 3*1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(mRunnable);
	}

	private void initview() {
		mLayout = (LinearLayout) findViewById(R.id.welcome_LinerLayout);
	}

}
