/*
 * Holds settings for a favourites list screen as public fields. These cover the screen and item
 * layouts, view ids, normal and highlight colors, and the play, pause and favourite drawables.
 * Boolean switches turn on optional row controls, ads and the album or artist subtitle. Every
 * switch starts false, and any id left unassigned stays 0.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Typeface;

public class FavouriteListEnt {
	public int res_layout_favourite_list_screen;//Must
	public String headerText;
	public int res_id_rclvwFavouriteSongs;//Must
	
	public int res_color_item_normal;//Must
	public int res_color_item_highlight;//Must
	public int res_drawable_list_play;//Must
	public int res_drawable_list_pause;//Must
	
	public int res_id_imgvwDownloadCancel;//Must
	public int res_id_progBarDownload;//Must
	public int res_id_txtvwDownloadPercent;//Must
	
	/**
	 * The ringtone switch pairs with res_id_imgvwRingtone further down.
	 */
	public boolean Item_Ringtone_Required = false;
	public int res_drawable_favourite_normal;//Must
	public int res_drawable_favourite_selected;//Must
	public int res_layout_favourite_list_item;//Must
	public int res_id_txtvwSongTitle;//Must
	
	public int res_id_txtvwSongArtist;
	public int res_id_imgvwSongFavourite;//Must
	public int res_id_imgvwSongPlayPause;//Optional
	public int res_id_imgvwSongDownload;//Optional
	public int res_id_imgvwRingtone;//Optional
	
	public boolean Exit_From_Here = false;
	
	public boolean Typeface_Required = false;
	public Typeface typeface;//Optional
	
	public boolean Item_Play_Pause_Required = false;//Optional
	public boolean Item_Download_Required = false;//Optional
	public boolean showAdOnFavListItemClicked = false;//Optional
	public boolean showAdOnActivityLaunch = false;//Optional
	public boolean bShowAlbumName = false;//Optional
	public boolean Item_Favourite_Required = false;//Optional
	public boolean Show_Play_After_Download = false;//Optional
	/**
	 * Pairs with res_id_imgvw_callertune on the next line.
	 */
	public boolean Item_Caller_Tune_Required = false;
	public int res_id_imgvw_callertune;
	public boolean bShowArtistName = false;

}
