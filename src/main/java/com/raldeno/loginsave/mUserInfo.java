/*
 * Keeps the whole UserInfo as one Gson JSON string under a single key, so each save replaces every
 * field and each read rebuilds the full object.
 */
package com.raldeno.loginsave;

import android.content.Context;

import com.google.gson.Gson;

/** 把登录用户以 JSON 存进 SharedPreferences，重启后仍可读出；没存过时返回 null。 */
public class mUserInfo {
	private static final String FILE = "userinfo";
	private static final String KEY = "info";

	public static UserInfo GetUserInfo(Context context) {
		String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null);
		return json == null ? null : new Gson().fromJson(json, UserInfo.class);
	}

	public static void SaveUserInfo(Context context, UserInfo info) {
		// commit writes the file before it returns, so a GetUserInfo called right after this sees
		// the new value.
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
				.putString(KEY, new Gson().toJson(info)).commit();
	}
}
