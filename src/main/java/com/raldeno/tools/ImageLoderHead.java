package com.raldeno.tools;

import android.content.Context;

import com.raldeno.jiaolian.R;

/** ImageLoader for head pictures: shows the default head until the picture arrives. */
public class ImageLoderHead extends ImageLoader {

	public ImageLoderHead(Context context) {
		super(context);
		// Set right after super, so it applies from the first DisplayImage.
		stubId = R.drawable.touxiang;
	}
}
