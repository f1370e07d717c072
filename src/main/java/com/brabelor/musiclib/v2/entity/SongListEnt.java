/*
 * Holds settings for a song list screen as public fields: screen and row layouts, the recycler and
 * row view ids, item colors and drawables. Switches, false by default, cover the download,
 * play-pause, ringtone, favourite, share and caller-tune controls, ads and the subtitle choice.
 * Unassigned ids stay 0.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Color;
import android.graphics.Typeface;

public class SongListEnt {
	public int res_layout_song_screen;//Must
	public String headerText;//Optional
	public int res_id_rclvwSongs;//Must
	/**
	 * Starts as the color int Color.WHITE, a packed ARGB value, while the highlight color has no
	 * default.
	 */
	public int res_color_item_normal=Color.WHITE;//Must
	public int res_color_item_highlight;//Must
	public int res_drawable_list_play;//Must
	public int res_drawable_list_pause;//Must
	public int res_id_imgvwDownloadCancel;//Must
	public int res_id_progBarDownload;//Must
	public int res_id_txtvwDownloadPercent;//Must
	
	public boolean Item_Download_Required = false;
	public boolean Item_Play_Pause_Required = false;
	public boolean Show_Play_After_Download = false;
	
	public boolean Item_Ringtone_Required = false;
	public int res_id_imgvwRingtone;//Optional
	
	public boolean Exit_From_Here = false;
	
	public boolean Item_Favourite_Required = false;
	public int res_drawable_favourite_normal;//Must
	public int res_drawable_favourite_selected;//Must
	public boolean Item_Share_Required = false;
	
	public int res_layout_song_list_item;//Must
	public int res_id_txtvwSongTitle;//Must

	public int res_id_txtvwSongArtist;
	public int res_id_imgvwSongShare;
	public int res_id_imgvwSongFavourite;
	public int res_id_imgvwSongPlayPause;
	public int res_id_imgvwSongDownload;//Optional
	
	public boolean Typeface_Required = false;
	public Typeface typeface;//Optional
	
	public boolean showAdOnSongListItemClicked = false;//Optional
	public boolean showAdOnActivityLaunch = false;//Optional
	/**
	 * The three InMobi banner settings: the switch, the banner view id and the app id string.
	 */
	public boolean inMobiAdRequired = false;//Optional
	public int res_id_inmobi_banner;//Optional
	public String inmobi_appid;  //Optional
	public boolean bShowAlbumName = false;
	/**
	 * The AdMob switch pairs with the banner view id on the next line.
	 */
	public boolean adMobAdRequired = false;
	public int res_id_admob_banner;//Optional
	public boolean Item_Caller_Tune_Required = false;
	public int res_id_imgvw_callertune;
	public boolean bShowArtistName = false;

}
