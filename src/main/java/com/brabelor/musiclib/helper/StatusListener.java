package com.brabelor.musiclib.helper;

/**
 * Handed to PicassoHelper.setStatusListener; the helper calls nothing on it.
 */
public interface StatusListener {
}
