/*
 * Rebuilds the clip path on every draw from the view's current size, so the rounded shape follows
 * any resize.
 */
package com.raldeno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView whose picture is clipped to a rectangle with rounded corners. */
public class RoundCornerImageView extends ImageView {

	private final Path path = new Path();

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// An 8 dp radius: at a density of 3 that is 24 px.
		float radius = 8 * getResources().getDisplayMetrics().density;
		path.reset();
		// The rectangle covers the whole view, padding included.
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		// save and restore limit the clip to this view's own drawing.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
