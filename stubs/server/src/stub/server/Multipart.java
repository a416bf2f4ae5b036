/*
 * Splits the body at each boundary. File parts are stored under names upload1.jpg, upload2.jpg and
 * so on, and text parts are decoded as UTF-8.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Reads a multipart/form-data body: text parts into the parameters, file parts into the files. */
class Multipart {
	static void parse(String contentType, byte[] body, Map<String, String> p, Map<String, byte[]> files) {
		String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int at = text.indexOf(boundary);
		while (at >= 0) {
			int start = at + boundary.length();
			int next = text.indexOf(boundary, start);
			if (next < 0) {
				break;
			}
			String part = text.substring(start, next);
			int sep = part.indexOf("\r\n\r\n");
			if (sep > 0) {
				String head = part.substring(0, sep);
				String value = part.substring(sep + 4, part.length() - 2);
				String name = head.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
				if (head.contains("filename=")) {
					String file = "upload" + (files.size() + 1) + ".jpg";
					files.put(file, value.getBytes(StandardCharsets.ISO_8859_1));
					p.put(name, file);
				} else {
					p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}
}
