/*
 * Removes the activity's title bar; call it before setContentView, or Android throws an error.
 */
package com.raldeno.title;

import android.app.Activity;
import android.view.Window;

//删除本来的title
public class DeleteTitle {
	
	public static void noTitle(Activity activity){
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
