/*
 * Tests the account screens against the stub server: the balance and income list, withdrawal with
 * its checks, card set-up and display, and paging of income details. Each test signs in as user 1
 * first. Tests act through views and intents, then check both the screen and the server's tables,
 * using waitFor wherever a request runs in the background.
 */
package com.raldeno.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.loginsave.mUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class AccountTest extends ServerTest {
	@Before
	public void in() {
		// Signs in as the seeded user 1, whose stub balance is 860.00 with 24 account log entries.
		signIn("13800000001", "123456");
	}

	private static String balance() {
		// Reads the balance as stored on the server, not as shown on screen.
		return server.find("users", "user_id", "1").get("amount").getAsString();
	}

	private ActivityController<ZhangHuActivity> account() {
		ActivityController<ZhangHuActivity> c = Robolectric.buildActivity(ZhangHuActivity.class).setup();
		// A filled list means the account request has been answered.
		waitFor(() -> ((ListView) c.get().findViewById(R.id.zhuanhu)).getCount() > 0);
		return c;
	}

	private TiXianActivity tixian(String amount) {
		// The withdrawal screen takes the balance from the "amount" extra, as the account screen's
		// button passes it.
		return Robolectric.buildActivity(TiXianActivity.class, new Intent().putExtra("amount", amount)).setup().get();
	}

	private TiXianActivity submit(TiXianActivity t, String amount) {
		((TextView) t.findViewById(R.id.kahao)).setText(amount);
		// myfragment_login is the submit button on each of these screens.
		t.findViewById(R.id.myfragment_login).performClick();
		return t;
	}

	@Test
	public void accountShowsBalanceAndIncomes() {
		ZhangHuActivity a = account().get();
		assertEquals("860.00", text(a, R.id.money_pice));
		ListView lv = a.findViewById(R.id.zhuanhu);
		// All 24 seeded log entries are listed.
		assertEquals(24, lv.getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("收入金额：150.00", text(row, R.id.jiner));
		// The server's yyyy-MM-dd date is shown with slashes.
		assertEquals(StubServer.day(-1).replace('-', '/'), text(row, R.id.time));
		a.findViewById(R.id.myfragment_login).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(TiXianActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("860.00", i.getStringExtra("amount"));
		// With no card saved, the right title button opens card set-up.
		a.findViewById(R.id.tv_right).performClick();
		assertEquals(ZhanghuMangeActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withdrawalTakesAmountAndAccountShowsNewBalance() {
		ActivityController<ZhangHuActivity> c = account();
		TiXianActivity t = tixian(text(c.get(), R.id.money_pice));
		assertEquals("860.00", text(t, R.id.yue));
		// A successful submit closes the withdrawal screen.
		waitFor(submit(t, "100")::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// 860.00 - 100.00 = 760.00.
		waitFor(() -> balance().equals("760.00"));
		// Pausing and resuming must reload the balance from the server.
		c.pause().resume();
		waitFor(() -> text(c.get(), R.id.money_pice).equals("760.00"));
		// The new entry is the 25th, at index 24, after the seeded 24.
		assertEquals("提现 -100.00", server.list("account_log").get(24).getAsJsonObject().get("change_desc").getAsString());
	}

	@Test
	public void refusedAmounts() {
		TiXianActivity t = tixian("860.00");
		submit(t, "");
		assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
		submit(t, "0");
		assertEquals("输入金额必须大于0", ShadowToast.getTextOfLatestToast());
		// A lone "." counts as not above 0.
		submit(t, ".");
		assertEquals("输入金额必须大于0", ShadowToast.getTextOfLatestToast());
		// One cent above the balance is refused.
		submit(t, "860.01");
		assertEquals("提现金额不能大于当前金额", ShadowToast.getTextOfLatestToast());
		submit(t, "12.345");
		// Waited for, since this message may come after the others.
		waitFor(() -> "提现金额最多两位小数".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(t.isFinishing());
		// None of the refused amounts added a log entry.
		assertEquals(24, server.list("account_log").size());
	}

	@Test
	public void withdrawWholeBalance() {
		TiXianActivity t = tixian("860.00");
		// yue11 fills in the whole balance as the amount.
		t.findViewById(R.id.yue11).performClick();
		assertEquals("860.00", text(t, R.id.kahao));
		t.findViewById(R.id.myfragment_login).performClick();
		// 860.00 - 860.00 leaves 0.00.
		waitFor(() -> balance().equals("0.00"));
	}

	private ZhanghuMangeActivity card(String holder, String number) {
		ZhanghuMangeActivity m = Robolectric.buildActivity(ZhanghuMangeActivity.class).setup().get();
		((TextView) m.findViewById(R.id.name)).setText(holder);
		((TextView) m.findViewById(R.id.kahao)).setText(number);
		m.findViewById(R.id.myfragment_login).performClick();
		return m;
	}

	@Test
	public void cardSetUpLeadsToMyCard() {
		ZhanghuMangeActivity m = card("王建国", "6222000011112222");
		// Valid input opens a confirm dialog first; resend_btn confirms it.
		Dialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定提交吗？", ((TextView) d.findViewById(R.id.title)).getText().toString());
		d.findViewById(R.id.resend_btn).performClick();
		waitFor(m::isFinishing);
		// The server keeps the card number under "answer", and the holder is saved locally as the
		// user's question.
		assertEquals("6222000011112222", server.find("cards", "user_id", "1").get("answer").getAsString());
		assertEquals("王建国", mUserInfo.GetUserInfo(m).getUser().getQuestion());
		ZhangHuActivity a = account().get();
		// Once a card is saved, the same button opens the card view instead of set-up.
		a.findViewById(R.id.tv_right).performClick();
		assertEquals(MyZhanghuActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cardNumberOf15AndMissingHolderRefused() {
		// Fifteen digits are refused, as is a missing holder, and neither case opens the confirm
		// dialog.
		card("王建国", "622200001111222");
		assertEquals("您输入的卡号不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		card("", "6222000011112222");
		assertEquals("请输入持卡人信息", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void myCardShowsSavedCard() {
		// Seeds a card straight into the server table, skipping set-up.
		server.list("cards").add(JsonParser.parseString(
				"{\"user_id\":\"1\",\"question\":\"王建国\",\"answer\":\"6222000011112222\"}"));
		MyZhanghuActivity a = Robolectric.buildActivity(MyZhanghuActivity.class).setup().get();
		waitFor(() -> text(a, R.id.kahao).equals("6222000011112222"));
		assertEquals("王建国", text(a, R.id.name));
	}

	/** The rows of the list, without the pull-to-refresh header and footer. */
	private static ListAdapter items(PullToRefreshListView p) {
		// The pull-to-refresh list wraps the adapter, so counts taken here leave out the header
		// and footer.
		return ((HeaderViewListAdapter) p.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	@Test
	public void incomeDetailsPageAndReload() {
		IncomDataActivity a = Robolectric.buildActivity(IncomDataActivity.class).setup().get();
		PullToRefreshListView p = a.findViewById(R.id.incomdata_lv);
		// The first page holds 20 rows, and mode BOTH allows loading more from the end.
		waitFor(() -> items(p).getCount() == 20);
		assertEquals(Mode.BOTH, p.getMode());
		View row = items(p).getView(0, null, p.getRefreshableView());
		assertEquals("学员张华练车收入 +150.00", text(row, R.id.incomedata_item_money));
		assertEquals("张华", text(row, R.id.income_item_name));
		assertEquals(StubServer.day(-1), text(row, R.id.income_item_time));
		row = items(p).getView(2, null, p.getRefreshableView());
		// Row 2 has no amount and shows the noincome text instead.
		assertEquals(a.getString(R.string.noincome), text(row, R.id.incomedata_item_money));
		// A pull from the end loads the last 4 rows; with nothing left, loading from the end is
		// switched off.
		pull(p, -600);
		waitFor(() -> items(p).getCount() == 24);
		assertEquals(Mode.PULL_FROM_START, p.getMode());
		// A pull from the start reloads page one and allows paging again.
		pull(p, 600);
		waitFor(() -> items(p).getCount() == 20);
		assertEquals(Mode.BOTH, p.getMode());
		// Points the HTTP proxy port at 1 so the next request fails.
		System.setProperty("http.proxyPort", "1");
		pull(p, 600);
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络连接失败"));
		// After a failed refresh only pull-from-start stays on.
		assertEquals(Mode.PULL_FROM_START, p.getMode());
		// Restoring the server port lets the next refresh succeed.
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		pull(p, 600);
		waitFor(() -> items(p).getCount() == 20);
	}
}
