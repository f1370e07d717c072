package com.brabelor.musiclib.v2.entity;

/**
 * Settings for a wallpaper grid's cells. Unset ints stay 0.
 */
public class WallpaperGridEnt {
	public int res_layout_wallpaper_grid_item;//Must
	public int res_id_imgvwWallpaperThumb;//Must
	public int res_id_imgvwWallpaperDownload;//Must
	public int res_id_progBarDownload;//Must
}
