/*
 * Splits the static song list alAudio into pages of ent.single_list_size rows, with one
 * RecyclerView per ViewPager page, a "current / total" indicator and arrow buttons that step
 * through the pages. initFragment must set songListPagerEnt, and onAttach must bind the BaseAct
 * host, before onCreateView copies the settings into ent. Each page's SongRowAdapter shows the
 * part of alAudio that starts at page * single_list_size. The adapter stays in rowAdapters while
 * its page is instantiated, so refresh can rebind every live page after a favourite is toggled.
 * Rows read the playing state from BaseAct's statics and the download state from its
 * downloadManager and progressMapBase.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;

import java.util.ArrayList;

/**
 * The songs of alAudio in pages of single_list_size rows, with a page indicator and arrows.
 */
public class SongListPagerFragment extends Fragment {
	public static SongListPagerEnt songListPagerEnt;
	/**
	 * Shared by every instance and compared by identity with BaseAct.alPlaying. A row is
	 * highlighted only while this very list object is the one playing.
	 */
	public static ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();

	BaseAct activity;
	SongListPagerEnt ent;
	ViewPager vwpgrSongs;
	TextView txtvwPageIndicator;
	DatabaseHelper_Favourites databaseHelper;
	/**
	 * Holds only the adapters of pages the ViewPager currently has instantiated, because
	 * destroyItem takes each one out again.
	 */
	final ArrayList<SongRowAdapter> rowAdapters = new ArrayList<SongRowAdapter>();

	public static void initFragment(SongListPagerEnt mSongListPagerEnt) {
		songListPagerEnt = mSongListPagerEnt;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseAct) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ent = songListPagerEnt;
		databaseHelper = new DatabaseHelper_Favourites(activity);
		View view = inflater.inflate(ent.res_layout_songs_list_pager_screen, container, false);
		vwpgrSongs = (ViewPager) view.findViewById(ent.res_id_vwpgrSongs);
		txtvwPageIndicator = (TextView) view.findViewById(ent.res_id_txtvwPageIndicator);
		vwpgrSongs.setAdapter(new SongsPagerAdapter());
		vwpgrSongs.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPageIndicator();
			}
		});
		view.findViewById(ent.res_id_imgvwLeftArrow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vwpgrSongs.setCurrentItem(vwpgrSongs.getCurrentItem() - 1);
			}
		});
		view.findViewById(ent.res_id_imgvwRightArrow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vwpgrSongs.setCurrentItem(vwpgrSongs.getCurrentItem() + 1);
			}
		});
		// Sets the first "1 / n" text, because no page-selected event fires for the first page.
		showPageIndicator();
		return view;
	}

	int getPageCount() {
		// Ceiling division with a floor of one page. For example, 25 songs at 10 per page give (25
		// + 9) / 10 = 3 pages, and an empty list still gives 1, so the indicator reads "1 / 1". A
		// single_list_size of 0 throws ArithmeticException.
		return Math.max(1, (alAudio.size() + ent.single_list_size - 1) / ent.single_list_size);
	}

	void showPageIndicator() {
		// Pager positions start at 0, so the first page shows as 1.
		txtvwPageIndicator.setText((vwpgrSongs.getCurrentItem() + 1) + " / " + getPageCount());
	}

	/**
	 * Rebinds the rows of live pages only. The pager adapter itself is not notified here, so the
	 * number of pages is not recomputed.
	 */
	public void refresh() {
		for (SongRowAdapter adapter : rowAdapters) {
			adapter.notifyDataSetChanged();
		}
	}

	class SongsPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return getPageCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int page) {
			View view = LayoutInflater.from(activity).inflate(ent.res_layout_songs_pager_item,
					container, false);
			RecyclerView rclvwSongs = (RecyclerView) view.findViewById(ent.res_id_rclvwSongs);
			rclvwSongs.setLayoutManager(new LinearLayoutManager(activity));
			// The offset is the index in alAudio of the page's first row. For example, page 2 at
			// 10 per page starts at song 20.
			SongRowAdapter adapter = new SongRowAdapter(page * ent.single_list_size);
			rclvwSongs.setAdapter(adapter);
			rowAdapters.add(adapter);
			// The tag lets destroyItem find this adapter and drop it from rowAdapters.
			view.setTag(adapter);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int page, Object object) {
			// remove(Object) matches by equals, which for these adapters is identity.
			rowAdapters.remove(((View) object).getTag());
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	class SongRowAdapter extends RecyclerView.Adapter<SongRowAdapter.ViewHolder> {
		final int iOffset;

		SongRowAdapter(int iOffset) {
			this.iOffset = iOffset;
		}

		@Override
		public int getItemCount() {
			// A full page, or whatever is left on the last page. For example, with 25 songs at 10
			// per page, offset 20 gives min(10, 5) = 5 rows. An offset past the end gives 0 rather
			// than a negative count.
			return Math.max(0, Math.min(ent.single_list_size, alAudio.size() - iOffset));
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
					ent.res_layout_songs_pager_list_item, parent, false));
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int row) {
			// The row index within the page plus the page offset gives the song's index in
			// alAudio. The click listeners below capture this index.
			final int position = iOffset + row;
			final AudioCls audio = alAudio.get(position);
			final String strSLink = audio.getStrSLink();
			holder.txtvwSongTitle.setText(audio.getStrTitle());
			holder.txtvwSongTitle.setAllCaps(ent.setAllCaps);
			// Album takes precedence over artist; when neither flag is set, the second line is
			// blank.
			String strSInfo = ent.bShowAlbumName ? audio.getStrAlbum()
					: ent.bShowArtistName ? audio.getStrArtist() : "";
			holder.txtvwSongArtist.setText(strSInfo);
			if (ent.Typeface_Required && ent.typeface != null) {
				holder.txtvwSongTitle.setTypeface(ent.typeface);
				holder.txtvwSongArtist.setTypeface(ent.typeface);
			}
			// A row is highlighted only when all of these hold: the favourites are not what is
			// playing, this same list object is playing, the position matches, and the player has
			// a data source.
			boolean bPlaying = FavouriteListActivity.FAVOURITE_LIST_ID == 0
					&& BaseAct.alPlaying == alAudio && BaseAct.iPosition == position
					&& BaseAct.mediaPlayer != null && BaseAct.mediaPlayer.getStrDataSoure() != null;
			int iColor = bPlaying ? ent.res_color_item_highlight : ent.res_color_item_normal;
			holder.txtvwSongTitle.setTextColor(iColor);
			holder.txtvwSongArtist.setTextColor(iColor);
			holder.imgvwSongPlayPause.setVisibility(ent.Item_Play_Pause_Required ? View.VISIBLE : View.GONE);

			// The download button shows only for INCOMPLETE, the cancel button for queued or
			// in-progress downloads, and the progress bar only while in progress. These use
			// INVISIBLE, which keeps their space in the row, while the optional play and favourite
			// buttons use GONE.
			Status status = activity.downloadManager.getStatus(strSLink);
			Integer iProgress = BaseAct.progressMapBase.get(strSLink);
			holder.imgvwSongDownload.setVisibility(status == Status.INCOMPLETE ? View.VISIBLE : View.INVISIBLE);
			holder.imgvwDownloadCancel.setVisibility(status == Status.IN_QUEUE
					|| status == Status.IN_PROGRESS ? View.VISIBLE : View.INVISIBLE);
			holder.progBarDownload.setVisibility(status == Status.IN_PROGRESS ? View.VISIBLE : View.INVISIBLE);
			// Progress falls back to 0 when progressMapBase has no entry for this link.
			holder.progBarDownload.setProgress(iProgress != null ? iProgress : 0);

			holder.imgvwSongFavourite.setVisibility(ent.Favourite_Required ? View.VISIBLE : View.GONE);
			// The song counts as a favourite when the database holds an entry for its link.
			holder.imgvwSongFavourite.setImageResource(databaseHelper.getSong(strSLink) != null
					? ent.res_drawable_favourite_selected : ent.res_drawable_favourite_normal);

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets the flag that FavouriteListFragment sets to 1, so highlighting
					// follows this list again.
					FavouriteListActivity.FAVOURITE_LIST_ID = 0;
					activity.playSong(alAudio, position);
				}
			});
			holder.imgvwSongFavourite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the favourite by checking whether the song is in the database.
					// refresh then rebinds every live page, so the icon also updates on rows bound
					// elsewhere.
					if (databaseHelper.getSong(strSLink) != null) {
						databaseHelper.removeSong(strSLink);
					} else {
						databaseHelper.addSong(audio);
					}
					refresh();
				}
			});
			holder.imgvwSongDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.downloadManager.download(strSLink);
				}
			});
			holder.imgvwDownloadCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.downloadManager.cancel(strSLink);
				}
			});
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			TextView txtvwSongTitle, txtvwSongArtist;
			ImageView imgvwSongPlayPause, imgvwSongDownload, imgvwDownloadCancel, imgvwSongFavourite;
			ProgressBar progBarDownload;

			ViewHolder(View view) {
				super(view);
				// Every view is looked up by an ID from the settings. An ID that is missing from
				// the row layout leaves its field null, and binding that row then throws.
				txtvwSongTitle = (TextView) view.findViewById(ent.res_id_txtvwSongTitle);
				txtvwSongArtist = (TextView) view.findViewById(ent.res_id_txtvwSongArtist);
				imgvwSongPlayPause = (ImageView) view.findViewById(ent.res_id_imgvwSongPlayPause);
				imgvwSongDownload = (ImageView) view.findViewById(ent.res_id_imgvwSongDownload);
				imgvwDownloadCancel = (ImageView) view.findViewById(ent.res_id_imgvwDownloadCancel);
				imgvwSongFavourite = (ImageView) view.findViewById(ent.res_id_imgvwSongFavourite);
				progBarDownload = (ProgressBar) view.findViewById(ent.res_id_progBarDownload);
			}
		}
	}
}
