/*
 * Each call opens the named file through MyApplication.instance, so it works only after the
 * application's onCreate has run. Writes use commit, which blocks until the file is written.
 */
package com.raldeno.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldeno.title.MyApplication;

/** Flags and counters kept in the app's private preference files, by file and key. */
public class SharedPreferencesUtil {

	private static SharedPreferences file(String name) {
		return MyApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String name, String key, boolean defValue) {
		// defValue is returned when the key has never been written.
		return file(name).getBoolean(key, defValue);
	}

	public static void putBoolean(String name, String key, boolean value) {
		file(name).edit().putBoolean(key, value).commit();
	}

	public static int getInt(String name, String key, int defValue) {
		return file(name).getInt(key, defValue);
	}

	public static void putInt(String name, String key, int value) {
		file(name).edit().putInt(key, value).commit();
	}
}
