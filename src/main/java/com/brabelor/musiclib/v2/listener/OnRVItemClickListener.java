package com.brabelor.musiclib.v2.listener;

/**
 * Told the position of a RecyclerView row that was tapped.
 */
public interface OnRVItemClickListener {
	void onRVItemClick(int position);
}
