package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** Points: the point records, the user with its balance, the invite QR code and point transfers. */
class PointsRoutes {
	static void register(final StubServer s) {
		// 积分记录: the user's point records, newest first.
		s.on("point.php", p -> {
			JsonArray out = new JsonArray();
			JsonArray all = s.list("points");
			for (int i = all.size() - 1; i >= 0; i--) {
				JsonObject r = all.get(i).getAsJsonObject();
				if (r.get("user_id").getAsString().equals(p.get("user_id"))) {
					JsonObject o = r.deepCopy();
					o.addProperty("add_time", MyRoutes.secs(r.get("day").getAsInt()));
					out.add(o);
				}
			}
			return StubServer.ok(out);
		});
		// The user with its current point balance.
		s.on("user/userupdate.php", p -> {
			JsonObject u = s.find("users", "user_id", p.get("user_id"));
			if (u == null) {
				return StubServer.fail("用户不存在");
			}
			return StubServer.ok(StubServer.userData(u));
		});
		// The invite code (the user id) drawn as a QR code PNG, served under /files/.
		s.on("user/qrcode", p -> {
			if (s.find("users", "user_id", p.get("user_id")) == null) {
				return StubServer.fail("用户不存在");
			}
			String name = "qrcode_" + p.get("user_id") + ".png";
			s.files.put(name, qr(p.get("user_id")));
			JsonObject data = new JsonObject();
			data.addProperty("qrcode_url", StubServer.fileUrl(name));
			return StubServer.ok(data);
		});
		// 积分转让: moves pointValue from the sender to the receiver and records both sides.
		s.on("user/transfer_point.php", p -> {
			JsonObject from = s.find("users", "user_id", p.get("fromUserId"));
			JsonObject to = s.find("users", "user_id", p.get("toUserId"));
			if (from == null || to == null) {
				return StubServer.fail("接收用户不存在");
			}
			int value;
			try {
				value = Integer.parseInt(p.get("pointValue"));
			} catch (NumberFormatException e) {
				return StubServer.fail("积分数量不正确");
			}
			if (value <= 0) {
				return StubServer.fail("积分数量不正确");
			}
			if (value > from.get("point").getAsInt()) {
				return StubServer.fail("积分不足");
			}
			from.addProperty("point", String.valueOf(from.get("point").getAsInt() - value));
			to.addProperty("point", String.valueOf(to.get("point").getAsInt() + value));
			record(s, from, "积分转让给用户" + to.get("user_id").getAsString() + "：", -value);
			record(s, to, "收到用户" + from.get("user_id").getAsString() + "转让：", value);
			JsonObject data = new JsonObject();
			data.addProperty("point", from.get("point").getAsString());
			return StubServer.ok(data);
		});
	}

	private static void record(StubServer s, JsonObject user, String reason, int amount) {
		JsonArray all = s.list("points");
		JsonObject r = new JsonObject();
		r.addProperty("id", String.valueOf(all.size() + 1));
		r.addProperty("user_id", user.get("user_id").getAsString());
		r.addProperty("point_reason", reason);
		r.addProperty("amount", String.valueOf(amount));
		r.addProperty("day", 0);
		r.addProperty("recharge_status", "1");
		all.add(r);
	}

	/** The text as a black on white QR code PNG. */
	static byte[] qr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < m.getHeight(); y++) {
			for (int x = 0; x < m.getWidth(); x++) {
				img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}
}
