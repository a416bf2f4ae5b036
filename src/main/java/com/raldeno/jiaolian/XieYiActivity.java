/*
 * A user agreement screen that shows the yonghuxieyi layout under the title "用户协议"; the back arrow
 * is the only view wired to a click, and that click closes the screen.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;

public class XieYiActivity extends Activity implements
		android.view.View.OnClickListener {

	private static String TAG = XieYiActivity.class.getName();
	private WebView mWebView;
	private WebSettings mWebSettings;
	@SuppressWarnings("unused")
	private Handler mHandler;
	TextView tv;
	@SuppressLint("JavascriptInterface") @Override
	public void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		new Title(this);
		setContentView(R.layout.yonghuxieyi);
		
		tv = (TextView) findViewById(R.id.tv_center);
		tv.setText("用户协议");
		findViewById(R.id.iv_left).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only iv_left has this listener, so any click here means back.
		finish();	
	}

}
