package com.brabelor.musiclib.v2.entity;

/**
 * Settings for a video list's rows. Unset ints stay 0.
 */
public class VideoListEnt {
	public int res_layout_video_list_item;//Must
	public int res_id_frmlayVideoItem;//Must
	public int res_id_imgvwVideoThumb;//Must
	public int res_id_txtvwVideoTitle;//Must
	public int res_id_txtvwVideoArtist;//Must
	public int res_id_txtvwDownloadPercent;//Must
	public int res_id_progBarDownload;//Must
	public int res_id_imgvwVideoDownload;//Must
	public int res_id_imgvwDownloadCancel;//Must
	public int res_id_imgvwVideoPlay;//Must
	public int res_id_imgvwVideoShare;//Optional
	public boolean bShowAlbumName = false;
}
