/*
 * Robolectric tests of the coach's My tab in MainActivity and the screens it opens: profile,
 * certification, logout, avatar change, messages, history and reviews. main signs in and switches
 * to the My tab, and my walks up from the picture view to the first ancestor holding iv_right,
 * taken as the tab's root. Lists are pull-to-refresh views read through rows, which strips the
 * header wrapper when present. The avatar tests chain pick and upload: choose a sheet item, answer
 * the camera or gallery intent, then answer the crop intent with an 8 by 8 bitmap that ends up on
 * the server.
 */
package com.raldeno.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class MyTabTest extends ServerTest {

	/** The My tab's view in MainActivity. */
	private View my(Activity a) {
		View v = a.findViewById(R.id.myfragment_picture);
		// If no ancestor holds iv_right, the walk reaches a parent that is not a View and the cast
		// fails.
		while (v.findViewById(R.id.iv_right) == null) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** The rows of a pull-to-refresh list, without its header and footer. */
	private static Adapter rows(View list) {
		Adapter ad = ((PullToRefreshListView) list).getRefreshableView().getAdapter();
		// getAdapter is null before data is set, and instanceof is false for null, so null comes
		// back; callers wait for a non-null result.
		return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
	}

	private static View row(View list, int i) {
		return rows(list).getView(i, null, (ViewGroup) list);
	}

	private MainActivity main() {
		return main("13800000001");
	}

	private MainActivity main(String phone) {
		signIn(phone, "123456");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.f_rb04).performClick();
		return a;
	}

	@Test
	public void myTabShowsProfileAndOpensScreens() {
		MainActivity a = main();
		View my = my(a);
		assertEquals("王教练", text(my, R.id.nick_name));
		assertEquals("13800000001", text(my, R.id.username));
		// The placeholder touxiang is replaced once the user's face picture loads, so the test
		// waits for a different drawable.
		waitFor(() -> shadowOf(((ImageView) my.findViewById(R.id.myfragment_picture)).getDrawable())
				.getCreatedFromResId() != R.drawable.touxiang);
		int[] ids = { R.id.iv_right, R.id.history, R.id.myfragment_income, R.id.myfragment_jiFen,
				R.id.myfragment_xueShi, R.id.myfragment_setting };
		Class<?>[] screens = { MassgeActivity.class, HistoryActivity.class, ZhangHuActivity.class, WoDeJiFen.class,
				Xue_EvaluatingActivityActivity.class, SettingActivity.class };
		// ids and screens pair by index; each click's started screen is checked before the next
		// click.
		for (int i = 0; i < ids.length; i++) {
			my.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), started(a));
		}
	}

	@Test
	public void emptyNicknameIsHidden() {
		View my = my(main("13800000002"));
		// This account has no nickname, so its view is GONE while the phone still shows.
		assertEquals(View.GONE, my.findViewById(R.id.nick_name).getVisibility());
		assertEquals("13800000002", text(my, R.id.username));
	}

	@Test
	public void certificationOpensScreenByIsproved() {
		MainActivity a = main();
		String[] proved = { "0", "1", "2" };
		Class<?>[] screens = { RenZhengActivity.class, RenZhengXinActivity.class, RenZhengXinActivity.class };
		// isproved "0" opens the form, while "1" and "2" open the info screen; the value is saved
		// before each click because the click reads the saved user info.
		for (int i = 0; i < proved.length; i++) {
			UserInfo info = mUserInfo.GetUserInfo(a);
			info.getUser().setIsproved(proved[i]);
			mUserInfo.SaveUserInfo(a, info);
			my(a).findViewById(R.id.renzheng).performClick();
			assertEquals(screens[i].getName(), started(a));
		}
	}

	private Dialog logout(MainActivity a) {
		my(a).findViewById(R.id.lout).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog's title is read from its decor view.
		assertEquals("确定退出登录吗？", text(d.getWindow().getDecorView(), R.id.title));
		return d;
	}

	@Test
	public void logoutClearsLoginAndOpensLoginWithPhone() {
		MainActivity a = main();
		// resend_btn is the confirm button of this dialog.
		logout(a).findViewById(R.id.resend_btn).performClick();
		assertFalse(SharedPreferencesUtil.getBoolean("islogin", "login", true));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginMeActivity.class.getName(), i.getComponent().getClassName());
		// The signed-out phone is passed to the login screen as the extra "phone", and the main
		// screen finishes.
		assertEquals("13800000001", i.getStringExtra("phone"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void cancelledLogoutLeavesAll() {
		MainActivity a = main();
		Dialog d = logout(a);
		// Cancelling only closes the dialog: the login flag stays set and nothing starts or
		// finishes.
		d.findViewById(R.id.cancel_btn).performClick();
		assertFalse(d.isShowing());
		assertTrue(SharedPreferencesUtil.getBoolean("islogin", "login", false));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	/** Picks 照相机 (0) or 相册选择 (1) on the face's sheet and answers the started intent. */
	private IntentForResult pick(MainActivity a, int item, String action, int code, Intent result) {
		// The sheet's children are its items in order, so item 0 is the camera and item 1 the
		// gallery.
		my(a).findViewById(R.id.myfragment_picture).performClick();
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		sheet.getChildAt(item).performClick();
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(action, r.intent.getAction());
		assertEquals(code, r.requestCode);
		// The first result is answered OK, after which the app must ask for a crop, taken as the
		// next intent started for a result.
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, result);
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		return crop;
	}

	private void upload(MainActivity a, IntentForResult crop) {
		// The crop result carries the bitmap under the extra "data".
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void avatarFromCameraOrGalleryIsCroppedAndUploaded() {
		// External storage is marked mounted before the camera path is used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity a = main();
		// The camera uses request code 0xa1 and crops face.jpg; the gallery uses 0xa0 and crops
		// the picked uri.
		IntentForResult crop = pick(a, 0, MediaStore.ACTION_IMAGE_CAPTURE, 0xa1, new Intent());
		assertTrue(crop.intent.getData().getPath().endsWith("/face.jpg"));
		Uri picked = Uri.parse("content://media/external/images/media/7");
		crop = pick(a, 1, Intent.ACTION_PICK, 0xa0, new Intent().setData(picked));
		assertEquals(picked, crop.intent.getData());
		upload(a, crop);
		waitFor(() -> "头像更改成功".equals(ShadowToast.getTextOfLatestToast()));
		// The first upload is stored as upload1.jpg, and its URL becomes face_img both on the
		// server and in the saved user info.
		String face = StubServer.fileUrl("upload1.jpg");
		assertTrue(server.files.get("upload1.jpg").length > 0);
		assertEquals(face, server.find("users", "user_id", "1").get("face_img").getAsString());
		assertEquals(face, mUserInfo.GetUserInfo(a).getUser().getFace_img());
	}

	@Test
	public void failedUploadSaysSo() {
		MainActivity a = main();
		String face = mUserInfo.GetUserInfo(a).getUser().getFace_img();
		// Removing the first user record makes the upload fail, and the saved face must stay as it
		// was.
		server.list("users").remove(0);
		upload(a, pick(a, 1, Intent.ACTION_PICK, 0xa0, new Intent().setData(Uri.parse("content://x/1"))));
		waitFor(() -> "头像更改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(face, mUserInfo.GetUserInfo(a).getUser().getFace_img());
	}

	private View[] messageLists(MassgeActivity m) {
		// The container mm holds the two message pages, and each page has its own kemuer_two_list.
		ViewGroup tabs = (ViewGroup) m.findViewById(R.id.mm);
		return new View[] { tabs.getChildAt(0).findViewById(R.id.kemuer_two_list),
				tabs.getChildAt(1).findViewById(R.id.kemuer_two_list) };
	}

	@Test
	public void messagesOfBothKindsOpenTheirContent() {
		signIn("13800000001", "123456");
		MassgeActivity m = Robolectric.buildActivity(MassgeActivity.class).setup().get();
		View[] lists = messageLists(m);
		// Both pages load apart, so the test waits until both adapters exist and the second has
		// its single row.
		waitFor(() -> rows(lists[0]) != null && rows(lists[1]) != null && rows(lists[1]).getCount() == 1);
		assertEquals(2, rows(lists[0]).getCount());
		View r = row(lists[0], 1);
		assertEquals("平台消息", text(r, R.id.name_tv));
		assertEquals("您的教练认证已通过审核", text(r, R.id.jiaoxiao_tv));
		assertEquals(StubServer.day(-3), text(r, R.id.time));
		ListView first = ((PullToRefreshListView) lists[0]).getRefreshableView();
		// The click position includes the header count, and the started intent carries the message
		// text as "content".
		first.performItemClick(r, first.getHeaderViewsCount() + 1, 1);
		assertEquals("您的教练认证已通过审核", shadowOf(m).getNextStartedActivity().getStringExtra("content"));
		m.findViewById(R.id.jiaxiao).performClick();
		// jiaxiao switches pages, so the second list shows and the first hides.
		waitFor(() -> lists[1].isShown() && !lists[0].isShown());
		assertEquals("驾校消息", text(row(lists[1], 0), R.id.name_tv));
		ListView lv = ((PullToRefreshListView) lists[1]).getRefreshableView();
		lv.performItemClick(row(lists[1], 0), lv.getHeaderViewsCount(), 0);
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals("驾校通知：下周一科目二考场开放练车", i.getStringExtra("content"));
		MessageitemActivity item = Robolectric.buildActivity(MessageitemActivity.class, i).setup().get();
		assertEquals(i.getStringExtra("content"), text(item.getWindow().getDecorView(), R.id.tv_cont));
		item.findViewById(R.id.bt_fin).performClick();
		assertTrue(item.isFinishing());
	}

	@Test
	public void historyListsFinishedBookings() {
		signIn("13800000001", "123456");
		HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		View list = h.findViewById(R.id.hist_list);
		// The history holds the two finished bookings, and money shows the price followed by 元.
		waitFor(() -> rows(list) != null && rows(list).getCount() == 2);
		View r = row(list, 0);
		assertEquals("李明", text(r, R.id.name));
		assertEquals(StubServer.day(0), text(r, R.id.name_tv40));
		assertEquals("14:00-16:00", text(r, R.id.time_duan1));
		assertEquals("科目二", text(r, R.id.name_tv25));
		assertEquals("240元", text(r, R.id.money));
		assertEquals("150元", text(row(list, 1), R.id.money));
		// Setting order 102 to status 5 and pulling down by 600 must refresh the list to three
		// rows and end the refresh.
		server.find("bookings", "order_id", "102").addProperty("pay_status", "5");
		pull((PullToRefreshListView) list, -600);
		waitFor(() -> rows(list).getCount() == 3 && !((PullToRefreshListView) list).isRefreshing());
	}

	@Test
	public void recreatedMessagesHoldEachTabOnce() {
		signIn("13800000001", "123456");
		ActivityController<MassgeActivity> c = Robolectric.buildActivity(MassgeActivity.class).setup();
		c.recreate();
		// After recreate the container must hold its two pages, with no copies added on top.
		assertEquals(2, ((ViewGroup) c.get().findViewById(R.id.mm)).getChildCount());
	}

	@Test
	public void reviewsListStudentsVerdicts() {
		signIn("13800000001", "123456");
		Xue_EvaluatingActivityActivity x = Robolectric.buildActivity(Xue_EvaluatingActivityActivity.class).setup().get();
		View list = x.findViewById(R.id.xueshika_list);
		waitFor(() -> rows(list) != null && rows(list).getCount() == 2);
		View r = row(list, 0);
		assertEquals("李明", text(r, R.id.name_tv));
		assertEquals("好评", text(r, R.id.jiaoxiao_button));
		assertEquals(StubServer.day(-2), text(r, R.id.xue_time));
		assertEquals("教练讲解耐心细致", text(r, R.id.jiaolian_content));
		assertEquals("差评", text(row(list, 1), R.id.jiaoxiao_button));
	}

	@Test
	public void emptyListsSayNone() {
		signIn("13800000002", "123456");
		MassgeActivity m = Robolectric.buildActivity(MassgeActivity.class).setup().get();
		// Waits until no dialog that was shown is still open, so both lists have finished loading.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		for (View list : messageLists(m)) {
			// Counting the inner list itself, headers and footers included, gives zero.
			assertEquals(0, ((PullToRefreshListView) list).getRefreshableView().getCount());
		}
		Robolectric.buildActivity(HistoryActivity.class).setup();
		// History and reviews report an empty result by toast rather than by an empty row.
		waitFor(() -> ShadowToast.showedToast("暂无历史订单！"));
		Robolectric.buildActivity(Xue_EvaluatingActivityActivity.class).setup();
		waitFor(() -> ShadowToast.showedToast("暂无学员评价！"));
	}
}
