package com.brabelor.musiclib.template;

/**
 * Template for one wallpaper: the link of its image.
 */
public class WallpapersCls {
	String strWLink;

	public String getStrWLink() {
		return strWLink;
	}

	public void setStrWLink(String strWLink) {
		this.strWLink = strWLink;
	}
}
