package com.raldeno.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/** Shows the text as a toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
	public static void ToastMe(Context context, String text, int duration) {
		// Must be called on a thread with a Looper, normally the main thread.
		Toast.makeText(context, text, duration).show();
	}
}
