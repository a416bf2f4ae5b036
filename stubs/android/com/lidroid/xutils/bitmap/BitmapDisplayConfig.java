// Stand-in for xUtils 2's com.lidroid.xutils.bitmap.BitmapDisplayConfig (xUtils 2 is on no
// registry here). The app only passes a fresh default one to BitmapUtils.display, so it sets
// nothing and the stand-in BitmapUtils reads nothing from it.
package com.lidroid.xutils.bitmap;

/**
 * Empty here, whereas xUtils 2's class holds display settings.
 */
public class BitmapDisplayConfig {

}
