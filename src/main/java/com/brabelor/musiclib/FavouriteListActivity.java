package com.brabelor.musiclib;

/**
 * Which list the player plays from: 1 while it is the favourites list, 0 for the song pager.
 */
public class FavouriteListActivity {
	public static int FAVOURITE_LIST_ID = 0;
}
