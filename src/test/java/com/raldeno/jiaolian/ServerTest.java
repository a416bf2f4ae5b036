package com.raldeno.jiaolian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Base of the tests that drive the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	/**
	 * Static, so one stub server serves every test in the JVM. Port 0 lets it take any free port.
	 */
	protected static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		// These JDK proxy properties send plain-HTTP requests made through URL connections to the
		// stub server. They are set before every test.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// Tests change the stored records, so each test starts from the same data.
		server.reset();
	}

	/**
	 * Closes the test's dialogs and windows: the app's worker threads (countdowns, late replies,
	 * pictures) may still touch their views after the test, and an open window would then ask for a
	 * layout.
	 */
	@After
	public void closeWindows() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			d.dismiss();
		}
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		// Removing a root changes the window list, so the loop runs over a copy.
		for (View root : new ArrayList<View>(windows.getWindowViews())) {
			windows.removeView(root, true);
		}
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The class name of the activity that a started next, or null. */
	protected static String started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Null when nothing was started. The intent is taken to name its component.
		return i == null ? null : i.getComponent().getClassName();
	}

	/** Runs the main looper until the condition holds (replies from worker threads arrive there). */
	protected static void waitFor(BooleanSupplier condition) {
		// The wait gives up after 10 seconds and fails the test.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Replies that worker threads post to the main looper run only when it is idled.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The sleep gives the worker threads time between polls.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not reached");
	}

	/** Scrolls the list to its end (dy < 0) or start, then drags it by dy from its middle and lets go. */
	protected static void pull(PullToRefreshListView p, int dy) {
		ListView lv = p.getRefreshableView();
		// Each call scrolls by -dy, so a negative dy moves toward the end. 20 calls push well past
		// a short list.
		for (int i = 0; i < 20; i++) {
			lv.scrollListBy(-dy);
		}
		long t = SystemClock.uptimeMillis();
		float y = p.getHeight() / 2f;
		int[] steps = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		// The drag moves in steps. For dy = -600 the offsets are 0, -30, -60, -600, -600.
		float[] at = {0, dy / 20f, dy / 10f, dy, dy};
		for (int i = 0; i < steps.length; i++) {
			// The events are 10 ms apart at x = 10.
			p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, steps[i], 10, y + at[i], 0));
		}
	}

	/** Signs in through the real login screen (saves the user, sets islogin); drops its start of MainActivity. */
	protected void signIn(String phone, String password) {
		LoginMeActivity a = Robolectric.buildActivity(LoginMeActivity.class).setup().get();
		type(a, R.id.loginme_name, phone);
		type(a, R.id.loginme_password, password);
		a.findViewById(R.id.loginmeactivity_login).performClick();
		// The login screen finishes only after the server accepts the login.
		waitFor(a::isFinishing);
		shadowOf(a).getNextStartedActivity();
	}
}
