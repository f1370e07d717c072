package com.brabelor.musiclib.helper;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Custom transformation for setting image width by screen width
 * 
 */
class ScreenWidthTransformation implements Transformation {
	private final boolean setAsSource;
	final PicassoHelper picassoHelper;

	/**
	 * If setAsSource is true the image keeps its original size, otherwise it
	 * is scaled down to the full screen width.
	 * 
	 * @param picassoHelper
	 * @param setAsSource
	 */
	ScreenWidthTransformation(PicassoHelper picassoHelper, boolean setAsSource) {
		this.picassoHelper = picassoHelper;
		this.setAsSource = setAsSource;
	}

	@Override
	public String key() {
		return "transformation" + " screenWidth " + setAsSource + " "
				+ picassoHelper.context.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		// Stored even when setAsSource is true; a scaled copy replaces it below.
		picassoHelper.sourceBitmap = source;
		int targetWidth = picassoHelper.context.getResources()
				.getDisplayMetrics().widthPixels;

		// With setAsSource the decoded bitmap is returned as is, even if it is wider than the
		// screen.
		if (!setAsSource && source.getWidth() > targetWidth) {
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
