/*
 * Shows a static about page titled 关于我们, and closes when the left title icon is tapped.
 */
package com.raldeno.jiaolian;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;

public class GuanYuActivity extends Activity implements View.OnClickListener {

	ImageView iv;
	TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);// 不现实任务栏
		super.onCreate(savedInstanceState);
		new Title(this);
		setContentView(R.layout.activity_guan_yu);
		tv = (TextView) findViewById(R.id.tv_center);
		tv.setText("关于我们");
		iv = (ImageView) findViewById(R.id.iv_left);
		iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The view id is not checked, so any view given this listener would also close the screen.
		finish();
	}

}
