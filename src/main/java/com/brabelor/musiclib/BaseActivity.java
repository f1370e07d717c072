package com.brabelor.musiclib;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the library's screens. The player and its notification are shared by every screen, so
 * they are static here.
 */
public class BaseActivity extends FragmentActivity {
	public static final String[] StreamingQualityOptionsItems = { "2G/EDGE", "3G/Wi-Fi", "HIGH" };
	public static int iNotificationID = 1001;
	public static SongPlayer mediaPlayer;
}
