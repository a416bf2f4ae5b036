/*
 * Keeps a static instance that is set in onCreate, so code without a Context, such as
 * SharedPreferencesUtil, can reach the application. getmyLocation answers at once through the
 * callback, using locations the system already knows, and starts no new fix.
 */
package com.raldeno.title;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class MyApplication extends Application {
	public static MyApplication instance;

	public interface myLocation {
		void result(double latitude, double longitude, boolean success);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** 取各个可用定位源里最新的已知位置；一个都没有时 success 为 false。 */
	public void getmyLocation(myLocation listener) {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		// getProviders(true) lists only the providers that are enabled.
		for (String provider : lm.getProviders(true)) {
			Location l = lm.getLastKnownLocation(provider);
			// The fix with the latest time wins, whichever provider it came from.
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		if (best == null) {
			listener.result(0, 0, false);
		} else {
			listener.result(best.getLatitude(), best.getLongitude(), true);
		}
	}
}
