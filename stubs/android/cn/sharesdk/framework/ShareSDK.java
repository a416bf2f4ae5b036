// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (the social sharing service is not
// served here). Sharing goes through Android's own share chooser, which needs no keys.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to set up: the chooser used by OnekeyShare needs no app keys or login. */
	public static void initSDK(Context context) {
	}
}
