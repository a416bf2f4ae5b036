/*
 * Tests the points screen WoDeJiFen and the transfer screen JifenzhuanrangActivity against the
 * server that ServerTest resets, with user 1 signed in before each test. The helpers reach the
 * inner ListView of the PullToRefreshListView and unwrap its HeaderViewListAdapter to count and
 * render history rows. They also open a transfer screen with a given balance extra, fill in its
 * two fields and click, and read balances straight from the server's users table. The tests check
 * the history, balance, invite code and QR image, the share chooser, one successful transfer, and
 * refusals made by the screen and by the server.
 */
package com.raldeno.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PointsTest extends ServerTest {
	@Before
	public void in() {
		// JUnit runs the superclass's startServer before this method, so the server is reset
		// before the sign-in and every test here starts signed in as user 1.
		signIn("13800000001", "123456");
	}

	private static ListView list(Activity a) {
		// getRefreshableView gives the plain ListView inside the pull-to-refresh wrapper; that
		// inner list holds the adapter with the rows.
		return ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.myjifen_list))
				.getRefreshableView();
	}

	/** Rows of the history (the header and loading views left out). */
	private static int rows(Activity a) {
		// Unwrapping skips the header and footer rows. The cast throws until the list has wrapped
		// its adapter, which is why points() checks instanceof before calling this.
		return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter().getCount();
	}

	private static String row(Activity a, int i) {
		ListView lv = list(a);
		// A null convertView makes the adapter inflate a fresh row on each call. Index 0 is the
		// first history entry, not the header.
		return ((TextView) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(i, null, lv)
				.findViewById(R.id.jiaolian_content)).getText().toString();
	}

	private ActivityController<WoDeJiFen> points() {
		ActivityController<WoDeJiFen> c = Robolectric.buildActivity(WoDeJiFen.class).setup();
		// The && runs rows() only after the adapter is the header wrapper. waitFor idles the main
		// looper until the loaded history arrives, or fails after 10 seconds.
		waitFor(() -> list(c.get()).getAdapter() instanceof HeaderViewListAdapter && rows(c.get()) > 0);
		return c;
	}

	/**
	 * The jifen extra is the balance the screen checks amounts against. Passing it directly lets a
	 * test hand in a stale balance, as transferRefusesTooManyPoints does with "500".
	 */
	private JifenzhuanrangActivity transfer(String jifen, String to, String value) {
		JifenzhuanrangActivity t = Robolectric.buildActivity(JifenzhuanrangActivity.class,
				new Intent().putExtra("jifen", jifen)).setup().get();
		((TextView) t.findViewById(R.id.ed_shouji)).setText(to);
		((TextView) t.findViewById(R.id.ed_jine)).setText(value);
		// The click returns before any server reply, so callers wait for a toast or for
		// isFinishing when the outcome comes from the server.
		t.findViewById(R.id.bt_zhuanrang).performClick();
		return t;
	}

	private static String point(String id) {
		// The balance is read from the server's stored user row, not from the screen, and comes
		// back as a string.
		return server.find("users", "user_id", id).get("point").getAsString();
	}

	@Test
	public void pointsShowHistoryBalanceAndQrCode() throws Exception {
		WoDeJiFen a = points().get();
		assertEquals(3, rows(a));
		assertEquals("邀请学员张华20积分", row(a, 0));
		assertEquals("1", text(a, R.id.myjifen_yaoQingMa));
		// The balance arrives separately from the history, so it is awaited even though the rows
		// are already in.
		waitFor(() -> text(a, R.id.myjifen_jifen).equals("100"));
		ImageView qr = a.findViewById(R.id.erweima);
		waitFor(() -> qr.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 200);
		// The QR image is decoded from the PNG bytes the server holds. getRGB fills ARGB ints row
		// by row, with a scan size equal to the width. RGBLuminanceSource and HybridBinarizer turn
		// them into black and white, and QRCodeReader must read back the invite code "1".
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(server.files.get("qrcode_1.png")));
		int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
		RGBLuminanceSource src = new RGBLuminanceSource(img.getWidth(), img.getHeight(), px);
		assertEquals("1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText());
	}

	@Test
	public void shareSendsInviteCodeToChooser() {
		WoDeJiFen a = points().get();
		a.findViewById(R.id.myjifen_fenXaing_bt).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A chooser intent carries the real send intent in EXTRA_INTENT, so the subject and text
		// are checked on that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("乐行学车", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String t = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text is passed as the assertion message, so a failure shows the whole share text.
		assertTrue(t, t.contains("我的邀请码是:1,") && t.endsWith("share.html?code=1"));
	}

	@Test
	public void transferMovesPointsAndLowersBalance() {
		ActivityController<WoDeJiFen> c = points();
		c.get().findViewById(R.id.tv_right).performClick();
		Intent i = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(JifenzhuanrangActivity.class.getName(), i.getComponent().getClassName());
		// The transfer screen receives the shown balance, 100, as its jifen extra.
		assertEquals("100", i.getStringExtra("jifen"));
		JifenzhuanrangActivity t = transfer("100", "11", "30");
		waitFor(t::isFinishing);
		assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
		// The sender goes from 100 to 100 - 30 = 70, and user 11 from 20 (the value the refusal
		// test keeps) to 20 + 30 = 50.
		assertEquals("70", point("1"));
		assertEquals("50", point("11"));
		c.pause().resume();
		// Pausing and resuming makes the screen reload, and the wait sees a fourth row and the new
		// balance.
		waitFor(() -> rows(c.get()) == 4 && text(c.get(), R.id.myjifen_jifen).equals("70"));
		// The new transfer is row 0, so the history lists the newest entry first.
		assertEquals("积分转让给用户11：-30积分", row(c.get(), 0));
		assertEquals("收到用户1转让：", server.list("points").get(4).getAsJsonObject().get("point_reason").getAsString());
	}

	@Test
	public void transferRefusesEmptyFields() {
		// These toasts are asserted without waiting, so the empty-field checks run inside the
		// click handler before any request.
		transfer("100", "", "30");
		assertEquals("请输入对方的用户ID", ShadowToast.getTextOfLatestToast());
		transfer("100", "11", "");
		assertEquals("请输入转让积分", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transferRefusesUnknownReceiver() {
		JifenzhuanrangActivity t = transfer("100", "99", "30");
		waitFor(() -> "接收用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The server refuses the unknown id 99, and the screen stays open with the balance
		// untouched.
		assertFalse(t.isFinishing());
		assertEquals("100", point("1"));
	}

	@Test
	public void transferRefusesTooManyPoints() {
		// 150 > 100, the passed balance, so the screen refuses at once without a request.
		transfer("100", "11", "150");
		assertEquals("转让积分不能大于当前积分", ShadowToast.getTextOfLatestToast());
		// A stale balance passed in: the server still refuses more than the sender has.
		transfer("500", "11", "150");
		waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("100", point("1"));
		assertEquals("20", point("11"));
	}
}
