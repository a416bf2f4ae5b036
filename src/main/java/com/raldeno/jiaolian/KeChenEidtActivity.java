/*
 * The text shown and the kecheng result always change together through show(), so the caller gets
 * back whatever the screen last displayed. Each new pick calls setResult again, so the last pick
 * wins when the screen finishes.
 */
package com.raldeno.jiaolian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeno.fragment.OrationFragment;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;

/**
 * 课程编辑: shows the chosen subject and hands it back as kecheng. The subject is picked in the
 * top pop-up dropPopupWindow, whose pick comes back to this waiting screen through onNewIntent.
 */
public class KeChenEidtActivity extends BaseActivity {
	private TextView tv_kechengmin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ke_chen_eidt);
		new Title(this);
		initview();
		String name = getIntent().getStringExtra("goods_name");
		// With no goods_name extra, the name last held in OrationFragment.savename is shown
		// instead.
		show(name != null ? name : OrationFragment.savename);
	}

	@Override
	public void initview() {
		tv_kechengmin = (TextView) findViewById(R.id.tv_kechengmin);
		findViewById(R.id.kechengxuanzhe).setOnClickListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent() is not replaced here, so later reads of it still see the first goods_name.
		show(intent.getStringExtra("goods_name"));
	}

	//显示并返回所选科目
	private void show(String name) {
		tv_kechengmin.setText(name);
		setResult(RESULT_OK, new Intent().putExtra("kecheng", name));
	}

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter, ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		mCenter.setText("课程编辑");
		// The right title button is hidden on this screen.
		mRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.kechengxuanzhe) {
			startActivity(new Intent(this, dropPopupWindow.class));
		}
	}
}
