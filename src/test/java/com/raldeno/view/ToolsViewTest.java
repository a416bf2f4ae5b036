package com.raldeno.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.view.MotionEvent;

import com.raldeno.tools.AppTools;
import com.raldeno.tools.DateUtil1s;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.Timetool;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.raldeno.jiaolian.R;

@RunWith(RobolectricTestRunner.class)
public class ToolsViewTest {

	@Test
	public void tapOnFirstDayOfNextMonthReportsThatDay() {
		RiliView rili = new RiliView(RuntimeEnvironment.getApplication(), null);
		final Date[] got = new Date[1];
		rili.setOnItemClickListener(new RiliView.OnItemClickListener() {
			@Override
			public void OnItemClick(Date date) {
				got[0] = date;
			}
		});
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1), rili.clickRightMonth());
		rili.layout(0, 0, 700, 700);
		c.set(Calendar.DAY_OF_MONTH, 1);
		int column = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		long t = SystemClock.uptimeMillis();
		rili.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, column * 100 + 50, 150, 0));
		assertEquals(DateUtil1s.dayBegin(c.getTime()), got[0]);
		got[0] = null;
		rili.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0)); // week names
		assertEquals(null, got[0]);
	}

	@Test
	public void toolRules() {
		assertTrue(AppTools.isPhone("13812345678"));
		assertFalse(AppTools.isPhone("23812345678"));
		assertFalse(AppTools.isPhone("1381234567"));
		// the code-request counter keys on the day: one value all day long
		assertEquals(DateUtil1s.dayBegin(new Date()).getTime() / 1000, Timetool.getTime1(Timetool.getnowtime2()));
		SharedPreferencesUtil.putInt("YZM", "clicknumber", 3);
		assertEquals(3, SharedPreferencesUtil.getInt("YZM", "clicknumber", 0));
	}

	@Test
	public void sheetItemClosesAndReportsItsNumber() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] which = new int[1];
		ActionSheetDialog.OnSheetItemClickListener l = new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int w) {
				which[0] = w;
			}
		};
		ActionSheetDialog sheet = new ActionSheetDialog(activity).builder().setCancelable(true)
				.addSheetItem("a", ActionSheetDialog.SheetItemColor.Blue, l)
				.addSheetItem("b", ActionSheetDialog.SheetItemColor.Blue, l);
		sheet.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((LinearLayout) dialog.findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
		assertEquals(2, which[0]);
		assertFalse(dialog.isShowing());
	}
}
