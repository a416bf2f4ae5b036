package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Certification (operating centres, driving schools, the coach's record) and the password change. */
class CertRoutes {
	private static final String[] FIELDS = { "real_name", "identityCard", "seller_id", "lianche_address",
			"province", "city", "qu" };

	static void register(final StubServer s) {
		// 运营中心和驾校: the regions (province > city > district by parent_id) and the schools of each district.
		s.on("jiaxiao.php", p -> {
			JsonObject data = new JsonObject();
			data.add("region", s.list("regions"));
			data.add("school", s.list("schools"));
			return StubServer.ok(data);
		});
		// 提交认证: all fields given, the school lies in the district, which lies in the city of the
		// province; the record replaces any earlier one and the coach waits for review (isproved 1).
		s.on("renzheng.php", p -> {
			JsonObject u = s.find("users", "user_id", p.get("user_id"));
			if (u == null) {
				return StubServer.fail("用户不存在");
			}
			JsonObject c = new JsonObject();
			c.addProperty("user_id", p.get("user_id"));
			for (String k : FIELDS) {
				if (p.get(k) == null || p.get(k).trim().isEmpty()) {
					return StubServer.fail("请填写完整的认证信息");
				}
				c.addProperty(k, p.get(k).trim());
			}
			JsonObject school = s.find("schools", "seller_id", p.get("seller_id"));
			if (school == null || !school.get("region_id").getAsString().equals(p.get("qu"))
					|| !p.get("city").equals(parent(s, p.get("qu"))) || !p.get("province").equals(parent(s, p.get("city")))) {
				return StubServer.fail("所选地区或驾校有误");
			}
			c.addProperty("shop_longitude", p.getOrDefault("shop_longitude", ""));
			c.addProperty("shop_latitude", p.getOrDefault("shop_latitude", ""));
			JsonObject old = s.find("certs", "user_id", p.get("user_id"));
			if (old != null) {
				s.list("certs").remove(old);
			}
			s.list("certs").add(c);
			u.addProperty("isproved", "1");
			JsonObject data = new JsonObject();
			data.addProperty("desc", "提交成功，请等待审核");
			return StubServer.ok(data);
		});
		// 认证信息: the record with region and school names; photos as URLs, "" where there is none.
		s.on("getrenzheng.php", p -> {
			JsonObject c = s.find("certs", "user_id", p.get("user_id"));
			if (c == null) {
				return StubServer.fail("尚未提交认证");
			}
			JsonObject r = c.deepCopy();
			String address = "";
			for (String k : new String[] { "province", "city", "qu" }) {
				r.addProperty(k, s.find("regions", "region_id", c.get(k).getAsString()).get("region_name").getAsString());
				address += r.get(k).getAsString();
			}
			r.addProperty("address", address);
			r.addProperty("school_name", s.find("schools", "seller_id", c.get("seller_id").getAsString())
					.get("school_name").getAsString());
			for (String k : new String[] { "photo", "photo1" }) {
				JsonElement f = c.get(k);
				r.addProperty(k, f == null || f.getAsString().isEmpty() ? "" : StubServer.fileUrl(f.getAsString()));
			}
			JsonObject data = new JsonObject();
			data.add("renzhenginfo", r);
			return StubServer.ok(data);
		});
		// 修改密码: the old password must match and the new one be given twice alike.
		s.on("user/update_pass.php", p -> {
			JsonObject u = s.find("users", "user_id", p.get("uid"));
			if (u == null) {
				return StubServer.fail("用户不存在");
			}
			if (!u.get("password").getAsString().equals(p.get("password"))) {
				return StubServer.fail("旧密码错误");
			}
			String pass = p.get("new_password");
			if (pass == null || pass.isEmpty() || !pass.equals(p.get("again_password"))) {
				return StubServer.fail("两次输入的新密码不一致");
			}
			u.addProperty("password", pass);
			JsonObject data = new JsonObject();
			data.addProperty("desc", "密码修改成功");
			return StubServer.ok(data);
		});
	}

	/** The parent_id of the region, or null for none. */
	private static String parent(StubServer s, String id) {
		JsonObject r = s.find("regions", "region_id", id);
		return r == null ? null : r.get("parent_id").getAsString();
	}
}
