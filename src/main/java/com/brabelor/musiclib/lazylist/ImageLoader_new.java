package com.brabelor.musiclib.lazylist;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image from its link into a view, through Picasso's cache.
 */
public class ImageLoader_new {
	Context context;

	public ImageLoader_new(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		Picasso.with(context).load(url).into(imageView);
	}
}
