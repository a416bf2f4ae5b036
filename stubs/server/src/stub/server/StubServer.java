package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that keeps
 * its state in memory, loaded from stubs/server/data.json, and answers the app's URLs (reached
 * through the JVM proxy settings) with JSON computed from that state. Each area of the app adds
 * its routes in its own *Routes class.
 */
public class StubServer {
	public interface Route {
		Object handle(Map<String, String> p) throws Exception;
	}

	public static final String HOST = "http://i.api-server.example/";
	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	/** Uploaded files by name, served under /files/. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	public JsonObject state;
	public final Gson gson = new Gson();

	public static StubServer start(int port) throws IOException {
		StubServer s = new StubServer(port);
		s.http.start();
		return s;
	}

	private StubServer(int port) throws IOException {
		reset();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		SignInRoutes.register(this);
		HomeRoutes.register(this);
		ScheduleRoutes.register(this);
		MyRoutes.register(this);
		AccountRoutes.register(this);
		PointsRoutes.register(this);
		CertRoutes.register(this);
		ShopRoutes.register(this);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Reloads the state from the data file, dropping every change. */
	public synchronized void reset() throws IOException {
		state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		files.clear();
	}

	/** Adds a route: "user/signin.php" for /ecmobile/controller/user/signin.php, "order/list" for ?url=/order/list. */
	public void on(String key, Route route) {
		routes.put(key, route);
	}

	private void serve(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			URI uri = URI.create(ex.getRequestURI().toString());
			String path = uri.getRawPath();
			Map<String, String> p = new HashMap<String, String>();
			parse(uri.getRawQuery(), p);
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (ct != null && ct.startsWith("multipart/form-data")) {
				Multipart.parse(ct, body, p, files);
			} else {
				parse(new String(body, StandardCharsets.UTF_8), p);
			}
			String key = path.startsWith("/ecmobile/controller/") ? path.substring(21)
					: p.containsKey("url") ? p.remove("url").replaceFirst("^/", "") : path.substring(1);
			if (p.containsKey("act")) {
				key += "?act=" + p.get("act");
			}
			if (key.startsWith("files/")) {
				out = image(key.substring(6));
				type = "image/png";
			} else {
				Route r = routes.get(key);
				if (r == null) {
					r = routes.get(key.replaceFirst("\\?act=.*", ""));
				}
				if (r == null) {
					code = 404;
					out = ("no route " + key).getBytes(StandardCharsets.UTF_8);
				} else {
					Object res;
					synchronized (this) {
						res = r.handle(p);
					}
					out = res instanceof byte[] ? (byte[]) res
							: (res instanceof String ? (String) res : gson.toJson(res)).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static void parse(String q, Map<String, String> p) {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** An uploaded file, or a plain square whose colour comes from the name. */
	private byte[] image(String name) throws IOException {
		if (files.containsKey(name)) {
			return files.get(name);
		}
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = name.hashCode() & 0xffffff;
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}

	/** The URL at which /files/ serves the given name. */
	public static String fileUrl(String name) {
		return HOST + "files/" + name;
	}

	public static JsonObject ok(Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("succeed", 1);
		o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
		return o;
	}

	public static JsonObject fail(String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("succeed", 0);
		o.addProperty("error_desc", desc);
		return o;
	}

	/** {"user": the user record without its password}, as the app's user answers hold it. */
	public static JsonObject userData(JsonObject u) {
		JsonObject user = u.deepCopy();
		user.remove("password");
		JsonObject data = new JsonObject();
		data.add("user", user);
		return data;
	}

	/** The array under a top-level key of the state. */
	public JsonArray list(String key) {
		return state.getAsJsonArray(key);
	}

	/** The first object of the named array whose field equals the value, or null. */
	public JsonObject find(String key, String field, String value) {
		for (JsonElement e : list(key)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(field) && o.get(field).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** Today plus the given number of days, as yyyy-MM-dd. */
	public static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
