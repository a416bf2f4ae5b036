/*
 * Tests the shop's order and product screens against the server. OrderDetailActivty lists orders
 * filtered by its type extra in a PullToRefreshListView. The helpers unwrap the header adapter to
 * count and render order rows, and status reads an order's stored status from the server's
 * shop_orders table. The tests check the title and button for each order type, loading by page,
 * paying, confirming receipt, the voucher, the review, the order detail, and the product detail
 * with its cart and picture pager. signedOutOpensLogin and voucherShowsTicketAndDialsShop skip
 * signIn; the other tests sign in first.
 */
package com.raldeno.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends ServerTest {

	private static OrderDetailActivty orders(String type) {
		// setup runs the whole create, start, resume sequence, so the list request is already sent
		// when this returns.
		return Robolectric.buildActivity(OrderDetailActivty.class, new Intent().putExtra("type", type)).setup().get();
	}

	private static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.waitpayactivity_lv)).getRefreshableView();
	}

	private static int rows(Activity a) {
		return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter().getCount();
	}

	private static View row(Activity a, int i) {
		// Renders a fresh row view for index i of the wrapped adapter, skipping the header.
		return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter().getView(i, null, list(a));
	}

	private static String status(String id) {
		return server.find("shop_orders", "order_id", id).get("status").getAsString();
	}

	@Test
	public void eachOrderTypeHasItsTitleAndButton() {
		signIn("13800000001", "123456");
		// Each case holds the type extra, the screen title, the action button text ("" when the
		// button is hidden) and the status label on the row.
		String[][] cases = { { "await_pay", "待付款", "付款", "待付款" }, { "await_ship", "待发货", "", "待发货" },
				{ "shipped", "待收货", "确认收货", "待收货" }, { "await_use", "待使用", "查看劵码", "待使用订单" },
				{ "await_comment", "待评价", "评价", "待评价订单" } };
		for (String[] c : cases) {
			OrderDetailActivty a = orders(c[0]);
			// Every type has exactly one seeded order, so each fresh screen settles at one row.
			waitFor(() -> rows(a) == 1);
			assertEquals(c[1], text(a, R.id.tv_center));
			View row = row(a, 0);
			assertEquals(c[3], text(row, R.id.waitpay_item_distance));
			assertEquals(c[2].isEmpty() ? View.GONE : View.VISIBLE, row.findViewById(R.id.waitpay_item_pay).getVisibility());
			if (!c[2].isEmpty()) {
				assertEquals(c[2], text(row, R.id.waitpay_item_pay));
			}
		}
		OrderDetailActivty all = orders("all");
		// The five types above plus one completed order give six rows in the full list.
		waitFor(() -> rows(all) == 6);
		assertEquals("全部订单", text(all, R.id.tv_center));
		View row = row(all, 2);
		assertEquals("338.00", text(row, R.id.waitpay_item_price));
		ListView goods = row.findViewById(R.id.waitpay_item_lv);
		View line = goods.getAdapter().getView(1, null, goods);
		assertEquals("行车记录仪", text(line, R.id.waitpay_item_name));
		assertEquals("数量：1", text(line, R.id.waitpay_item_count));
		assertEquals("车友汽车用品店", text(line, R.id.waitpay_item_addr));
		// Row 0's view is passed as convertView, so the adapter must rewrite the status label when
		// it reuses a view instead of keeping row 0's.
		View done = ((HeaderViewListAdapter) list(all).getAdapter()).getWrappedAdapter().getView(5, row(all, 0), list(all));
		assertEquals("已完成", text(done, R.id.waitpay_item_distance));
	}

	@Test
	public void orderScreenKeepsItsTypeAfterAnotherOne() {
		signIn("13800000001", "123456");
		ActivityController<OrderDetailActivty> toPay = Robolectric.buildActivity(OrderDetailActivty.class,
				new Intent().putExtra("type", "await_pay")).setup();
		waitFor(() -> rows(toPay.get()) == 1);
		// A second screen of another type loads in between. After a pause and resume the first
		// screen must still reload its own await_pay order.
		waitFor(() -> rows(orders("shipped")) == 1);
		toPay.pause().resume();
		waitFor(() -> rows(toPay.get()) == 1);
		assertEquals("待付款", text(row(toPay.get(), 0), R.id.waitpay_item_distance));
	}

	@Test
	public void signedOutOpensLogin() {
		// Built while signed out. The order list redirects on opening, and the other two screens
		// redirect only when their buttons are clicked.
		Activity[] screens = { orders("all"),
				Robolectric.buildActivity(EvaluateMeActivity.class, new Intent().putExtra("order_id", "705")).setup().get(),
				Robolectric.buildActivity(ProductDataActivity.class,
						new Intent().putExtra("goods_id", "601").putExtra("seller_id", "401")).setup().get() };
		screens[1].findViewById(R.id.buyproduct_bt).performClick();
		screens[2].findViewById(R.id.pd_buy_tv).performClick();
		for (Activity a : screens) {
			assertEquals(LoginMeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// Order 705 keeps status 5 and the cart stays empty, so no review or cart item reached the
		// server.
		assertEquals("5", status("705"));
		assertEquals(0, server.list("cart").size());
	}

	@Test
	public void pullingUpLoadsTheNextPage() {
		signIn("13800000001", "123456");
		for (int i = 0; i < 20; i++) {
			// deepCopy keeps each added order separate from 702. With ids 800 to 819 there are 6 +
			// 20 = 26 orders.
			JsonObject o = server.find("shop_orders", "order_id", "702").deepCopy();
			o.addProperty("order_id", String.valueOf(800 + i));
			server.list("shop_orders").add(o);
		}
		OrderDetailActivty a = orders("all");
		PullToRefreshListView p = a.findViewById(R.id.waitpayactivity_lv);
		// The first page holds 20 rows, and Mode.BOTH means pulling up can still load more.
		waitFor(() -> rows(a) == 20);
		assertEquals(Mode.BOTH, p.getMode());
		pull(p, -600);
		// The pull from the end loads the last 6 orders. With no more pages, the list then allows
		// only pulling down.
		waitFor(() -> rows(a) == 26);
		assertEquals(Mode.PULL_FROM_START, p.getMode());
	}

	@Test
	public void payOpensStandInAndOrderStaysUnpaid() {
		signIn("13800000001", "123456");
		OrderDetailActivty a = orders("await_pay");
		waitFor(() -> rows(a) == 1);
		row(a, 0).findViewById(R.id.waitpay_item_pay).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("2016050170100", i.getStringExtra("order_sn"));
		PayDemoActivity pay = Robolectric.buildActivity(PayDemoActivity.class, i).setup().get();
		// The content view's first child holds the product name, the price and the pay button, in
		// that order.
		ViewGroup v = (ViewGroup) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("汽车座椅靠垫", ((TextView) v.getChildAt(0)).getText().toString());
		assertEquals("¥78.00", ((TextView) v.getChildAt(1)).getText().toString());
		v.getChildAt(2).performClick();
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		// The order keeps status 1 after the unpaid result.
		assertEquals("1", status("701"));
	}

	@Test
	public void confirmReceiptMovesOrderOnAndReloads() {
		signIn("13800000001", "123456");
		OrderDetailActivty a = orders("shipped");
		waitFor(() -> rows(a) == 1);
		row(a, 0).findViewById(R.id.waitpay_item_pay).performClick();
		waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
		// Once confirmed, the order leaves the shipped list, so the reload ends with no rows.
		waitFor(() -> rows(a) == 0);
		assertEquals("5", status("703"));
	}

	@Test
	public void voucherShowsTicketAndDialsShop() {
		// Runs without signIn; the voucher is loaded from the order_id extra alone.
		LookCheckActivity a = Robolectric.buildActivity(LookCheckActivity.class, new Intent().putExtra("order_id", "704")).setup().get();
		waitFor(() -> text(a, R.id.lookcheck_passward).equals("劵码:52810937"));
		assertEquals("快洁洗车中心", text(a, R.id.lookcheck_name));
		a.findViewById(R.id.lookcheck_number).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:075526880402", call.getDataString());
	}

	@Test
	public void reviewIsStoredForTheOrder() {
		signIn("13800000001", "123456");
		EvaluateMeActivity a = Robolectric.buildActivity(EvaluateMeActivity.class, new Intent().putExtra("order_id", "705")).setup().get();
		a.findViewById(R.id.buyproduct_bt).performClick();
		// An empty review is refused with a toast before anything is sent.
		waitFor(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) a.findViewById(R.id.evaluate)).setText("很好用");
		a.findViewById(R.id.buyproduct_bt).performClick();
		waitFor(a::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertEquals("很好用", server.list("comments").get(0).getAsJsonObject().get("content").getAsString());
		// A stored review moves order 705 from status 5 to 6.
		assertEquals("6", status("705"));
	}

	@Test
	public void rowTapOpensOrderDetailWithPay() {
		signIn("13800000001", "123456");
		OrderDetailActivty a = orders("await_pay");
		waitFor(() -> rows(a) == 1);
		((ListView) row(a, 0).findViewById(R.id.waitpay_item_lv)).performItemClick(null, 0, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("await_pay", i.getStringExtra("intype"));
		ToProductDataActivity d = Robolectric.buildActivity(ToProductDataActivity.class, i).setup().get();
		waitFor(() -> text(d, R.id.waitpay_item_distance).equals("待付款"));
		assertEquals("订单详情", text(d, R.id.tv_center));
		assertEquals("78.00", text(d, R.id.waitpay_item_price));
		assertEquals(1, ((ListView) d.findViewById(R.id.waitpay_item_lv)).getAdapter().getCount());
		d.findViewById(R.id.waitpay_item_pay).performClick();
		Intent pay = shadowOf(d).getNextStartedActivity();
		assertEquals(PayDemoActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("78.00", pay.getStringExtra("amount"));
		ToProductDataActivity shipped = Robolectric.buildActivity(ToProductDataActivity.class,
				new Intent().putExtra("intype", "await_ship").putExtra("order_id", "702")).setup().get();
		waitFor(() -> text(shipped, R.id.waitpay_item_distance).equals("待发货"));
		assertEquals(View.GONE, shipped.findViewById(R.id.waitpay_item_pay).getVisibility());
	}

	@Test
	public void productDetailAddsToCartAndPagesPictures() {
		signIn("13800000001", "123456");
		ProductDataActivity a = Robolectric.buildActivity(ProductDataActivity.class,
				new Intent().putExtra("goods_id", "601").putExtra("seller_id", "401")).setup().get();
		waitFor(() -> text(a, R.id.productdata_name).equals("汽车座椅靠垫"));
		assertEquals("¥\t39.00", text(a, R.id.productdata_price));
		assertEquals("加厚记忆棉，四季通用", text(a, R.id.productdata_desc));
		WebView web = a.findViewById(R.id.webView2);
		// The HTML body goes through loadDataWithBaseURL, and the shadow records the data of the
		// last call.
		assertEquals("<p>记忆棉靠垫，贴合腰背</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		GridView grid = a.findViewById(R.id.productdata_gv);
		assertEquals(3, grid.getAdapter().getCount());
		a.findViewById(R.id.pd_buy_tv).performClick();
		waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.list("cart").get(0).getAsJsonObject().get("number").getAsInt());
		// Tapping the second picture opens the pager on item 1 of the product's 3 pictures.
		grid.performItemClick(null, 1, 1);
		PagerActivity p = Robolectric.buildActivity(PagerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ViewPager vp = p.findViewById(R.id.id_viewpager);
		assertEquals(3, vp.getAdapter().getCount());
		assertEquals(1, vp.getCurrentItem());
		// A child count above zero shows the pager has built its page views.
		assertTrue(vp.getChildCount() > 0);
	}
}
