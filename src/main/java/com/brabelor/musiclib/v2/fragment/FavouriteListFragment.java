/*
 * Shows the favourite songs stored by DatabaseHelper_Favourites in a RecyclerView and sends row
 * actions back to the hosting BaseAct. Its settings come from the static favouriteListEnt, which
 * initFavouriteListFragment must set before onCreateView runs. onAttach must also bind the host
 * first, because onCreateView hands the host and its downloadManager to the adapter. A row tap
 * plays this list through activity.playSong after setting FAVOURITE_LIST_ID to 1. Download buttons
 * go to the shared download manager, and the favourite button removes the song from the database
 * and from the list the adapter passes.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.adapter.FavouriteRVListAdapter;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

/**
 * The favourite songs from the database; they play as their own list.
 */
public class FavouriteListFragment extends Fragment implements OnRVItemClickListener,
		ItemControlListener {
	/**
	 * Static, so it is shared by every instance. If it is still null, onCreateView throws a
	 * NullPointerException on its first field access.
	 */
	public static FavouriteListEnt favouriteListEnt;

	BaseAct activity;
	DatabaseHelper_Favourites databaseHelper;
	ArrayList<AudioCls> alFavourites;
	FavouriteRVListAdapter adapter;

	public static void initFavouriteListFragment(FavouriteListEnt mFavouriteListEnt) {
		favouriteListEnt = mFavouriteListEnt;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a BaseAct.
		this.activity = (BaseAct) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(favouriteListEnt.res_layout_favourite_list_screen, container, false);
		databaseHelper = new DatabaseHelper_Favourites(activity);
		// Loaded only when the view is created. refresh only rebinds rows, so songs added to the
		// database elsewhere appear only after the view is built again.
		alFavourites = databaseHelper.getAllSongs();
		adapter = new FavouriteRVListAdapter(activity, favouriteListEnt, alFavourites,
				activity.downloadManager, this, this);
		RecyclerView rclvwFavouriteSongs = (RecyclerView) view
				.findViewById(favouriteListEnt.res_id_rclvwFavouriteSongs);
		rclvwFavouriteSongs.setLayoutManager(new LinearLayoutManager(activity));
		rclvwFavouriteSongs.setAdapter(adapter);
		showIfEmpty();
		return view;
	}

	void showIfEmpty() {
		if (alFavourites.isEmpty()) {
			new Utilities(activity).showToast(AppConstants.FavouritesNotAvailable);
		}
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRVItemClick(int position) {
		// Marks the favourites as the list being played. SongListPagerFragment highlights its
		// playing row only while this flag is 0.
		FavouriteListActivity.FAVOURITE_LIST_ID = 1;
		activity.playSong(alFavourites, position);
	}

	@Override
	public void onItemPlayPauseClicked(int position, String strSLink) {
		onRVItemClick(position);
	}

	@Override
	public void onItemFavouriteClicked(int position, ArrayList<AudioCls> alAudio) {
		// The database entry is keyed by the song's link. It is deleted before the list entry is
		// removed, so that position still points at the same song.
		databaseHelper.removeSong(alAudio.get(position).getStrSLink());
		alAudio.remove(position);
		refresh();
		// Removing the last favourite shows the "not available" toast again.
		showIfEmpty();
	}

	@Override
	public void onItemDownloadClicked(int position, String strSLink) {
		activity.downloadManager.download(strSLink);
	}

	@Override
	public void onItemCancelled(int position, String strSLink) {
		activity.downloadManager.cancel(strSLink);
	}

	@Override
	public void onItemRingtoneClicked(int position, String strSLink) {
	}

	@Override
	public void onDownloadItemButtonClick(int position, Object item) {
	}

	@Override
	public void onDownloadCancelClick(int position, Object item) {
	}

	@Override
	public void onPlayItemButtonClick(int position, String strVLink) {
	}

	@Override
	public void onShareItemButtonClick(int position) {
	}
}
