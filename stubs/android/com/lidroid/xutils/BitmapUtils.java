// Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils (xUtils 2 is on no registry here):
// only what the app calls. Loads the URL into the ImageView off the main thread, with a memory
// cache and a disk cache (files under the context's cache dir), each behind its switch.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/** The URL each view waits for, so a recycled row is not given an older row's picture. */
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	private final File dir;
	private boolean memoryCache = true;
	private boolean diskCache = true;

	public BitmapUtils(Context context) {
		dir = new File(context.getCacheDir(), "xbitmap");
	}

	public void configMemoryCacheEnabled(boolean enabled) {
		memoryCache = enabled;
	}

	public void configDiskCacheEnabled(boolean enabled) {
		diskCache = enabled;
	}

	/**
	 * The config is ignored in this stub. xUtils applies its loading and load-failure images and
	 * size limits, whereas here a failed load leaves the view's previous picture.
	 */
	public void display(ImageView view, String url, BitmapDisplayConfig config) {
		display(view, url);
	}

	public void display(final ImageView view, final String url) {
		if (url == null) {
			WANTED.remove(view);
			return;
		}
		Bitmap cached = memoryCache ? MEMORY.get(url) : null;
		if (cached != null) {
			WANTED.remove(view);
			view.setImageBitmap(cached);
			return;
		}
		WANTED.put(view, url);
		final boolean useMemory = memoryCache, useDisk = diskCache;
		POOL.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url, useDisk);
				MAIN.post(new Runnable() {
					public void run() {
						if (bitmap != null && useMemory) {
							MEMORY.put(url, bitmap);
						}
						if (url.equals(WANTED.get(view))) {
							WANTED.remove(view);
							if (bitmap != null) {
								view.setImageBitmap(bitmap);
							}
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, boolean useDisk) {
		try {
			File file = new File(dir, new BigInteger(1, MessageDigest.getInstance("MD5")
					.digest(url.getBytes("UTF-8"))).toString(16));
			boolean onDisk = useDisk && file.exists();
			HttpURLConnection conn = null;
			InputStream in;
			if (onDisk) {
				in = new FileInputStream(file);
			} else {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				in = conn.getInputStream();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			if (conn != null) {
				conn.disconnect();
			}
			byte[] data = out.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (useDisk && !onDisk && bitmap != null) {
				dir.mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data);
				fos.close();
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
