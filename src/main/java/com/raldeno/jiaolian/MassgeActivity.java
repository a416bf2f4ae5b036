/*
 * Shows two tab labels, pingtai and jiaxiao, above a FrameLayout that holds KeMuErThreeFregment at
 * index 0 and KeSanTwoFragement at index 1. initViews looks up the labels and adds both fragments,
 * tagged by class name. A label click calls setButtonColor to highlight that label and
 * setectFragment to show the matching fragment, and iv_left finishes the activity. Label indexes
 * and fragment indexes must match.
 */
package com.raldeno.jiaolian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldeno.fragment.KeMuErThreeFregment;
import com.raldeno.fragment.KeSanTwoFragement;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;

import java.util.ArrayList;
import java.util.List;

public class MassgeActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_center;
	FragmentManager mManager;
	KeMuErThreeFregment km;
	KeSanTwoFragement km1;
	List<Fragment> mlist;
	FrameLayout ff;

	/**
	 * mBtnListID and mBtnList are parallel arrays. Index i names the same label in both, and
	 * matches fragment i in mlist.
	 */
	private int[] mBtnListID;
	private TextView[] mBtnList;
	TextView pingtai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_massge);
		new Title(this);
		initViews();
		// initViews must run first, because setButtonColor loops over mBtnListID and mBtnList.
		setButtonColor(0);
		setectFragment(0);
	}

	// 高亮选中的标签按钮
	public void setButtonColor(int select) {
		// A select value outside 0 to 1 leaves every label unselected and colored be.
		for (int i = 0; i < mBtnListID.length; i++) {
			if (select == i) {
				// setSelected switches any selected-state drawable of the label, along with the
				// text color.
				mBtnList[i].setSelected(true);
				mBtnList[i].setTextColor(getResources().getColor(
						R.color.font_ck));
			} else {
				mBtnList[i].setSelected(false);
				mBtnList[i].setTextColor(getResources().getColor(R.color.be));
			}
		}
	}

	private void initViews() {
		mManager = getSupportFragmentManager();
		tv_center = (TextView) findViewById(R.id.tv_center);
		mBtnListID = new int[] { R.id.pingtai, R.id.jiaxiao };
		mBtnList = new TextView[mBtnListID.length];
		for (int i = 0; i < mBtnListID.length; i++) {
			mBtnList[i] = (TextView) findViewById(mBtnListID[i]);
		}

		ff = (FrameLayout) findViewById(R.id.mm);
		mlist = new ArrayList<Fragment>();

		km = new KeMuErThreeFregment();
		km1 = new KeSanTwoFragement();
		// pingtai is the same view as mBtnList[0].
		pingtai = (TextView) findViewById(R.id.pingtai);
		findViewById(R.id.pingtai).setOnClickListener(this);
		findViewById(R.id.jiaxiao).setOnClickListener(this);
		findViewById(R.id.iv_left).setOnClickListener(this);
		findViewById(R.id.iv_left).setOnClickListener(this);
		mlist.add(km);
		mlist.add(km1);
		FragmentTransaction mTransaction;
		for (Fragment mFragment : mlist) {
			mTransaction = mManager.beginTransaction();
			// A fragment restored after the activity was recreated is replaced by the new one.
			Fragment restored = mManager.findFragmentByTag(mFragment.getClass().getName());
			if (restored != null) mTransaction.remove(restored);
			mTransaction.add(R.id.mm, mFragment, mFragment.getClass().getName());
			mTransaction.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.pingtai:
			// The two calls affect separate things, labels and fragments, so their order differs
			// between cases without any effect.
			setectFragment(0);
			setButtonColor(0);

			break;
		case R.id.jiaxiao:
			setButtonColor(1);
			setectFragment(1);
			break;
		}
	}

	/**
	 * Hides every fragment in mlist and shows only the one at position; a position outside 0 to 1
	 * hides both.
	 */
	private void setectFragment(int position) {
		int mposition = 0;
		FragmentTransaction mTransaction;

		for (Fragment mFragment : mlist) {
			mTransaction = mManager.beginTransaction();
			if (mFragment != null) {
				mTransaction.hide(mFragment);
				if (mposition == position) {
					mTransaction.show(mFragment);
				}
			}
			mTransaction.commit();
			mposition++;
		}
	}
}
