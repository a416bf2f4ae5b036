/*
 * Starts another activity from the calling one with an explicit Intent for the target class.
 * Overloads attach one, two or three string extras, or one string array, under keys the caller
 * names. One helper instead dials a phone number.
 */
package com.raldeno.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

//页面跳转
public class ToActivityUtil {

	//普通跳转
	public static void toProductActivity(Activity activity, Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		activity.startActivity(intent);
	}

	//普通跳转，携带1个string型
	public static void toProductInputActivity(Activity activity,
			Class<?> class1, String name, String value) {
		Intent intent = new Intent(activity, class1);
		// The target activity reads this back with getStringExtra(name).
		intent.putExtra(name, value);
		activity.startActivity(intent);
		
	}

	//普通跳转，携带1个string数组
	public static void toProductInputListActivity(Activity activity,
			Class<?> class1, String name, String[] s) {
		Intent intent = new Intent(activity, class1);
		// The target activity reads this back with getStringArrayExtra(name).
		intent.putExtra(name, s);
		activity.startActivity(intent);
		
	}

	//普通跳转，携带2个string型
	public static void toProductInputActivity(Activity activity,
			Class<?> class1, String name, String value,String name2,String value2) {
		Intent intent = new Intent(activity, class1);
		intent.putExtra(name, value);
		// A repeated key overwrites the earlier extra, so if name2 equals name only value2 is
		// kept.
		intent.putExtra(name2, value2);
		activity.startActivity(intent);
		
	}
	
	//普通跳转，携带3个string型
		public static void toProductInputActivity2(Activity activity,
				Class<?> class1, String name, String value,String name2,String value2,String name3,String value3) {
			Intent intent = new Intent(activity, class1);
			intent.putExtra(name, value);
			intent.putExtra(name2, value2);
			intent.putExtra(name3, value3);
			activity.startActivity(intent);
			
		}
		
		//拨打电话
		public static void callphone(Activity activity,String num){
			// ACTION_CALL places the call at once and needs the CALL_PHONE permission; num is
			// appended as given, so "123" becomes "tel:123".
			Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
			activity.startActivity(it);
		}
}
