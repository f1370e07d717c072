package com.brabelor.musiclib.helper;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

/**
 * The controls of a list row: the song rows' download, cancel, favourite, play and ringtone
 * icons, and the video and wallpaper rows' download, cancel, play and share icons.
 */
public interface ItemControlListener {
	void onItemDownloadClicked(int position, String strSLink);

	void onItemCancelled(int position, String strSLink);

	void onItemFavouriteClicked(int position, ArrayList<AudioCls> alAudio);

	void onItemPlayPauseClicked(int position, String strSLink);

	void onItemRingtoneClicked(int position, String strSLink);

	/** item is the row's VideoCls or WallpapersCls */
	void onDownloadItemButtonClick(int position, Object item);

	void onDownloadCancelClick(int position, Object item);

	void onPlayItemButtonClick(int position, String strVLink);

	void onShareItemButtonClick(int position);
}
