package com.raldeno.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from URLs into ImageViews: downloaded off the main thread, shown on it, and kept
 * in a memory cache shared by all loaders. A recycled view shows only the last URL asked for it.
 */
public class ImageLoader {

	/**
	 * The limit is one eighth of the max heap in bytes, and sizeOf counts bytes. A 256 MB heap
	 * gives 32 MB of pictures.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	/**
	 * Weak keys let a dropped view be collected. The map holds the last URL asked for each view.
	 */
	private static final Map<ImageView, String> views = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most three downloads run at once. The rest queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	private final Handler handler;
	/** Shown while loading and when the picture can't be had; 0 for none. */
	protected int stubId = 0;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so an older pending download for this view will not
		// overwrite a newer picture.
		views.put(imageView, url);
		Bitmap bitmap = url == null ? null : cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		if (stubId != 0) {
			imageView.setImageResource(stubId);
		}
		// A null URL still replaces the view's entry above, so no earlier download will land on
		// it.
		if (url == null) {
			return;
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = download(url);
				// A failed download leaves the stub in place, and nothing is cached.
				if (loaded == null) {
					return;
				}
				// Cached even if the view has moved on, so the next request for this URL is
				// instant.
				cache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Shown only if this view still wants this URL.
						if (url.equals(views.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				// decodeStream returns null for data that is not a picture. The stream and
				// connection are closed either way.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
