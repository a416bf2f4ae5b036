package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The coach's account: the balance is the user's "amount"; "account_log" holds the account changes
 * (user_id, amount, change_desc, user_name, day offset), oldest first, incomes positive and
 * withdrawals negative; "cards" holds each user's bank card (question = holder, answer = number).
 */
class AccountRoutes {
	static void register(final StubServer s) {
		// 余额: the balance and the coach's incomes, newest first.
		s.on("user/yuer.php", p -> {
			JsonObject o = new JsonObject();
			JsonArray list = new JsonArray();
			for (JsonObject c : log(s, p.get("user_id"))) {
				if (c.get("amount").getAsBigDecimal().signum() > 0) {
					JsonObject m = new JsonObject();
					m.add("amount", c.get("amount"));
					m.addProperty("add_time", MyRoutes.secs(c.get("day").getAsInt()));
					list.add(m);
				}
			}
			o.addProperty("succeed", 1);
			o.addProperty("amount", s.find("users", "user_id", p.get("user_id")).get("amount").getAsString());
			o.add("list", list);
			return o;
		});
		// 提现: takes the amount off the balance and records it as an account change.
		s.on("tixian.php", p -> {
			JsonObject u = s.find("users", "user_id", p.get("user_id"));
			BigDecimal amount = new BigDecimal(p.get("amount"));
			BigDecimal balance = u.get("amount").getAsBigDecimal();
			if (amount.signum() <= 0) {
				return StubServer.fail("输入金额必须大于0");
			}
			if (amount.compareTo(balance) > 0) {
				return StubServer.fail("提现金额不能大于当前金额");
			}
			if (amount.stripTrailingZeros().scale() > 2) {
				return StubServer.fail("提现金额最多两位小数");
			}
			u.addProperty("amount", balance.subtract(amount).setScale(2).toPlainString());
			JsonObject c = new JsonObject();
			c.addProperty("user_id", p.get("user_id"));
			c.addProperty("amount", amount.negate().setScale(2).toPlainString());
			c.addProperty("change_desc", "提现 -" + amount.setScale(2).toPlainString());
			c.addProperty("user_name", u.get("nickname").getAsString());
			c.addProperty("day", 0);
			s.list("account_log").add(c);
			JsonArray out = new JsonArray();
			for (JsonObject w : log(s, p.get("user_id"))) {
				if (w.get("amount").getAsBigDecimal().signum() < 0) {
					JsonObject m = new JsonObject();
					m.addProperty("amount", w.get("amount").getAsBigDecimal().negate().toPlainString());
					m.addProperty("add_time", MyRoutes.secs(w.get("day").getAsInt()));
					out.add(m);
				}
			}
			return StubServer.ok(out);
		});
		// 绑定银行卡: keeps holder and number as the user's card; the user's question is the holder.
		s.on("card.php", p -> {
			JsonObject u = s.find("users", "user_id", p.get("user_id"));
			JsonObject card = s.find("cards", "user_id", p.get("user_id"));
			if (card == null) {
				card = new JsonObject();
				card.addProperty("user_id", p.get("user_id"));
				s.list("cards").add(card);
			}
			card.addProperty("question", p.get("card_type"));
			card.addProperty("answer", p.get("card_number"));
			u.addProperty("question", p.get("card_type"));
			return StubServer.ok(StubServer.userData(u));
		});
		s.on("cardinfo.php", p -> {
			JsonArray out = new JsonArray();
			JsonObject card = s.find("cards", "user_id", p.get("user_id"));
			if (card != null) {
				out.add(card);
			}
			return StubServer.ok(out);
		});
		// 收入明细: page `page` of the account changes, pagenum a page, newest first.
		s.on("me.php?act=account_list", p -> {
			List<JsonObject> all = log(s, p.get("user_id"));
			int n = Integer.parseInt(p.get("pagenum"));
			int from = (Integer.parseInt(p.get("page")) - 1) * n;
			JsonArray out = new JsonArray();
			for (int i = from; i < Math.min(from + n, all.size()); i++) {
				JsonObject c = all.get(i).deepCopy();
				c.addProperty("change_time", StubServer.day(c.get("day").getAsInt()));
				out.add(c);
			}
			return StubServer.ok(out);
		});
	}

	/** The user's account changes, newest first. */
	private static List<JsonObject> log(StubServer s, String userId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : s.list("account_log")) {
			if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
				out.add(0, e.getAsJsonObject());
			}
		}
		return out;
	}
}
