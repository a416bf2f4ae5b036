package com.raldeno.jiaolian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Base of the tests that drive the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		server.reset();
	}

	/** Runs the main looper until the condition holds (replies from worker threads arrive there). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not reached");
	}

	/** Signs in through the real login screen (saves the user, sets islogin); drops its start of MainActivity. */
	protected void signIn(String phone, String password) {
		LoginMeActivity a = Robolectric.buildActivity(LoginMeActivity.class).setup().get();
		((EditText) a.findViewById(R.id.loginme_name)).setText(phone);
		((EditText) a.findViewById(R.id.loginme_password)).setText(password);
		a.findViewById(R.id.loginmeactivity_login).performClick();
		waitFor(a::isFinishing);
		shadowOf(a).getNextStartedActivity();
	}
}
