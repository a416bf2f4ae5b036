/*
 * Sends a URL-encoded form POST on a new thread and hands the result to a Handler. invokePost runs
 * post, which builds the form from key/value pairs, requires HTTP 200 and reads the body through
 * readBody. Any failure, including a non-200 status, reaches the handler as what 404 with the
 * error text, so callers should not use 404 as their own message code.
 */
package com.raldeno.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.content.Context;
import android.os.Handler;

/**
 * 表单 POST 请求：在新线程里发出，成功把响应正文以 what 发给 handler，失败以 404 发出错误文字。
 */
public class HttpUtilPHP {

	public static void invokePost(Context context, final Handler handler, final int what,
			final String url, final String[][] params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					handler.sendMessage(handler.obtainMessage(what, post(url, params)));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(404, "网络连接失败：" + e.getMessage()));
				}
			}
		}).start();
	}

	private static String post(String url, String[][] params) throws Exception {
		StringBuilder form = new StringBuilder();
		// Each pair is {key, value}, and a null value is sent as an empty string, e.g.
		// {{"a","1"},{"b",null}} gives a=1&b=.
		for (String[] p : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// A non-200 reply is turned into an exception, so invokePost reports it through the
			// 404 path, e.g. "HTTP 500".
			if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + code);
			}
			return readBody(conn);
		} finally {
			// Runs after a return and after any throw, so the connection is released either way.
			conn.disconnect();
		}
	}

	/** The answer's body as UTF-8 text. */
	public static String readBody(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads 4096-byte chunks until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buf)) != -1;) {
			body.write(buf, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
