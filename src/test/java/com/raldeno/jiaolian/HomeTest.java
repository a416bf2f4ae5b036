/*
 * Robolectric tests of the coach's Home tab, the week booking screen and the rating screen,
 * checked against the server's booking records. The home helper keeps the MainActivity controller
 * in main, so tests can later pause, resume, recreate or destroy it. It counts the load as done
 * once the static HomeFragment.mlist is replaced by a new list object. Rows are built fresh from
 * the wrapped adapter, so each check sees the adapter's current data. Bookings are found by
 * order_id, and a booking's day field counts days from today, 0 being today.
 */
package com.raldeno.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.data.OrderInfor;
import com.raldeno.fragment.HomeFragment;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ServerTest {
	/**
	 * Set only by home; tests that never call home leave it null.
	 */
	private ActivityController<MainActivity> main;

	/** Signs in, opens the Home tab and waits until today's bookings have come. */
	private ListView home(String phone) {
		signIn(phone, "123456");
		// Only created and started, so the old list can be captured before the remaining lifecycle
		// steps run.
		main = Robolectric.buildActivity(MainActivity.class).create().start();
		ArrayList<OrderInfor> before = HomeFragment.mlist;
		main.postCreate(null).resume().visible();
		// An identity check: any new list object counts as loaded, even one with the same content.
		waitFor(() -> HomeFragment.mlist != before);
		return ((PullToRefreshListView) main.get().findViewById(R.id.home_list)).getRefreshableView();
	}

	private static View row(ListView list, int i) {
		ListAdapter a = list.getAdapter();
		// Assumes header or footer views wrap the adapter; i is a position in the wrapped adapter,
		// so headers are not counted, and each call builds a new view with no convertView.
		return ((HeaderViewListAdapter) a).getWrappedAdapter().getView(i, null, list);
	}

	/** The one of the row's three buttons that shows. */
	private static String button(View row) {
		// The first visible button in this order is returned, or null when none shows.
		for (int id : new int[] { R.id.jiaoxiao_button, R.id.wancheng, R.id.yipingjia }) {
			if (row.findViewById(id).getVisibility() == View.VISIBLE) {
				return text(row, id);
			}
		}
		return null;
	}

	private static String status(String order) {
		// Reads pay_status from the server record, not from the app's list.
		return server.find("bookings", "order_id", order).get("pay_status").getAsString();
	}

	@Test
	public void todayListsBookingsWithTheButtonOfEachStatus() {
		ListView list = home("13800000001");
		assertEquals(3, HomeFragment.mlist.size());
		View r = row(list, 0);
		assertEquals("李明", text(r, R.id.name_tv));
		assertEquals(LocalDate.now().toString(), text(r, R.id.jiaoxiao_tv4));
		assertEquals("科目二", text(r, R.id.jiaoxiao_tv3));
		assertEquals("8:00-10:00", text(r, R.id.time_duan));
		// Status decides the button: the first row offers departing, the second finishing, the
		// third is already rated.
		assertEquals("出发并登记", button(r));
		assertEquals("11:00-12:00", text(row(list, 1), R.id.time_duan));
		assertEquals("完成", button(row(list, 1)));
		assertEquals("已评价", button(row(list, 2)));
		main.get().findViewById(R.id.tv_right).performClick();
		assertEquals(YuYueActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bookingsGoneOnReloadLeaveTheListEmpty() {
		ListView list = home("13800000001");
		// Removes every booking of today (day 0); the pause and resume reload the list, which must
		// then hold only its header and footer rows.
		server.list("bookings").asList().removeIf(b -> b.getAsJsonObject().get("day").getAsInt() == 0);
		main.pause().resume();
		waitFor(() -> HomeFragment.mlist.isEmpty());
		assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
	}

	@Test
	public void leavingHomeStopsItsLocationThread() {
		home("13800000001");
		// Counts live threads that have a HomeFragment$ThreadShow frame on their stack; destroying
		// main must end exactly one of them.
		long running = reportThreads();
		main.pause().stop().destroy();
		waitFor(() -> reportThreads() == running - 1);
	}

	private static long reportThreads() {
		return Thread.getAllStackTraces().values().stream().filter(t -> Arrays.stream(t)
				.anyMatch(f -> f.getClassName().equals(HomeFragment.class.getName() + "$ThreadShow"))).count();
	}

	@Test
	public void recreatedMainHoldsEachTabOnce() {
		home("13800000001");
		main.recreate();
		// After recreate the container must hold three children, with no copies of the tabs added
		// on top.
		assertEquals(3, ((ViewGroup) main.get().findViewById(R.id.fg_fragment)).getChildCount());
	}

	@Test
	public void dayWithoutBookingsListsNothing() {
		ListView list = home("13800000002");
		assertTrue(HomeFragment.mlist.isEmpty());
		// An empty day may leave the adapter unset or holding only header and footer rows.
		assertTrue(list.getAdapter() == null
				|| list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
	}

	@Test
	public void departFinishAndRateSatisfied() {
		ListView list = home("13800000001");
		// Departing moves order 101 to pay_status 4 on the server, and the reloaded list shows the
		// finish button.
		row(list, 0).findViewById(R.id.jiaoxiao_button).performClick();
		waitFor(() -> "4".equals(HomeFragment.mlist.get(0).getPay_status()));
		assertEquals("4", status("101"));
		View r = row(list, 0);
		assertEquals("完成", button(r));
		ArrayList<OrderInfor> before = HomeFragment.mlist;
		r.findViewById(R.id.wancheng).performClick();
		// The intent is kept to build the rating screen, so the booking details it shows come from
		// the extras passed by the finish click.
		Intent pj = shadowOf(main.get()).getNextStartedActivity();
		waitFor(() -> HomeFragment.mlist != before);
		assertEquals("4", status("101")); // moved on twice: still under way until rated

		PingJiaActivity ping = Robolectric.buildActivity(PingJiaActivity.class, pj).setup().get();
		View v = ping.getWindow().getDecorView();
		assertEquals("李明", text(v, R.id.name_tv));
		assertEquals(LocalDate.now().toString(), text(v, R.id.time));
		assertEquals("科目二", text(v, R.id.kemu));
		assertEquals("8:00-10:00", text(v, R.id.timeduan));
		// bu is the satisfied choice and stores score "1".
		ping.findViewById(R.id.bu).performClick();
		waitFor(ping::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", server.find("bookings", "order_id", "101").get("score").getAsString());

		// Only after rating does a reload show status 5 and the rated label.
		main.pause().resume();
		waitFor(() -> "5".equals(HomeFragment.mlist.get(0).getPay_status()));
		assertEquals("已评价", button(row(list, 0)));
	}

	@Test
	public void rateUnsatisfied() {
		// Built from extras alone, without the Home list; bujige stores score "2" and moves order
		// 102 to status 5.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PingJiaActivity.class)
				.putExtra("nickname", "张华").putExtra("order_id", "102").putExtra("coach_id", "1")
				.putExtra("xuanyuan_id", "12");
		PingJiaActivity ping = Robolectric.buildActivity(PingJiaActivity.class, i).setup().get();
		ping.findViewById(R.id.bujige).performClick();
		waitFor(ping::isFinishing);
		assertEquals("2", server.find("bookings", "order_id", "102").get("score").getAsString());
		assertEquals("5", status("102"));
	}

	@Test
	public void weekTabsLoadMondayToSundayOfThisWeek() {
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		for (int d = 0; d < 7; d++) {
			// Seven copies of booking 104 named 900 to 906, one per day Monday to Sunday; day is
			// the signed count from today, so on a Wednesday Monday is -2 and Sunday 4.
			JsonObject b = server.find("bookings", "order_id", "104").deepCopy();
			b.addProperty("order_id", "90" + d);
			b.addProperty("day", ChronoUnit.DAYS.between(LocalDate.now(), monday.plusDays(d)));
			server.list("bookings").add(b);
		}
		signIn("13800000001", "123456");
		YuYueActivity y = Robolectric.buildActivity(YuYueActivity.class).setup().get();
		// Tab ids in Monday-to-Sunday order, paired by index with the dates checked below.
		int[] tabs = { R.id.f_rb01, R.id.onew, R.id.tow, R.id.fore, R.id.threw, R.id.wu1, R.id.qitian };
		for (int d = 0; d < 7; d++) {
			// The first tab is shown when the screen opens, so only the later tabs are clicked.
			if (d > 0) {
				y.findViewById(tabs[d]).performClick();
			}
			waitFor(() -> !y.dialog.isShowing());
			String date = monday.plusDays(d).toString();
			assertFalse(y.mlist.isEmpty());
			for (OrderInfor o : y.mlist) {
				assertEquals(date, o.getProduct_date());
			}
			ListView list = ((PullToRefreshListView) y.findViewById(R.id.id_page_vp)).getRefreshableView();
			assertEquals(date, text(row(list, 0), R.id.jiaoxiao_tv4));
			// Exactly the clicked tab is selected.
			for (int t = 0; t < 7; t++) {
				assertEquals(t == d, y.findViewById(tabs[t]).isSelected());
			}
		}
	}

	@Test
	public void bookingWithoutHoursShowsNoTimeRange() {
		// Signed days from today to this week's Monday, 0 when today is Monday.
		long monday = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().with(DayOfWeek.MONDAY));
		for (int h = 0; h < 2; h++) {
			JsonObject b = server.find("bookings", "order_id", "104").deepCopy();
			b.addProperty("order_id", "90" + h);
			b.addProperty("day", monday);
			// Order 900 keeps booking 104's hours, and order 901 gets an empty hours array.
			b.add("hours", h == 0 ? b.get("hours") : new JsonArray());
			server.list("bookings").add(b);
		}
		signIn("13800000001", "123456");
		YuYueActivity y = Robolectric.buildActivity(YuYueActivity.class).setup().get();
		waitFor(() -> !y.dialog.isShowing());
		ListView list = ((PullToRefreshListView) y.findViewById(R.id.id_page_vp)).getRefreshableView();
		// 901 was added last, so it is expected at the end of the list, just after 900.
		int i = y.mlist.size() - 1;
		assertEquals("901", y.mlist.get(i).getOrder_id());
		assertEquals("7:00-9:00", text(row(list, i - 1), R.id.time_duan));
		// Rebinding the hours-free booking into the view that showed 7:00-9:00 must clear the
		// range, not leave the old text.
		View r = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, row(list, i - 1), list);
		assertEquals("", text(r, R.id.time_duan));
	}

	@Test
	public void locationIsReportedForEachBookingNotRated() throws Exception {
		// The permission, the enabled provider and the fix are all set before home runs, so the
		// fragment can read 39.9, 116.4.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).simulateLocation(fix);
		home("13800000001");
		// The 15-minute tick of the fragment's timer thread.
		Field f = MainActivity.class.getDeclaredField("mHome");
		f.setAccessible(true);
		Field h = HomeFragment.class.getDeclaredField("handler");
		h.setAccessible(true);
		((Handler) h.get(f.get(main.get()))).sendEmptyMessage(1);
		// Both unrated bookings 101 and 102 must get the fix, while the rated 103 gets none.
		waitFor(() -> server.find("bookings", "order_id", "102").has("latitude")
				&& server.find("bookings", "order_id", "101").has("latitude"));
		assertEquals("39.9", server.find("bookings", "order_id", "101").get("latitude").getAsString());
		assertEquals("116.4", server.find("bookings", "order_id", "102").get("longitude").getAsString());
		assertFalse(server.find("bookings", "order_id", "103").has("latitude"));
	}
}
