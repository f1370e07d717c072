package com.brabelor.musiclib.v2.fragment;

import android.support.v4.app.Fragment;

import com.brabelor.musiclib.v2.entity.SongListEnt;

/**
 * Holds the settings of the plain song list screen.
 */
public class SongListFragment extends Fragment {
	public static SongListEnt songListEnt;

	public static void initFragment(SongListEnt mSongListEnt) {
		songListEnt = mSongListEnt;
	}
}
