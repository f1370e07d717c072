package com.brabelor.musiclib.v2.entity;

import android.graphics.Typeface;

/**
 * Settings for the paged song list: the screen, the pager, each page's layout and its list rows.
 * Unset ints stay 0.
 */
public class SongListPagerEnt {
	public int res_layout_songs_list_pager_screen;//Must
	public int res_layout_songs_pager_item;//Must
	public int res_id_vwpgrSongs;//Must
	public int res_layout_songs_pager_list_item;//Must
	public int res_id_rclvwSongs;//Must
	public String headerText;
	
	public int res_color_item_normal;//Must AlbumList Normal Color
	public int res_color_item_highlight;//Must AlbumList Highlighted Color
	public int res_drawable_list_play;//Must AlbumList Selected Right Icon
	public int res_drawable_list_pause;//Must AlbumList Selected Right Icon
	
	public int res_id_imgvwDownloadCancel;//Must ID of hidden download cancel button
	public int res_id_progBarDownload;//Must ID of download progress bar
	
	public boolean Typeface_Required = false;						
	public Typeface typeface;
	
	public boolean bShowAlbumName = false;
	/**
	 * Marked Must, but it already defaults to false, so it only needs setting to turn all caps on.
	 */
	public boolean setAllCaps=false;//Must	
	public boolean Exit_From_Here = false;
	
	/**
	 * Marked Must, but it already defaults to 10, so it only needs setting for another value.
	 */
	public int single_list_size=10;//Must
	
	public int res_id_txtvwPageIndicator;
	public int res_id_txtvwSongTitle;//Must
	public int res_id_txtvwSongArtist;
	
	/**
	 * Favourite, play/pause, ringtone, search and share each have a flag defaulting to false next
	 * to their ids.
	 */
	public boolean Favourite_Required=false;
	public int res_drawable_favourite_normal;
	public int res_drawable_favourite_selected;
	public int res_id_imgvwSongFavourite;
	
	public boolean Item_Play_Pause_Required = false;
	public int res_id_imgvwSongPlayPause;
	
	public boolean showAdOnSongListItemClicked = false;//Optional
	
	public boolean Item_Ringtone_Required = false;
	public int res_id_imgvwSongRingtone;//Optional
	
	public int res_id_imgvwSongDownload;//Optional
	
	public boolean Search_Required=false;
	public int res_id_imgvwSearchIcon;
	public int res_drawable_searchIcon;
	
	public boolean Item_Share_Required = false;
	public int res_id_imgvwSongShare;
	
	public int res_id_imgvwLeftArrow;
	public int res_id_imgvwRightArrow;
	
	public boolean bShowArtistName = false;
}
