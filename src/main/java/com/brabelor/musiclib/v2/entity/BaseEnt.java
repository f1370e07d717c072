package com.brabelor.musiclib.v2.entity;

/**
 * Settings for the main screen (BaseAct): its layout, header bar, player bar, share texts,
 * notification and more-apps carousel. Unset ints stay 0.
 */
public class BaseEnt {
	public int res_layout_base_screen;//Must
	public String strBaseTitle;
	public int res_drawable_base_logo;
	public int res_id_toolbar;//Must
	public int res_drawable_menu_icon;//Must
	public int res_id_txtvwHeaderTitle;//Must
	public int action_bar_color;
	public int res_id_frmlayMainLayout;//Must
	public int res_id_adview;

	public int res_id_txtvwSongTitle;//Must
	public int res_id_imgvwPlayPause;//Must
	public int res_drawable_playIcon;//Must
	public int res_drawable_pauseIcon;//Must
	public int res_id_seekbar;//Must
	public int res_id_txtvwCurrTime;//Must
	public int res_id_txtvwTotalTime;//Must
	public int res_id_imgvwDownload;
	public int res_id_imgvwNext;//Must
	public int res_id_imgvwPrev;//Must

	public boolean Share_Required = false;
	public int res_id_imgvwShare;
	public String EXTRA_SUBJECT, EXTRA_TEXT, EXTRA_TITLE, SHARE_TYPE, CHOOSER_TITLE;

	public boolean Admob_Banner_Required = false;
	public boolean Song_Notification_Required = false;
	public NotificationEnt notificationEnt;

	public boolean Song_Repeat_Required = false;
	public int res_id_imgvwRepeat;
	public int res_drawable_repeatOff, res_drawable_repeatOne, res_drawable_repeatAll;

	public boolean Exit_From_Here = false;

	public boolean More_Apps_Corousel_Required = false;
	public int res_id_rclvwMoreApps;
	public int res_id_relativelayoutMoreappsbtn;
	public int res_layout_more_apps_item;
	public int res_id_imgvwMoreAppsIcon;
}
