/*
 * Does all its work in the constructor and keeps no state, so callers create it and drop it.
 */
package com.raldeno.title;

import android.app.Activity;
import android.os.Build;

import com.raldeno.jiaolian.R;

/** 把状态栏染成标题栏的颜色。 */
public class Title {

	public Title(Activity activity) {
		// setStatusBarColor exists only from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.title));
		}
	}
}
