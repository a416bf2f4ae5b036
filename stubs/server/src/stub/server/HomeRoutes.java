package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The Home tab: a coach's bookings of a day ("bookings": order_id, coach_id, user_id, day offset,
 * hours as slot indexes, product_name, pay_status 1 waiting, 4 under way, 5 rated; score and the
 * coach's last latitude/longitude once given), departing, rating a student and location reports.
 */
class HomeRoutes {
	static void register(final StubServer s) {
		s.on("coach_date_order.php", p -> StubServer.ok(day(s, p.get("coach_id"), p.get("date"))));
		// 出发并登记 moves a waiting booking under way; 完成 leaves it under way until it is rated.
		s.on("coach_update_order.php", p -> {
			JsonObject b = booking(s, p);
			if (b == null) {
				return StubServer.fail("预约不存在");
			}
			if ("1".equals(b.get("pay_status").getAsString())) {
				b.addProperty("pay_status", "4");
			}
			return StubServer.ok(day(s, p.get("coach_id"), p.get("date")));
		});
		s.on("score.php", p -> {
			JsonObject b = booking(s, p);
			if (b == null || !b.get("user_id").getAsString().equals(p.get("user_id"))) {
				return StubServer.fail("预约不存在");
			}
			if (!"4".equals(b.get("pay_status").getAsString())) {
				return StubServer.fail("该预约不能评价");
			}
			if (!"1".equals(p.get("type_id")) && !"2".equals(p.get("type_id"))) {
				return StubServer.fail("评价无效");
			}
			b.addProperty("score", p.get("type_id"));
			b.addProperty("pay_status", "5");
			return StubServer.ok(view(s, b));
		});
		s.on("coachweizhi.php", p -> {
			JsonObject b = booking(s, p);
			if (b == null || "5".equals(b.get("pay_status").getAsString())) {
				return StubServer.fail("预约不存在");
			}
			if (p.get("latitude") == null || p.get("latitude").isEmpty()) {
				return StubServer.fail("没有位置");
			}
			b.addProperty("latitude", p.get("latitude"));
			b.addProperty("longitude", p.get("longitude"));
			return StubServer.ok(new JsonObject());
		});
	}

	/** The asked booking if it belongs to the asking coach. */
	static JsonObject booking(StubServer s, Map<String, String> p) {
		JsonObject b = s.find("bookings", "order_id", String.valueOf(p.get("order_id")));
		return b != null && b.get("coach_id").getAsString().equals(p.get("coach_id")) ? b : null;
	}

	/** The coach's bookings on the date, as the app reads them. */
	static JsonArray day(StubServer s, String coach_id, String date) {
		JsonArray out = new JsonArray();
		for (JsonElement e : s.list("bookings")) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("coach_id").getAsString().equals(coach_id)
					&& StubServer.day(b.get("day").getAsInt()).equals(date)) {
				out.add(view(s, b));
			}
		}
		return out;
	}

	/** A booking with its student's name and face, its date and its hours as goods. */
	static JsonObject view(StubServer s, JsonObject b) {
		JsonObject o = b.deepCopy();
		JsonObject u = s.find("users", "user_id", b.get("user_id").getAsString());
		o.addProperty("user_name", u.get("nickname").getAsString());
		o.addProperty("face_img", u.get("face_img").getAsString());
		o.addProperty("product_date", StubServer.day(b.get("day").getAsInt()));
		JsonArray goods = new JsonArray();
		for (JsonElement h : b.getAsJsonArray("hours")) {
			JsonObject g = new JsonObject();
			g.add("hour", h);
			goods.add(g);
		}
		o.add("goods", goods);
		return o;
	}
}
