package com.raldeno.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priravia.dialog.LodingDialog;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.jiaolian.BaseActivity;
import com.raldeno.jiaolian.R;
import com.raldeno.jiaolian.ServerTest;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

public class CommonPartsTest extends ServerTest {
	private final Message[] got = new Message[1];
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			got[0] = Message.obtain(msg);
		}
	};

	private Message post(String url, String[][] params) {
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
		Message m = post(StubServer.HOST + "ecmobile/controller/none.php", new String[0][]);
		assertEquals(404, m.what);
		assertTrue(m.obj.toString().startsWith("网络连接失败"));
	}

	@Test
	public void loginDataIsSavedAndReadBack() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		assertNull(mUserInfo.GetUserInfo(a));
		UserInfo info = JsonUtil.instance().fromJson("{\"session\":{\"uid\":\"1\",\"sid\":\"s1\"},"
				+ "\"user\":{\"user_id\":\"1\",\"nickname\":\"王教练\",\"isproved\":\"2\"}}", UserInfo.class);
		info.getUser().setNickName("李");
		mUserInfo.SaveUserInfo(a, info);
		UserInfo back = mUserInfo.GetUserInfo(a);
		assertEquals("李", back.getUser().getNickname());
		assertEquals("2", back.getUser().getIsproved());
		assertEquals("s1", back.getSession().getSid());
	}

	public static class TitledActivity extends BaseActivity {
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			setContentView(R.layout.top_title);
		}
	}

	@Test
	public void backButtonFinishesAndCustomDialogCallsListener() {
		TitledActivity a = Robolectric.setupActivity(TitledActivity.class);
		final boolean[] sure = new boolean[1];
		DialogUtil.createBaseCustomDialog(a, "发现新版本", true, "是否更新?", new DialogUtil.Listener() {
			public void SureOnClick() {
				sure[0] = true;
				DialogUtil.dismiss();
			}

			public void CancleOnClick() {
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_confirm_btn_custom_sure).performClick();
		assertTrue(sure[0]);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(LodingDialog.DialogFactor(a, "正在获取数据", false).isShowing());
		a.findViewById(R.id.iv_left).performClick();
		assertTrue(a.isFinishing());
	}
}
