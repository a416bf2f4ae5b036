/*
 * Robolectric tests of the coach certification form, the certification info screen, the settings
 * screen and the password change screen. Each test signs in a seeded account, builds an activity
 * and drives it by clicks and typed text. It then checks toasts, view text and the rows held by
 * the inherited server. The helpers pick and certForm share the static tables ROWS and PICKS,
 * indexed by picker level 0 to 3. Levels are picked in order, since the form refuses a lower level
 * before the one above it, as certFormRefusesEachMissingField shows.
 */
package com.raldeno.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class CertSettingsTest extends ServerTest {
	/**
	 * Picker rows by level (province, city, district, school), matching the prompts asserted in
	 * certFormRefusesEachMissingField; PICKS holds the item each level chooses, at the same index.
	 */
	private static final int[] ROWS = { R.id.ll_city11, R.id.ll_city21, R.id.ll_city31, R.id.ll_jiaxiao };
	private static final String[] PICKS = { "广东省", "深圳市", "南山区", "南山驾校" };

	private static String toast() {
		// String.valueOf gives the text "null" when no toast has been shown yet, so callers can
		// compare with equals or assertEquals without a null check.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Opens the picker row and chooses the named item of its popup list. */
	private static void pick(Activity a, int level) {
		// The click opens a popup, and the application's latest popup window is taken to be that
		// one, so no other popup may open in between.
		a.findViewById(ROWS[level]).performClick();
		ListView l = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.city_pop_list);
		// Every position whose item equals the wanted text is clicked; if none matches, nothing is
		// clicked and the label assertion below fails.
		for (int i = 0; i < l.getCount(); i++) {
			if (PICKS[level].equals(l.getItemAtPosition(i))) {
				l.performItemClick(null, i, i);
			}
		}
		// The label that shows each level's choice, indexed like ROWS; level 3, the school, shows
		// in tv_city33.
		assertEquals(PICKS[level], text(a, new int[] { R.id.tv_city11, R.id.tv_city21, R.id.tv_city31, R.id.tv_city33 }[level]));
	}

	private RenZhengActivity certForm() {
		RenZhengActivity a = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
		// getLatestDialog is null if no dialog was ever shown, so this relies on setup having
		// shown one; the form is used only once that dialog is closed.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	@Test
	public void uncertifiedCoachCertifiesWithLocation() {
		signIn("13800000002", "123456");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// For this uncertified account the main screen starts the certification form next.
		assertEquals(RenZhengActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(22.54);
		l.setLongitude(113.95);
		l.setTime(System.currentTimeMillis());
		// The fix is simulated before the form is built, and its 22.54, 113.95 reappear as
		// shop_latitude and shop_longitude in the stored record.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		RenZhengActivity a = certForm();
		type(a, R.id.et_name1, "赵磊");
		type(a, R.id.et_idcard1, "440301199001011234");
		for (int i = 0; i < 4; i++) {
			pick(a, i);
		}
		type(a, R.id.tv_city44, "西丽训练场");
		a.findViewById(R.id.bt_tijiao).performClick();
		waitFor(a::isFinishing);
		assertEquals("提交成功，请等待审核", toast());
		// The stored record joins the school's seller_id 301 and district qu 3, taken from the
		// server's seed rows for the picked items, with the typed site and the simulated
		// coordinates.
		JsonObject c = server.find("certs", "user_id", "2");
		assertEquals("赵磊 301 3 西丽训练场 22.54 113.95", c.get("real_name").getAsString() + " " + c.get("seller_id").getAsString() + " "
				+ c.get("qu").getAsString() + " " + c.get("lianche_address").getAsString() + " "
				+ c.get("shop_latitude").getAsString() + " " + c.get("shop_longitude").getAsString());
		// Submitting sets isproved to "1" on the server and in the locally saved user info.
		assertEquals("1", server.find("users", "user_id", "2").get("isproved").getAsString());
		assertEquals("1", mUserInfo.GetUserInfo(a).getUser().getIsproved());
	}

	@Test
	public void certFormRefusesEachMissingField() {
		signIn("13800000002", "123456");
		RenZhengActivity a = certForm();
		// Clicking the city row before any province gives the province prompt.
		a.findViewById(R.id.ll_city21).performClick();
		assertEquals("请选择省份", toast());
		String[] toasts = { "请输入真实姓名", "请输入身份证号", "请选择省份", "请选择城市", "请选择区县", "请选择驾校", "请输入练车场地" };
		// Each round submits, expects the prompt for the first empty field, then fills it: rounds
		// 0 and 1 type, rounds 2 to 5 pick levels 0 to 3, and round 6 fills nothing, so the site
		// stays empty and nothing is stored.
		for (int i = 0; i < toasts.length; i++) {
			a.findViewById(R.id.bt_tijiao).performClick();
			assertEquals(toasts[i], toast());
			if (i == 0) {
				type(a, R.id.et_name1, "赵磊");
			} else if (i == 1) {
				type(a, R.id.et_idcard1, "440301199001011234");
			} else if (i < 6) {
				pick(a, i - 2);
			}
		}
		// Picking the province again must clear the school already shown at level 3.
		pick(a, 0);
		assertEquals("", text(a, R.id.tv_city33));
		assertNull(server.find("certs", "user_id", "2"));
	}

	@Test
	public void certInfoShowsRecordWithDefaultPicture() {
		signIn("13800000001", "123456");
		Activity a = Robolectric.buildActivity(RenZhengXinActivity.class).setup().get();
		// The fields fill only after the record arrives, so a non-empty name field marks the load
		// as done.
		waitFor(() -> !text(a, R.id.et_name1).isEmpty());
		assertEquals("王强 440301198001011234 广东省深圳市南山区 深圳市 南山驾校 南山训练场",
				text(a, R.id.et_name1) + " " + text(a, R.id.et_idcard1) + " " + text(a, R.id.adderss) + " "
						+ text(a, R.id.tv_city21) + " " + text(a, R.id.tv_city33) + " " + text(a, R.id.tv_city44));
		// A record with no picture leaves the image view on the drawable zhuanshi.
		assertEquals(R.drawable.zhuanshi, shadowOf(((ImageView) a.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId());
		// No log line may contain the ID number or the real name shown above.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("440301198001011234") || l.msg.contains("王强")));
	}

	@Test
	public void settingsShowUserVersionAndTextScreens() {
		signIn("13800000002", "123456");
		Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("小松鼠 13800000002 1.0", text(a, R.id.nick_name) + " " + text(a, R.id.myfragment_login22) + " " + text(a, R.id.banbenhao));
		Class<?>[] screens = { GuanYuActivity.class, XieYiActivity.class };
		int[] rows = { R.id.setting_aboutus, R.id.setting_xieyi };
		// rows and screens pair by index; each started intent builds its screen, whose title is
		// checked and whose back arrow must finish it.
		for (int i = 0; i < 2; i++) {
			a.findViewById(rows[i]).performClick();
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			Activity t = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
			assertEquals(i == 0 ? "关于我们" : "用户协议", text(t, R.id.tv_center));
			t.findViewById(R.id.iv_left).performClick();
			assertTrue(t.isFinishing());
		}
		// A versions row with editionNo "1.1", above the shown "1.0", and type "1" makes the
		// version row open the update dialog.
		JsonObject v = new JsonObject();
		v.addProperty("editionNo", "1.1");
		v.addProperty("edition", "教练端 1.1");
		v.addProperty("type", "1");
		server.list("versions").add(v);
		a.findViewById(R.id.banben).performClick();
		// The dialog appears only after the version check answers, so the test waits for one to be
		// showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("版本更新", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_title_tv_custom)).getText().toString());
	}

	@Test
	public void passwordChangeSignsOutAndOnlyNewPasswordWorks() {
		signIn("13800000001", "123456");
		SettingPasswordActivity a = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
		// The ids do not match their roles: settting_update_newpsw takes the old password,
		// update_newpsw2 the new one and settting_update_ok the repeat, as the prompts in
		// passwordRules show.
		type(a, R.id.settting_update_newpsw, "123456");
		type(a, R.id.update_newpsw2, "654321");
		type(a, R.id.settting_update_ok, "654321");
		a.findViewById(R.id.buyproduct_bt).performClick();
		// Success signs out: the login screen is started and the saved login flag is cleared.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(LoginMeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(SharedPreferencesUtil.getBoolean("islogin", "login", true));
		LoginMeActivity login = Robolectric.buildActivity(LoginMeActivity.class).setup().get();
		type(login, R.id.loginme_name, "13800000001");
		type(login, R.id.loginme_password, "123456");
		login.findViewById(R.id.loginmeactivity_login).performClick();
		// The old password is now refused with 密码错误, while the new one signs in.
		waitFor(() -> "密码错误".equals(toast()));
		signIn("13800000001", "654321");
	}

	@Test
	public void passwordRules() {
		signIn("13800000001", "123456");
		SettingPasswordActivity a = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
		// Each row is old, new, repeat and the expected toast; the first empty field is named, and
		// with all three set the mismatch of new and repeat is named.
		String[][] steps = { { "", "", "", "请输入旧密码" }, { "1", "", "", "请输 新密码" }, { "1", "2", "", "请再次输新密码" },
				{ "1", "2", "3", "两次密码不一致" } };
		for (String[] s : steps) {
			type(a, R.id.settting_update_newpsw, s[0]);
			type(a, R.id.update_newpsw2, s[1]);
			type(a, R.id.settting_update_ok, s[2]);
			a.findViewById(R.id.buyproduct_bt).performClick();
			assertEquals(s[3], toast());
		}
		// With new and repeat now both "2" the change is sent, the server refuses the old password
		// "1", and the stored password stays 123456.
		type(a, R.id.settting_update_ok, "2");
		a.findViewById(R.id.buyproduct_bt).performClick();
		waitFor(() -> "旧密码错误".equals(toast()));
		assertEquals("123456", server.find("users", "user_id", "1").get("password").getAsString());
	}
}
