/*
 * Robolectric tests that drive the splash, sign-in, register, forgotten-password and version-check
 * screens against the stub server of ServerTest, checking toasts, started screens, saved
 * preferences and server records. Each test builds activities with Robolectric, types into fields
 * and clicks buttons through small helpers that return at once. Server replies come back later, so
 * those outcomes are awaited with waitFor. Checks made on the screen itself (empty or short phone,
 * empty or mismatched password) are asserted right after the click. SMS codes are read back from
 * the server state's "codes" object, keyed by phone.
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
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.tools.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends ServerTest {

	/** Runs the splash past its 3 seconds and returns the screen it started. */
	private static String splash() {
		WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Advancing the main looper's clock, rather than sleeping, is what runs the splash's
		// delayed hand-off; a shorter span would leave the activity unfinished and the next
		// assertion failing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(a.isFinishing());
		return started(a);
	}

	/**
	 * Returns right after the click without waiting, so callers can assert an immediate toast or
	 * waitFor a server outcome.
	 */
	private LoginMeActivity login(String phone, String password) {
		LoginMeActivity a = Robolectric.buildActivity(LoginMeActivity.class).setup().get();
		type(a, R.id.loginme_name, phone);
		type(a, R.id.loginme_password, password);
		a.findViewById(R.id.loginmeactivity_login).performClick();
		return a;
	}

	/**
	 * A server rejection must leave the login screen open, unlike success, which finishes it.
	 */
	private void toastAfter(LoginMeActivity a, String toast) {
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	/** Asks for an SMS code on the screen and returns the code the stub made. */
	private String askCode(Activity a, int phoneId, int buttonId, String phone) {
		type(a, phoneId, phone);
		a.findViewById(buttonId).performClick();
		// The wait below watches this same JsonObject, so it sees the code only if the server adds
		// it into this object.
		JsonObject codes = server.state.getAsJsonObject("codes");
		waitFor(() -> codes.has(phone));
		return codes.get(phone).getAsString();
	}

	private static boolean versionDialogShown(Activity a) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// A dialog without this view gives null and is skipped; only a dialog whose title is
			// the version string counts.
			TextView t = (TextView) d.findViewById(R.id.dialog_base_title_tv_custom);
			if (t != null && a.getString(R.string.version).equals(t.getText().toString())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void splashFirstLaunchAndSignedOutGoToLogin() {
		// The second run sees whatever the first launch stored, so it covers the signed-out case
		// rather than first launch again.
		assertEquals(LoginMeActivity.class.getName(), splash());
		assertEquals(LoginMeActivity.class.getName(), splash());
	}

	@Test
	public void splashSignedInGoesToMain() {
		signIn("13800000001", "123456");
		// Clears the first-launch flag (file "first", key "isfrist") so that only the saved
		// sign-in decides where the splash goes.
		SharedPreferencesUtil.putBoolean("first", "isfrist", false);
		assertEquals(MainActivity.class.getName(), splash());
	}

	@Test
	public void mainSendsUncertifiedCoachToRenZheng() {
		// The second seeded coach is expected to be uncertified. The first has isproved "2" (see
		// loginSavesUserAndOpensMain) and must start nothing, which is why started is null.
		signIn("13800000002", "123456");
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(RenZhengActivity.class.getName(), started(m));
		signIn("13800000001", "123456");
		m = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(started(m));
	}

	@Test
	public void loginSavesUserAndOpensMain() {
		LoginMeActivity a = login("13800000001", "123456");
		waitFor(a::isFinishing);
		assertEquals(MainActivity.class.getName(), started(a));
		assertTrue(SharedPreferencesUtil.getBoolean("islogin", "login", false));
		UserInfo info = mUserInfo.GetUserInfo(a);
		assertEquals("1", info.getUser().getUser_id());
		assertEquals("王教练", info.getUser().getNickname());
		assertEquals("2", info.getUser().getIsproved());
		assertEquals("1", info.getSession().getUid());
		// The sid saved on the device must also appear in the server's sessions list.
		assertTrue(server.list("sessions").toString().contains(info.getSession().getSid()));
	}

	@Test
	public void loginErrors() {
		// An empty phone, a 7-digit phone and an empty password are rejected before any request,
		// so the toast is read at once. The wrong password needs the server, hence toastAfter.
		LoginMeActivity a = login("", "123456");
		assertEquals(a.getString(R.string.number), ShadowToast.getTextOfLatestToast());
		login("1380000", "123456");
		assertEquals(a.getString(R.string.number2), ShadowToast.getTextOfLatestToast());
		login("13800000001", "");
		assertEquals(a.getString(R.string.password2), ShadowToast.getTextOfLatestToast());
		toastAfter(login("13800000001", "654321"), "密码错误");
		assertFalse(SharedPreferencesUtil.getBoolean("islogin", "login", false));
	}

	@Test
	public void loginFillsPhoneAndRegisterResultAndOpensLinks() {
		Intent in = new Intent().putExtra("phone", "13800000002");
		LoginMeActivity a = Robolectric.buildActivity(LoginMeActivity.class, in).setup().get();
		assertEquals("13800000002", text(a, R.id.loginme_name));
		a.findViewById(R.id.loginmeactivity_register).performClick();
		Intent reg = shadowOf(a).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), reg.getComponent().getClassName());
		// Acts as RegisterActivity answering RESULT_OK with name and pass, which must overwrite
		// the prefilled phone and fill the password.
		shadowOf(a).receiveResult(reg, Activity.RESULT_OK,
				new Intent().putExtra("name", "13800000009").putExtra("pass", "abc123"));
		assertEquals("13800000009", text(a, R.id.loginme_name));
		assertEquals("abc123", text(a, R.id.loginme_password));
		a.findViewById(R.id.loginmeactivity_password).performClick();
		assertEquals(PassWordActivity.class.getName(), started(a));
	}

	private RegisterActivity register(String phone, boolean rightCode, String pass, String pass2) {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String code = askCode(a, R.id.regist_name, R.id.regist_yanzhengma2, phone);
		// Otherwise types 000000, which the test expects the server to reject.
		type(a, R.id.regist_yanzhengma, rightCode ? code : "000000");
		type(a, R.id.regist_password, pass);
		type(a, R.id.new_password, pass2);
		a.findViewById(R.id.regist_bt).performClick();
		return a;
	}

	@Test
	public void registerStoresCoachAndHandsBackPhoneAndPassword() {
		RegisterActivity a = register("13800000009", true, "abc123", "abc123");
		waitFor(a::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("13800000009", shadowOf(a).getResultIntent().getStringExtra("name"));
		assertEquals("abc123", shadowOf(a).getResultIntent().getStringExtra("pass"));
		JsonObject u = server.find("users", "user_name", "13800000009");
		assertEquals("abc123", u.get("password").getAsString());
		// A new coach starts at isproved "0". The final login proves the stored credentials work.
		assertEquals("0", u.get("isproved").getAsString());
		waitFor(login("13800000009", "abc123")::isFinishing);
	}

	@Test
	public void registerErrors() {
		// The mismatch is caught on the screen; the wrong code and the already-registered phone
		// both need server replies.
		RegisterActivity a = register("13800000009", true, "abc123", "abc124");
		assertEquals("两次输入的密码不一致，请从新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a = register("13800000009", false, "abc123", "abc123");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		a = register("13800000001", true, "abc123", "abc123");
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		// None of the three attempts may have created the user.
		assertNull(server.find("users", "user_name", "13800000009"));
	}

	private PassWordActivity forget(boolean rightCode, String pass, String pass2) {
		PassWordActivity a = Robolectric.buildActivity(PassWordActivity.class).setup().get();
		// Always resets the first seeded coach, whose password starts as 123456.
		String code = askCode(a, R.id.password_name, R.id.password_ym, "13800000001");
		type(a, R.id.password_ymin, rightCode ? code : "000000");
		type(a, R.id.password_psssword, pass);
		type(a, R.id.password_cpassword, pass2);
		a.findViewById(R.id.loginmeactivity_cfix).performClick();
		return a;
	}

	@Test
	public void forgottenPasswordIsReplaced() {
		PassWordActivity a = forget(true, "newpw1", "newpw1");
		waitFor(a::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The old password must now fail and the new one succeed.
		toastAfter(login("13800000001", "123456"), "密码错误");
		waitFor(login("13800000001", "newpw1")::isFinishing);
	}

	@Test
	public void forgottenPasswordErrors() {
		PassWordActivity a = forget(true, "newpw1", "newpw2");
		assertEquals(a.getString(R.string.password3), ShadowToast.getTextOfLatestToast());
		a = forget(false, "newpw1", "newpw1");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		// Neither failed attempt may have changed the stored password.
		assertEquals("123456", server.find("users", "user_id", "1").get("password").getAsString());
	}

	@Test
	public void versionCheckOpensDialogOnlyForOtherVersion() {
		signIn("13800000001", "123456");
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives the version request one second of real time before asserting that no dialog
		// opened.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertFalse(versionDialogShown(m));
		JsonObject v = new JsonObject();
		v.addProperty("editionNo", "1.1");
		v.addProperty("edition", "1.1");
		v.addProperty("type", "2");
		// A new version entry that the test expects to differ from the app's own makes a fresh
		// MainActivity open the dialog.
		server.list("versions").add(v);
		MainActivity m2 = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> versionDialogShown(m2));
		// versionDialogShown looks at every shown dialog, so without this reset the main screen's
		// dialog would already satisfy the settings check.
		ShadowDialog.reset();
		SettingActivity st = Robolectric.buildActivity(SettingActivity.class).setup().get();
		st.findViewById(R.id.banben).performClick();
		waitFor(() -> versionDialogShown(st));
	}
}
