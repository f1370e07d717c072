package com.brabelor.musiclib;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that remembers the data source it was given.
 */
public class SongPlayer extends MediaPlayer {
	private String strDataSource;

	@Override
	public void setDataSource(String path) throws IOException {
		super.setDataSource(path);
		strDataSource = path;
	}

	@Override
	public void reset() {
		super.reset();
		strDataSource = null;
	}

	public String getStrDataSoure() {
		return strDataSource;
	}
}
