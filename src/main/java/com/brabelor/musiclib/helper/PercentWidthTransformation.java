package com.brabelor.musiclib.helper;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Custom transformation for setting image width by given percentage of screen
 * width.
 * 
 *
 */
class PercentWidthTransformation implements Transformation {
	private final float percentWidth;
	final PicassoHelper picassoHelper;

	/**
	 * Initializes percentage value from screen width.
	 * 
	 * @param picassoHelper
	 * @param percent
	 */
	PercentWidthTransformation(PicassoHelper picassoHelper, float percent) {
		this.picassoHelper = picassoHelper;
		this.percentWidth = percent;
	}

	@Override
	public String key() {
		return "transformation" + " percentWidth " + percentWidth + " "
				+ picassoHelper.context.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		picassoHelper.sourceBitmap = source;
		// Truncated to int after the division, e.g. 1080 * 33.5 / 100 = 361.8 gives 361.
		int targetWidth = (int) (picassoHelper.context.getResources()
				.getDisplayMetrics().widthPixels
				* percentWidth / 100);
		// Narrower images are returned unchanged and are not recycled.
		if (source.getWidth() > targetWidth) {
			double aspectRatio = (double) source.getHeight()
					/ source.getWidth();
			int targetHeight = (int) (targetWidth * aspectRatio);
			Bitmap result = Bitmap.createScaledBitmap(source, targetWidth,
					targetHeight, false);
			if (result != source) {
				// Same bitmap is returned if sizes are the same
				picassoHelper.sourceBitmap = result;
				source.recycle();
			}
			source = result;
		}
		return source;
	}
}
