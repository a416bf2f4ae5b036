/*
 * Drives HttpUtilPHP.invokePost against the stub server set up by ServerTest, catching the message
 * that the request posts to handler and waiting until it arrives.
 */
package com.raldeno.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import com.raldeno.jiaolian.ServerTest;

import java.util.Map;

import org.junit.Test;

import stub.server.StubServer;

public class CommonPartsTest extends ServerTest {
	/**
	 * A one-element array, so the anonymous handler can fill a slot that the test then reads.
	 */
	private final Message[] got = new Message[1];
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A copy is kept because the looper recycles the original message once handleMessage
			// returns.
			got[0] = Message.obtain(msg);
		}
	};

	private Message post(String url, String[][] params) {
		// The caller's code 7 must come back as what on success.
		HttpUtilPHP.invokePost(null, handler, 7, url, params);
		waitFor(() -> got[0] != null);
		return got[0];
	}

	@Test
	public void postSendsFormAndAnswersBody() {
		server.on("test/echo.php", (Map<String, String> p) -> StubServer.ok(p));
		Message m = post(StubServer.HOST + "ecmobile/controller/test/echo.php",
				new String[][] { { "session[uid]", "5" }, { "name", "王 教练&1" } });
		assertEquals(7, m.what);
		assertTrue(m.obj.toString(), m.obj.toString().contains("\"session[uid]\":\"5\""));
		assertTrue(m.obj.toString().contains("王 教练\\u00261"));
	}

	@Test
	public void failedPostAnswers404WithText() {
		// An unknown script makes the request fail, which arrives as what 404 with the failure
		// text.
		Message m = post(StubServer.HOST + "ecmobile/controller/none.php", new String[0][]);
		assertEquals(404, m.what);
		assertTrue(m.obj.toString().startsWith("网络连接失败"));
	}
}
