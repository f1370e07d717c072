package com.brabelor.musiclib.utilities;

import android.util.Log;

import unnamed.FeatureFlags;

/**
 * Debug logging that stays quiet unless FeatureFlags.debugEnabled is set.
 */
public class MyLog {

	public static void d(String tag, String msg) {
		if (FeatureFlags.debugEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (FeatureFlags.debugEnabled) {
			Log.w(tag, msg);
		}
	}
}
