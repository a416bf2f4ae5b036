package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Shop: orders by state, receipt, vouchers, reviews, order and goods details, cart. */
class ShopRoutes {
	/** Order list types; the index is the order's status (1 to pay ... 5 to review, 6 done). */
	private static final List<String> TYPES = Arrays.asList("all", "await_pay", "await_ship", "shipped",
			"await_use", "await_comment");

	static void register(final StubServer s) {
		s.on("order/list", p -> {
			String uid = uid(s, p);
			int type = TYPES.indexOf(p.get("type"));
			if (uid == null) {
				return StubServer.fail("请先登录");
			}
			if (type < 0) {
				return StubServer.fail("订单类型错误");
			}
			int count = Integer.parseInt(p.get("count")), from = (Integer.parseInt(p.get("page")) - 1) * count;
			JsonArray out = new JsonArray();
			int n = 0;
			for (JsonElement e : s.list("shop_orders")) {
				JsonObject o = e.getAsJsonObject();
				if (o.get("user_id").getAsString().equals(uid)
						&& (type == 0 || o.get("status").getAsInt() == type) && n++ >= from && out.size() < count) {
					out.add(view(s, o));
				}
			}
			return StubServer.ok(out);
		});
		s.on("order/affirmReceived", p -> {
			JsonObject o = s.find("shop_orders", "order_id", p.get("order_id"));
			String uid = uid(s, p);
			if (uid == null) {
				return StubServer.fail("请先登录");
			}
			if (o == null || !o.get("user_id").getAsString().equals(uid) || o.get("status").getAsInt() != 3) {
				return StubServer.fail("该订单不是待收货订单");
			}
			o.addProperty("status", "5");
			return StubServer.ok(new JsonObject());
		});
		s.on("order/order_info.php", p -> {
			JsonObject o = s.find("shop_orders", "order_id", p.get("order_id"));
			return o == null ? StubServer.fail("订单不存在") : StubServer.ok(view(s, o));
		});
		s.on("check_ticket.php", p -> {
			JsonObject o = s.find("shop_orders", "order_id", p.get("order_id"));
			JsonObject t = s.find("tickets", "order_id", p.get("order_id"));
			if (o == null || t == null || o.get("status").getAsInt() != 4) {
				return StubServer.fail("该订单没有可用的劵码");
			}
			JsonObject shop = s.find("shops", "seller_id", o.get("seller_id").getAsString()), d = new JsonObject();
			d.addProperty("shop_name", shop.get("shop_name").getAsString());
			d.addProperty("shop_img", StubServer.fileUrl(shop.get("shop_img").getAsString()));
			d.addProperty("shop_tel", shop.get("shop_tel").getAsString());
			d.addProperty("ticket", t.get("ticket").getAsString());
			return StubServer.ok(d);
		});
		s.on("goods/pub_comment.php", p -> {
			JsonObject o = s.find("shop_orders", "order_id", p.get("order_id"));
			String content = p.getOrDefault("content", "");
			if (o == null || !o.get("user_id").getAsString().equals(p.get("uid")) || o.get("status").getAsInt() != 5) {
				return StubServer.fail("该订单不是待评价订单");
			}
			if (content.isEmpty()) {
				return StubServer.fail("请填写评价内容");
			}
			JsonObject c = new JsonObject(), d = new JsonObject();
			c.addProperty("order_id", o.get("order_id").getAsString());
			c.addProperty("user_id", p.get("uid"));
			c.addProperty("content", content);
			s.list("comments").add(c);
			o.addProperty("status", "6");
			d.addProperty("desc", "评价成功");
			return StubServer.ok(d);
		});
		s.on("goods/goods_info.php", p -> {
			JsonObject g = s.find("shop_goods", "goods_id", p.get("goods_id"));
			if (g == null || !g.get("seller_id").getAsString().equals(p.get("seller_id"))) {
				return StubServer.fail("商品不存在");
			}
			JsonObject goods = new JsonObject(), d = new JsonObject();
			for (String k : new String[] { "goods_name", "shop_price", "goods_brief" }) {
				goods.add(k, g.get(k));
			}
			goods.addProperty("goods_thumb", StubServer.fileUrl(g.get("goods_thumb").getAsString()));
			JsonArray list = new JsonArray(), desc = new JsonArray(), pics = new JsonArray();
			list.add(goods);
			desc.add(g.get("desc"));
			for (JsonElement e : g.getAsJsonArray("pictures")) {
				JsonObject pic = new JsonObject();
				pic.addProperty("thumb_url", StubServer.fileUrl(e.getAsString()));
				pics.add(pic);
			}
			d.add("goods", list);
			d.add("desc", desc);
			d.add("picture", pics);
			return StubServer.ok(d);
		});
		s.on("cart/create", p -> {
			String uid = uid(s, p);
			JsonObject g = s.find("shop_goods", "goods_id", p.get("goods_id"));
			int number = Integer.parseInt(p.get("number"));
			if (uid == null) {
				return StubServer.fail("请先登录");
			}
			if (g == null || !g.get("seller_id").getAsString().equals(p.get("seller_id")) || number < 1) {
				return StubServer.fail("商品不存在");
			}
			for (JsonElement e : s.list("cart")) {
				JsonObject c = e.getAsJsonObject();
				if (c.get("user_id").getAsString().equals(uid) && c.get("goods_id").getAsString().equals(p.get("goods_id"))) {
					c.addProperty("number", c.get("number").getAsInt() + number);
					return StubServer.ok(c);
				}
			}
			JsonObject c = new JsonObject();
			c.addProperty("user_id", uid);
			c.addProperty("goods_id", p.get("goods_id"));
			c.addProperty("seller_id", p.get("seller_id"));
			c.addProperty("type_id", p.get("type_id"));
			c.addProperty("number", number);
			s.list("cart").add(c);
			return StubServer.ok(c);
		});
	}

	/** The user of a live session[uid]/session[sid] pair, or null. */
	private static String uid(StubServer s, Map<String, String> p) {
		for (JsonElement e : s.list("sessions")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("uid").getAsString().equals(p.get("session[uid]")) && o.get("sid").getAsString().equals(p.get("session[sid]"))) {
				return p.get("session[uid]");
			}
		}
		return null;
	}

	/** An order as the app reads it: state, shop, goods lines with their subtotals, total and payment info. */
	private static JsonObject view(StubServer s, JsonObject o) {
		JsonObject v = new JsonObject(), info = new JsonObject();
		JsonArray lines = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : o.getAsJsonArray("goods")) {
			JsonObject l = e.getAsJsonObject(), g = s.find("shop_goods", "goods_id", l.get("goods_id").getAsString());
			BigDecimal sub = new BigDecimal(g.get("shop_price").getAsString()).multiply(new BigDecimal(l.get("number").getAsInt()));
			total = total.add(sub);
			JsonObject line = new JsonObject(), img = new JsonObject();
			line.add("name", g.get("goods_name"));
			line.addProperty("goods_number", l.get("number").getAsString());
			line.addProperty("subtotal", sub.toPlainString());
			img.addProperty("thumb", StubServer.fileUrl(g.get("goods_thumb").getAsString()));
			line.add("img", img);
			lines.add(line);
		}
		v.add("order_id", o.get("order_id"));
		v.add("order_type", o.get("status"));
		v.addProperty("total_fee", total.toPlainString());
		v.add("shop_name", s.find("shops", "seller_id", o.get("seller_id").getAsString()).get("shop_name"));
		info.add("order_id", o.get("order_id"));
		info.add("order_sn", o.get("order_sn"));
		info.add("subject", lines.get(0).getAsJsonObject().get("name"));
		info.addProperty("order_amount", total.toPlainString());
		v.add("order_info", info);
		v.add("goods_list", lines);
		return v;
	}
}
