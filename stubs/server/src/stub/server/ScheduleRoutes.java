package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Routes of the 备课 tab: a coach's scheduled hours ("classes": coach_id, day offset, hour as slot
 * index 0..18 for 5:00..23:00, subject, price, type, is_available "0" while no student took it).
 */
class ScheduleRoutes {
	static void register(final StubServer s) {
		s.on("user/coach_detail.php", p -> {
			JsonObject u = s.find("users", "user_id", p.get("user_id"));
			if (u == null) {
				return StubServer.fail("教练不存在");
			}
			return StubServer.ok(StubServer.userData(u));
		});
		s.on("coach_class_check.php", p -> StubServer.ok(day(s, p.get("coach_id"), p.get("goods_unit"))));
		s.on("coach_class.php", p -> {
			JsonObject coach = s.find("users", "user_id", p.get("coach_id"));
			if (coach == null || !"2".equals(coach.get("isproved").getAsString())) {
				return StubServer.fail("您尚未通过审核！");
			}
			long offset = offset(p.get("goods_unit"));
			if (offset < 0) {
				return StubServer.fail("所选日期必须大于当前日期！");
			}
			JsonArray day = day(s, p.get("coach_id"), p.get("goods_unit"));
			Set<Integer> taken = new HashSet<Integer>();
			for (JsonElement e : day) {
				taken.add(e.getAsJsonObject().get("hour").getAsInt());
			}
			int next = 0;
			for (JsonElement e : s.list("classes")) {
				next = Math.max(next, e.getAsJsonObject().get("goods_id").getAsInt());
			}
			for (JsonElement e : JsonParser.parseString(p.get("goods")).getAsJsonArray()) {
				JsonObject g = e.getAsJsonObject();
				int hour = g.get("hour").getAsInt();
				if (hour < 0 || hour > 18 || !taken.add(hour)) {
					continue;
				}
				JsonObject c = new JsonObject();
				c.addProperty("goods_id", String.valueOf(++next));
				c.addProperty("coach_id", p.get("coach_id"));
				c.addProperty("day", offset);
				c.addProperty("hour", String.valueOf(hour));
				c.addProperty("goods_name", g.get("goods_name").getAsString());
				c.addProperty("goods_price", g.get("goods_price").getAsString());
				c.addProperty("type_id", p.get("type_id"));
				c.addProperty("is_available", "0");
				s.list("classes").add(c);
			}
			return StubServer.ok(day(s, p.get("coach_id"), p.get("goods_unit")));
		});
		s.on("cancleclass.php", p -> {
			Set<String> ids = new HashSet<String>();
			for (JsonElement e : JsonParser.parseString(p.get("goods")).getAsJsonArray()) {
				ids.add(e.getAsJsonObject().get("goods_id").getAsString());
			}
			for (Iterator<JsonElement> it = s.list("classes").iterator(); it.hasNext();) {
				JsonObject c = it.next().getAsJsonObject();
				// an hour a student took stays
				if (ids.contains(c.get("goods_id").getAsString()) && c.get("coach_id").getAsString().equals(p.get("coach_id"))
						&& "0".equals(c.get("is_available").getAsString())) {
					it.remove();
				}
			}
			return StubServer.ok(day(s, p.get("coach_id"), p.get("goods_unit")));
		});
	}

	/** Days from today to a yyyy-MM-dd date. */
	static long offset(String date) {
		return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date));
	}

	/** The coach's scheduled hours on that date, each with its date as goods_unit. */
	static JsonArray day(StubServer s, String coach, String date) {
		long offset = offset(date);
		JsonArray out = new JsonArray();
		for (JsonElement e : s.list("classes")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("coach_id").getAsString().equals(coach) && c.get("day").getAsLong() == offset) {
				JsonObject o = c.deepCopy();
				o.remove("day");
				o.addProperty("goods_unit", date);
				out.add(o);
			}
		}
		return out;
	}
}
