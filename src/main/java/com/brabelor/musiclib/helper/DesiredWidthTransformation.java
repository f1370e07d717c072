package com.brabelor.musiclib.helper;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * * sets image for given desired width from screen width say screen width is
 * 1280 and desired width value is 100 then image width will be 1180 and if
 * image is orginally smaller than 1180 then image size won't change
 * 
 *
 */
class DesiredWidthTransformation implements Transformation {
	private final int lessWidth;
	final PicassoHelper picassoHelper;

	/**
	 * Initializes desired width
	 * 
	 * @param picassoHelper
	 * @param lessWidth
	 *            width subtracted from the screen width
	 */
	DesiredWidthTransformation(PicassoHelper picassoHelper, int lessWidth) {
		this.picassoHelper = picassoHelper;
		this.lessWidth = lessWidth;
	}

	@Override
	public String key() {
		return "transformation" + " desiredWidth " + lessWidth + " "
				+ picassoHelper.context.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		// Stores the bitmap on the helper for saveImageToSDCard; a scaled copy replaces it below.
		picassoHelper.sourceBitmap = source;
		int targetWidth = picassoHelper.context.getResources()
				.getDisplayMetrics().widthPixels
				- lessWidth;
		// Only wider images are shrunk; the height keeps the aspect ratio and is truncated, e.g.
		// 1500x1000 scaled to 680 wide gives 680x453.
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
