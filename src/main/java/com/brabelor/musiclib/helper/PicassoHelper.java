package com.brabelor.musiclib.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads images using the Picasso library and scales them relative to the
 * screen width.
 * 
 *
 */
public class PicassoHelper {
	Context context;
	String strImageUrl;
	ImageView imageView;
	/**
	 * Holds the decoded bitmap, or the scaled copy when one is made, since the decoded one is then
	 * recycled.
	 */
	Bitmap sourceBitmap;
	Drawable defaultDrawable;
	Bitmap defaultBitmap;
	StatusListener mStatusListener;

	/**
	 * Instantiates new picasso helper which helps to set different image size
	 * for landscape or portrait mode.
	 * 
	 * @param context
	 * @param imageView
	 * @param strImageUrl
	 */
	public PicassoHelper(Context context, ImageView imageView, String strImageUrl) {
		this.context = context;
		this.imageView = imageView;
		this.strImageUrl = strImageUrl;
	}

	public PicassoHelper(Context context, ImageView imageView,
			String strImageUrl, Drawable defaultDrawable) {
		this.context = context;
		this.imageView = imageView;
		this.strImageUrl = strImageUrl;
		this.defaultDrawable = defaultDrawable;
	}

	/**
	 * Set image in imageview for given image url. image set for full screen
	 * width in case of portrait mode and set for 50% width in case of landscape
	 * mode
	 */
	public void apply() {
		// Full screen width in portrait, half in landscape. Images are only shrunk, never
		// enlarged.
		Transformation transformation = new Transformation() {

			@Override
			public String key() {
				return "transformation" + " fitWidth "
						+ context.getResources().getDisplayMetrics().widthPixels + " "
						+ context.getResources().getConfiguration().orientation;
			}

			@Override
			public Bitmap transform(Bitmap source) {
				sourceBitmap = source;
				// Example: 1080 px wide in landscape gives 540; a 1600x1200 source becomes
				// 540x405.
				int targetWidth = context.getResources().getDisplayMetrics().widthPixels;
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					targetWidth = targetWidth / 2;
				}
				if (source.getWidth() > targetWidth) {
					double aspectRatio = (double) source.getHeight()
							/ source.getWidth();
					int targetHeight = (int) (targetWidth * aspectRatio);
					Bitmap result = Bitmap.createScaledBitmap(source,
							targetWidth, targetHeight, false);
					if (result != source) {
						// Same bitmap is returned if sizes are the same
						sourceBitmap = result;
						source.recycle();
					}
					source = result;
				}
				return source;
			}
		};
		// On failure the view gets defaultBitmap, which stays null until setDefaultBitmap is
		// called.
		Picasso.with(context).load(strImageUrl).transform(transformation).into(imageView,
				new Callback() {
					@Override
					public void onSuccess() {
						// The view becomes visible only after a successful load, so callers may
						// keep it hidden until then.
						imageView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError() {
						imageView.setImageBitmap(defaultBitmap);
					}
				});
	}

	/**
	 * sets image for given percentage of screen width
	 * 
	 * @param percentage
	 */
	public void apply(float percentage) {
		// percentage is out of 100, e.g. 50 on a 1080 px screen targets 540 px.
		PercentWidthTransformation transformation = new PercentWidthTransformation(
				this, percentage);
		Picasso.with(context).load(strImageUrl).transform(transformation).into(imageView,
				new Callback() {
					@Override
					public void onSuccess() {
						imageView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError() {
						imageView.setImageBitmap(defaultBitmap);
					}
				});
	}

	/**
	 * Set image for given desired width from screen width say screen width is
	 * 1280 and desired width value is 100 then image width will be 1180 and if
	 * image is orginally smaller than 1180 then image size won't change
	 * 
	 * @param lessWidht
	 */
	public void apply(int lessWidht) {
		// lessWidht is in pixels, e.g. a 720 px screen with 40 targets 680 px.
		DesiredWidthTransformation transformation = new DesiredWidthTransformation(
				this, lessWidht);
		Picasso.with(context).load(strImageUrl).transform(transformation).into(imageView,
				new Callback() {
					@Override
					public void onSuccess() {
						imageView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError() {
						imageView.setImageBitmap(defaultBitmap);
					}
				});
	}

	/**
	 * This method sets image according to screen width
	 * 
	 * @param setAsSource
	 *            , if this variable is true then image is set to its original
	 *            width and height if it's false then image is set to fit screen
	 *            size.
	 */
	public void apply(boolean setAsSource) {
		// true skips scaling entirely; false shrinks images wider than the screen to the screen
		// width.
		ScreenWidthTransformation transformation = new ScreenWidthTransformation(
				this, setAsSource);
		Picasso.with(context).load(strImageUrl).transform(transformation).into(imageView,
				new Callback() {
					@Override
					public void onSuccess() {
						imageView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError() {
						imageView.setImageBitmap(defaultBitmap);
					}
				});
	}

	/**
	 * Saves image to sd card
	 * 
	 * @throws IOException
	 */
	public void saveImageToSDCard() throws IOException {
		// Does nothing until some transformation has run and stored the decoded bitmap.
		if (sourceBitmap != null) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// JPEG at quality 75, written to test.jpg at the external storage root; an existing
			// file is overwritten.
			sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes);
			File f = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "test.jpg");
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			try {
				fos.write(bytes.toByteArray());
			} finally {
				fos.close();
			}
		}
	}

	public void setDefaultBitmap(Bitmap defaultBitmap) {
		this.defaultBitmap = defaultBitmap;
	}

	public void setDefaultDrawable(Drawable defaultDrawable) {
		this.defaultDrawable = defaultDrawable;
	}

	public void setStatusListener(StatusListener statusListener) {
		this.mStatusListener = statusListener;
	}
}
