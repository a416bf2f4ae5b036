package com.raldeno.tools;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public class AppTools {

	/** versionName of this app from the manifest, or "" if the package is not found. */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhone(String number) {
		// The whole string must match. "13800000001" passes, but "+8613800000001" fails. A null
		// number throws.
		return number.matches("1\\d{10}");
	}
}
