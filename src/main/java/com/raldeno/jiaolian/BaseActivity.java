/*
 * Gives screens a shared click hook in which the left title button finishes the screen; subclasses
 * call super.onClick first, then handle their own ids.
 */
package com.raldeno.jiaolian;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 带标题栏（top_title）的界面基类：子类 onCreate 完成后把 iv_left、tv_center、iv_right
 * 交给 SetTitleView，左键返回。
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/** 子类在这里找控件，由子类自己在 onCreate 里调用。 */
	public void initview() {
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ImageView left = (ImageView) findViewById(R.id.iv_left);
		// Screens without a title bar skip the hookup. tv_center and iv_right are not checked, so
		// an override may receive null for them.
		if (left != null) {
			SetTitleView(left, (TextView) findViewById(R.id.tv_center),
					(ImageView) findViewById(R.id.iv_right));
		}
	}

	protected void SetTitleView(ImageView mLeft, TextView mCenter, ImageView mRight) {
		// Overrides should call super so the left button still closes the screen.
		mLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_left) {
			finish();
		}
	}
}
