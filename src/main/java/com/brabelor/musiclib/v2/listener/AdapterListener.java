package com.brabelor.musiclib.v2.listener;

/**
 * Handed to FavouriteRVListAdapter.setAdapterListener; the adapter calls nothing on it.
 */
public interface AdapterListener {
}
