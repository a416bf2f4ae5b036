package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

/** The My tab: messages, history orders, the forum page, student reviews and the avatar upload. */
class MyRoutes {
	static void register(final StubServer s) {
		// 消息: the user's messages of the asked type (1 平台, 2 驾校).
		s.on("message.php", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.list("messages")) {
				JsonObject m = e.getAsJsonObject();
				if (m.get("user_id").getAsString().equals(p.get("user_id"))
						&& m.get("type").getAsString().equals(p.get("type"))) {
					JsonObject o = m.deepCopy();
					o.addProperty("add_time", secs(m.get("day").getAsInt()));
					out.add(o);
				}
			}
			return StubServer.ok(out);
		});
		// 历史订单: type 2 asks for the coach's finished (rated, pay_status 5) bookings, priced at the
		// coach's hourly fee of the subject (shoufei 科目二, shoufei_1 科目三).
		s.on("coachorderlist.php", p -> {
			JsonArray out = new JsonArray();
			JsonObject coach = s.find("users", "user_id", p.get("user_id"));
			for (JsonElement e : s.list("bookings")) {
				JsonObject b = e.getAsJsonObject();
				if (b.get("coach_id").getAsString().equals(p.get("user_id"))
						&& "5".equals(b.get("pay_status").getAsString()) == "2".equals(p.get("type"))) {
					JsonObject o = HomeRoutes.view(s, b);
					String subject = b.get("product_name").getAsString();
					for (JsonElement g : o.getAsJsonArray("goods")) {
						g.getAsJsonObject().addProperty("goods_name", subject);
					}
					int fee = coach.get(subject.equals("科目三") ? "shoufei_1" : "shoufei").getAsInt();
					o.addProperty("date", o.get("product_date").getAsString());
					o.addProperty("goods_amount", String.valueOf(fee * b.getAsJsonArray("hours").size()));
					out.add(o);
				}
			}
			return StubServer.ok(out);
		});
		// 学员评价: the reviews left for the coach, with each student's name and face.
		s.on("coach_comment.php", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.list("reviews")) {
				JsonObject r = e.getAsJsonObject();
				if (r.get("coach_id").getAsString().equals(p.get("coach_id"))) {
					JsonObject u = s.find("users", "user_id", r.get("user_id").getAsString());
					JsonObject o = r.deepCopy();
					o.addProperty("user_name", u.get("nickname").getAsString());
					o.addProperty("face_img", u.get("face_img").getAsString());
					o.addProperty("add_time", secs(r.get("day").getAsInt()));
					out.add(o);
				}
			}
			return StubServer.ok(out);
		});
		// The forum list (GetForumdatalist posts to the bare controller URL): one page of pageNum posts.
		s.on("", p -> {
			JsonArray all = s.list("forum");
			int n = Integer.parseInt(p.get("pageNum"));
			int from = (Math.max(Integer.parseInt(p.get("page")), 1) - 1) * n;
			JsonArray out = new JsonArray();
			for (int i = from; i < Math.min(from + n, all.size()); i++) {
				out.add(all.get(i));
			}
			return StubServer.ok(out);
		});
		// 上传头像: keeps the uploaded file as the user's face and answers its URL.
		s.on("user/upload_face.php", p -> {
			JsonObject u = s.find("users", "user_id", String.valueOf(p.get("user_id")));
			JsonObject o = new JsonObject();
			if (u == null || !s.files.containsKey(String.valueOf(p.get("file")))) {
				o.addProperty("code", 0);
				o.addProperty("error_desc", "头像更改失败");
				return o;
			}
			u.addProperty("face_img", StubServer.fileUrl(p.get("file")));
			JsonObject data = new JsonObject();
			data.addProperty("face", u.get("face_img").getAsString());
			o.addProperty("code", 1);
			o.add("data", data);
			return o;
		});
	}

	/** Seconds since the epoch at the start of today plus the given days. */
	static String secs(int day) throws Exception {
		return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(StubServer.day(day)).getTime() / 1000);
	}
}
