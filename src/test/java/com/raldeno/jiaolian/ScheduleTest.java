/*
 * Tests the scheduling tab of MainActivity, an OrationFragment with a RiliView calendar and a
 * GridView of hourly slots, together with the course editor reached from it. open signs in,
 * switches to the tab and waits for the first load. tapDay moves the calendar to the target month
 * and touches the day's cell, tapSlot clicks a grid item, book confirms through the dialog, and
 * scheduled finds a coach's row in the server's classes table. OrationFragment keeps its picks and
 * subject name in static fields that outlive each activity, so they are reset before every test.
 * The tests cover month paging, how slots are shown, booking, cancelling, an unapproved coach and
 * choosing a different subject.
 */
package com.raldeno.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldeno.fragment.OrationFragment;
import com.raldeno.view.RiliView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class ScheduleTest extends ServerTest {
	/**
	 * Set by open, which every test calls first, directly or through openTomorrow.
	 */
	private MainActivity main;
	private GridView grid;

	/**
	 * Static fields keep their values from earlier tests, so leftover picks would change which bar
	 * shows and what gets sent. The subject is set back to the one a fresh start shows.
	 */
	@Before
	public void clearPicks() {
		OrationFragment.mNum.clear();
		OrationFragment.mNum1.clear();
		OrationFragment.mNum2.clear();
		OrationFragment.savename = "科目二";
	}

	/** Signs in, opens the 备课 tab and waits until its first load is handled. */
	private void open(String phone) {
		signIn(phone, "123456");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.f_rb03).performClick();
		grid = (GridView) main.findViewById(R.id.gridview_check);
		// The latest dialog right after the tab click is the loading dialog of the first load. It
		// is captured before waiting so a later dialog cannot take its place.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
	}

	/** Time, subject and price shown in a slot. */
	private String cell(int p) {
		View v = grid.getAdapter().getView(p, null, grid);
		// The three texts are joined with single spaces, e.g. "8:00 科目二 金额:120". The colon before
		// the price is ASCII in scheduled slots and full-width in unscheduled ones, and the tests
		// tell the two apart by it.
		return ((TextView) v.findViewById(R.id.time_home)).getText() + " " + ((TextView) v.findViewById(R.id.kem)).getText()
				+ " " + ((TextView) v.findViewById(R.id.money_pice)).getText();
	}

	private void tapSlot(int p) {
		// The position is passed as both position and id, and the grid's item-click listener runs
		// just as it would on a tap.
		grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
	}

	/** Taps the day today+offset on the calendar, moving months with ◀/▶ first. */
	private void tapDay(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		RiliView rili = (RiliView) main.findViewById(R.id.calendar);
		// The calendar reports "year-month" with a 1-based month, hence the +1 on Calendar.MONTH
		// below.
		String[] ym = rili.getYearAndmonth().split("-");
		// Months between the shown page and the target. For example, page Y-12 and target Y+1,
		// month 1 give (1)*12 + 0 + 1 - 12 = 1, so one click on ▶. A negative value clicks ◀
		// instead, which lets tapDay(-1) work on the first day of a month.
		int diff = (c.get(Calendar.YEAR) - Integer.parseInt(ym[0])) * 12 + c.get(Calendar.MONTH) + 1 - Integer.parseInt(ym[1]);
		for (; diff > 0; diff--) main.findViewById(R.id.calendarRight).performClick();
		for (; diff < 0; diff++) main.findViewById(R.id.calendarLeft).performClick();
		Calendar first = (Calendar) c.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Index of the day in a Sunday-first grid, since DAY_OF_WEEK is 1 for Sunday. A month
		// starting on Wednesday (4) gives day 10 the index 3 + 9 = 12, which is row 1, column 5.
		int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + c.get(Calendar.DAY_OF_MONTH) - 1;
		// The view is split into 7 columns and 7 rows. The y offset skips the first row, and the
		// +0.5 aims at the cell's centre, so cell 12 is touched at (5.5·cw, 2.5·ch).
		float cw = rili.getWidth() / 7f, ch = rili.getHeight() / 7f;
		// Only an ACTION_UP is sent, and the calendar selects the day from that single event.
		rili.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cw * (cell % 7 + 0.5f), ch * (cell / 7 + 1.5f), 0));
	}

	/** Opens tomorrow, which has hour 3 (8:00) scheduled and free and hour 5 (10:00) taken. */
	private void openTomorrow() {
		open("13800000001");
		tapDay(1);
		// Slot 5 shows the price 150 only after tomorrow's data has loaded, so it marks the end of
		// the load.
		waitFor(() -> cell(5).contains("金额:150"));
	}

	/**
	 * Returns the first matching class row or null. The hour is compared as the slot's grid index
	 * in string form, e.g. "3" for 8:00.
	 */
	private JsonObject scheduled(String coach, int day, String hour) {
		for (JsonElement e : server.list("classes")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("coach_id").getAsString().equals(coach) && c.get("day").getAsInt() == day && c.get("hour").getAsString().equals(hour)) {
				return c;
			}
		}
		return null;
	}

	private void book() {
		main.findViewById(R.id.send).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The title is checked so that a different dialog, such as a refusal, fails here rather
		// than being confirmed.
		assertEquals("确定排课吗？", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
		confirm.findViewById(R.id.resend_btn).performClick();
	}

	@Test
	public void calendarMovesMonthsRefusesPastDaysAndLoadsLaterOnes() {
		open("13800000001");
		Calendar now = Calendar.getInstance();
		// calendarCenter2 shows the year and calendarCenter1 the 1-based month.
		assertEquals(now.get(Calendar.YEAR) + "", text(main, R.id.calendarCenter2));
		assertEquals(now.get(Calendar.MONTH) + 1 + "", text(main, R.id.calendarCenter1));
		main.findViewById(R.id.calendarLeft).performClick();
		now.add(Calendar.MONTH, -1);
		assertEquals(now.get(Calendar.MONTH) + 1 + "", text(main, R.id.calendarCenter1));
		main.findViewById(R.id.calendarRight).performClick();
		tapDay(-1);
		// A past day brings up a dialog instead of loading slots.
		assertEquals("所选日期必须大于当前日期！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
		tapDay(0);
		assertEquals(StubServer.day(0), text(main, R.id.dangqing));
		// Slot 14 is 19:00, because slot p is hour 5 + p.
		waitFor(() -> cell(14).equals("19:00 科目二 金额:120"));
	}

	@Test
	public void daySlotsShowScheduledTakenAndFreeHours() {
		openTomorrow();
		assertEquals(StubServer.day(1), text(main, R.id.dangqing));
		// The slots run from 5:00 to 23:00 inclusive, so 23 - 5 + 1 = 19.
		assertEquals(19, grid.getAdapter().getCount());
		assertEquals("5:00 科目二 金额：120", cell(0));
		assertEquals("8:00 科目二 金额:120", cell(3));
		assertEquals("10:00 科目三 金额:150", cell(5));
		assertEquals("23:00 科目二 金额：120", cell(18));
		// 0xFF333333 is the opaque text colour of the subject in an unscheduled slot.
		assertEquals(0xFF333333, ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.kem)).getCurrentTextColor());
	}

	@Test
	public void slotsAreNotRepeatedWhenTheViewIsMadeAgain() {
		open("13800000001");
		Fragment f = main.getSupportFragmentManager().findFragmentByTag(OrationFragment.class.getName());
		// Detaching and attaching destroys and rebuilds the fragment's view.
		// executePendingTransactions applies each commit at once, so the count is taken after the
		// rebuild and must not double to 38.
		main.getSupportFragmentManager().beginTransaction().detach(f).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(f).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		assertEquals(19, ((GridView) f.getView().findViewById(R.id.gridview_check)).getAdapter().getCount());
	}

	@Test
	public void bookingPicksFreeHoursAndSchedulesThemAtTheSubjectTwoFee() {
		openTomorrow();
		View bar = main.findViewById(R.id.button_ri1);
		tapSlot(0);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// A second tap on the same free slot drops the pick, and the booking bar hides when no
		// booking pick is left.
		tapSlot(0);
		assertEquals(View.GONE, bar.getVisibility());
		tapSlot(1);
		book();
		waitFor(() -> cell(1).equals("6:00 科目二 金额:120"));
		// The booked 6:00 slot is stored as hour "1" on day 1, with type_id "0" for the default
		// subject and is_available "0". Slot 0 was tapped off, so it has no row.
		JsonObject c = scheduled("1", 1, "1");
		assertEquals("0", c.get("type_id").getAsString());
		assertEquals("0", c.get("is_available").getAsString());
		assertNull(scheduled("1", 1, "0"));
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void unapprovedCoachIsRefused() {
		open("13800000002");
		tapSlot(0);
		main.findViewById(R.id.send).performClick();
		// The toast is asserted without waiting, so the approval check refuses inside the click
		// and nothing reaches the server for coach 2.
		assertTrue(ShadowToast.showedToast("您尚未通过审核！"));
		assertEquals(0, server.list("classes").asList().stream()
				.filter(e -> e.getAsJsonObject().get("coach_id").getAsString().equals("2")).count());
	}

	@Test
	public void cancellingPicksFreeScheduledHoursAndStopsThem() {
		openTomorrow();
		View bar = main.findViewById(R.id.button_shop);
		tapSlot(5);
		// Slot 5 is taken by a student, so tapping it picks nothing for cancelling and the cancel
		// bar stays hidden.
		assertEquals(View.GONE, bar.getVisibility());
		tapSlot(3);
		assertEquals(View.VISIBLE, bar.getVisibility());
		main.findViewById(R.id.shop11).performClick();
		waitFor(() -> ShadowToast.showedToast("已停课"));
		assertNull(scheduled("1", 1, "3"));
		assertNotNull(scheduled("1", 1, "5"));
		// The cancelled hour goes back to the unscheduled form with the full-width colon.
		assertEquals("8:00 科目二 金额：120", cell(3));
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void onlyTheBarOfTheLastKindOfPickShows() {
		openTomorrow();
		View book = main.findViewById(R.id.button_ri1), cancel = main.findViewById(R.id.button_shop);
		tapSlot(3);
		tapSlot(0);
		assertEquals(View.VISIBLE, book.getVisibility());
		assertEquals(View.GONE, cancel.getVisibility());
		// Whatever was picked before, the visible bar follows the kind of slot tapped last.
		tapSlot(3);
		assertEquals(View.GONE, book.getVisibility());
		assertEquals(View.VISIBLE, cancel.getVisibility());
	}

	@Test
	public void anotherDayDropsTheCancelPicks() {
		openTomorrow();
		tapSlot(3);
		tapDay(0);
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertEquals(View.GONE, main.findViewById(R.id.button_shop).getVisibility());
		// Loading another day empties the static cancel picks as well as hiding their bar.
		assertTrue(OrationFragment.mNum2.isEmpty());
	}

	@Test
	public void hourTakenByAStudentMeanwhileIsNotCancelled() {
		openTomorrow();
		tapSlot(3);
		// The server row is edited directly to mark hour 3 as taken after it was picked. The
		// cancel still reports success, but that row and its slot must survive.
		scheduled("1", 1, "3").addProperty("is_available", "1");
		main.findViewById(R.id.shop11).performClick();
		waitFor(() -> ShadowToast.showedToast("已停课"));
		assertNotNull(scheduled("1", 1, "3"));
		assertEquals("8:00 科目二 金额:120", cell(3));
	}

	@Test
	public void subjectThreeChosenInTheEditorIsBookedAtItsFee() {
		openTomorrow();
		main.findViewById(R.id.kechengbian).performClick();
		ShadowActivity.IntentForResult toEdit = shadowOf(main).getNextStartedActivityForResult();
		// The editor is started for a result. The test builds it from the captured intent and
		// later hands the result back itself.
		ActivityController<KeChenEidtActivity> edit = Robolectric.buildActivity(KeChenEidtActivity.class, toEdit.intent).setup();
		assertEquals("科目二", text(edit.get(), R.id.tv_kechengmin));
		edit.get().findViewById(R.id.kechengxuanzhe).performClick();
		Intent toDrop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		dropPopupWindow drop = Robolectric.buildActivity(dropPopupWindow.class, toDrop).setup().get();
		drop.findViewById(R.id.kemusan).performClick();
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		int top = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		// The pick comes back with CLEAR_TOP and SINGLE_TOP, which reuses the existing editor
		// through onNewIntent. edit.newIntent delivers it the same way.
		assertEquals(top, pick.getFlags() & top);
		edit.newIntent(pick);
		assertEquals("科目三", text(edit.get(), R.id.tv_kechengmin));
		edit.get().findViewById(R.id.iv_left).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(edit.get()).getResultCode());
		// The editor's result is passed to MainActivity with the original request code, as the
		// framework would on return.
		shadowOf(main).callOnActivityResult(toEdit.requestCode, Activity.RESULT_OK, shadowOf(edit.get()).getResultIntent());
		tapSlot(2);
		// The slot now shows the subject picked in the editor and its fee, still in the
		// unscheduled form.
		assertEquals("7:00 科目三 金额：150", cell(2));
		book();
		waitFor(() -> scheduled("1", 1, "2") != null);
		JsonObject c = scheduled("1", 1, "2");
		assertEquals("科目三", c.get("goods_name").getAsString());
		assertEquals("150", c.get("goods_price").getAsString());
		// type_id is "1" for this subject, against "0" for the default one booked earlier.
		assertEquals("1", c.get("type_id").getAsString());
	}
}
