package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Sign-in: login, SMS codes, register, forgotten password, version check. */
class SignInRoutes {
	private static final Random RANDOM = new Random();

	static void register(final StubServer s) {
		s.on("user/signin.php", p -> {
			JsonObject u = s.find("users", "user_name", p.get("name"));
			if (u == null) {
				return StubServer.fail("该手机号未注册");
			}
			if (!u.get("password").getAsString().equals(p.get("password"))) {
				return StubServer.fail("密码错误");
			}
			JsonObject session = new JsonObject();
			session.addProperty("uid", u.get("user_id").getAsString());
			session.addProperty("sid", UUID.randomUUID().toString());
			s.list("sessions").add(session);
			JsonObject data = StubServer.userData(u);
			data.add("session", session);
			return StubServer.ok(data);
		});
		s.on("weixin/vcode/send.php", p -> {
			String code = String.valueOf(100000 + RANDOM.nextInt(900000));
			s.state.getAsJsonObject("codes").addProperty(p.get("mobile"), code);
			JsonObject data = new JsonObject();
			data.addProperty("mobile", p.get("mobile"));
			data.addProperty("mobile_code", code);
			return StubServer.ok(data);
		});
		s.on("user/register.php", p -> {
			String mobile = p.get("mobile");
			if (s.find("users", "user_name", mobile) != null) {
				return StubServer.fail("该手机号已注册");
			}
			if (!useCode(s, p)) {
				return StubServer.fail("验证码错误");
			}
			int id = 0;
			for (JsonElement e : s.list("users")) {
				id = Math.max(id, e.getAsJsonObject().get("user_id").getAsInt());
			}
			JsonObject u = new JsonObject();
			u.addProperty("user_id", String.valueOf(id + 1));
			u.addProperty("user_name", mobile);
			u.addProperty("password", p.get("password"));
			for (String k : new String[] { "nickname", "face_img", "question" }) {
				u.addProperty(k, "");
			}
			for (String k : new String[] { "isproved", "point", "shoufei", "shoufei_1" }) {
				u.addProperty(k, "0");
			}
			u.addProperty("amount", "0.00");
			s.list("users").add(u);
			return desc("注册成功");
		});
		s.on("user/forget_pass.php", p -> {
			JsonObject u = s.find("users", "user_name", p.get("mobile"));
			if (u == null) {
				return StubServer.fail("该手机号未注册");
			}
			if (!p.get("new_password").equals(p.get("again_password"))) {
				return StubServer.fail("两次输入的密码不一致");
			}
			if (!useCode(s, p)) {
				return StubServer.fail("验证码错误");
			}
			u.addProperty("password", p.get("new_password"));
			return desc("密码修改成功");
		});
		// Newest version record (highest editionNo), as a one-element list.
		s.on("listversion.php", p -> {
			JsonArray out = new JsonArray();
			JsonObject newest = null;
			for (JsonElement e : s.list("versions")) {
				JsonObject v = e.getAsJsonObject();
				if (newest == null || compare(v.get("editionNo").getAsString(),
						newest.get("editionNo").getAsString()) > 0) {
					newest = v;
				}
			}
			if (newest != null) {
				out.add(newest);
			}
			return StubServer.ok(out);
		});
	}

	/** The code sent to the mobile matches the one given; a matching code is used up. */
	private static boolean useCode(StubServer s, Map<String, String> p) {
		JsonObject codes = s.state.getAsJsonObject("codes");
		JsonElement sent = codes.get(p.get("mobile"));
		if (sent == null || !sent.getAsString().equals(p.get("mobile_code"))) {
			return false;
		}
		codes.remove(p.get("mobile"));
		return true;
	}

	private static JsonObject desc(String text) {
		JsonObject data = new JsonObject();
		data.addProperty("desc", text);
		return StubServer.ok(data);
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
