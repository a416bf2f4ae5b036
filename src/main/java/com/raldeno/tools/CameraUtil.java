package com.raldeno.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.raldeno.fragment.MyFragment;

public class CameraUtil {

	public static boolean hasSdcard() {
		// MEDIA_MOUNTED means external storage is present and writable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Opens the system crop screen on the picture at uri for a square 150x150 avatar. The crop
	 * comes back to the activity as MyFragment.CODE_RESULT_REQUEST with the Bitmap in extra "data".
	 */
	public static void cropRawPhoto(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Aspect 1:1 and a 150x150 output give a square avatar.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data puts the cropped Bitmap in the result's "data" extra rather than in a file.
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, MyFragment.CODE_RESULT_REQUEST);
	}
}
