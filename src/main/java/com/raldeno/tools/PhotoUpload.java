package com.raldeno.tools;

import android.graphics.Bitmap;

import com.raldeno.http.HttpURL;
import com.raldeno.http.HttpUtilPHP;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a new avatar to the server. Blocking: call it off the main thread. */
public class PhotoUpload {

	/**
	 * Resolved against HttpURL.URL.
	 */
	private static final String UPLOAD = HttpURL.URL + "user/upload_face.php";// 上传头像

	private static final String BOUNDARY = "----jiaolianFormBoundary";

	/**
	 * Posts multipart/form-data with the field user_id and the bitmap as JPEG file field "file"
	 * (face.jpg). Returns the response body (JSON with code and data.face), or null when the
	 * request fails or the server answers other than 200.
	 */
	public String uploadFile(String user_id, Bitmap bitmap) {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Compressed once in memory at quality 90 before connecting.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(UPLOAD).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// Each part is a boundary line, then headers, a blank line, the value, and CRLF. The
			// bytes are UTF-8, so a non-ASCII user_id goes as UTF-8.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n"
					+ user_id + "\r\n--" + BOUNDARY
					+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"face.jpg\"\r\n"
					+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			jpeg.writeTo(out);
			// The closing boundary with a trailing "--" ends the form.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			// The body must be fully written before the response code is read.
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return HttpUtilPHP.readBody(conn);
		} catch (IOException e) {
			return null;
		} finally {
			// Runs on every path, including failures and non-200 answers.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
