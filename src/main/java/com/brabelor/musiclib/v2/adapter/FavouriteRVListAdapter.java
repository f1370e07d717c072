/*
 * Binds a list of favourite songs to recycler rows whose layout, view ids, colours, drawables and
 * optional controls all come from the FavouriteListEnt passed in. Each bind looks up the song's
 * download status in the DownloadManager by its link, then sets the download, cancel, progress,
 * play/pause, favourite and ringtone controls to match, reading download progress and playback
 * state from static fields of BaseAct. Clicks are not handled here: row taps go to the
 * OnRVItemClickListener and control taps go to the ItemControlListener, each with the row
 * position. Call setTypeface before rows bind if the custom font should apply.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.listener.AdapterListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class FavouriteRVListAdapter extends
		RecyclerView.Adapter<FavouriteRVListAdapter.ViewHolder>

{

	Context context;
	FavouriteListEnt favouriteListEnt;
	/**
	 * The caller's list is kept by reference; item count and every bind read it by position, so
	 * the adapter must be notified after the caller changes it.
	 */
	ArrayList<AudioCls> alAudio;
	OnRVItemClickListener itemClickListener;
	ItemControlListener itemControlListener;
	DownloadManager downloadManager;
	Utilities mUtilities;
	/**
	 * Queried on every bind to tell whether the song's link is saved as a favourite.
	 */
	DatabaseHelper_Favourites databaseHelper;
	AdapterListener adapterListener;
	/**
	 * Null until setTypeface is called; while null, rows keep the font from the layout.
	 */
	private Typeface typeface;

	/**
	 * Keeps references to the list and listeners, and builds the Utilities and favourites database
	 * helper from the given context.
	 */
	public FavouriteRVListAdapter(Context context,
			FavouriteListEnt favouriteListEnt, ArrayList<AudioCls> alAudio,
			DownloadManager downloadManager,
			OnRVItemClickListener itemClickListener,
			ItemControlListener itemControlListener) {
		this.context = context;
		this.favouriteListEnt = favouriteListEnt;
		this.alAudio = alAudio;
		this.itemClickListener = itemClickListener;
		this.itemControlListener = itemControlListener;
		this.downloadManager = downloadManager;

		mUtilities = new Utilities(context);
		databaseHelper = new DatabaseHelper_Favourites(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates the entity's layout id with the parent's context; attachToRoot is false because
		// the RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				favouriteListEnt.res_layout_favourite_list_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		// The listener captures the position at bind time, so a tap reports the index the row had
		// when it was last bound.
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemClickListener.onRVItemClick(position);
			}
		});

		updateSongControls(holder, position);
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows instead of throwing.
		return alAudio != null ? alAudio.size() : 0;
	}

	/**
	 * Each control is looked up once by the id the entity supplies; a layout without one of those
	 * ids leaves that field null.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView txtvwSongTitle;
		public TextView txtvwSongArtist;
		public ImageView imgvwSongPlayPause;
		public ProgressBar progBarDownload;
		public ImageView imgvwSongDownload;
		public ImageView imgvwDownloadCancel;
		public ImageView imgvwSetRingtone;
		public ImageView imgvwSongFavourite, imgvwCallerTune;

		public ViewHolder(View convertView) {
			super(convertView);
			txtvwSongTitle = (TextView) convertView
					.findViewById(favouriteListEnt.res_id_txtvwSongTitle);
			txtvwSongArtist = (TextView) convertView
					.findViewById(favouriteListEnt.res_id_txtvwSongArtist);
			imgvwSongPlayPause = (ImageView) convertView
					.findViewById(favouriteListEnt.res_id_imgvwSongPlayPause);
			progBarDownload = (ProgressBar) convertView
					.findViewById(favouriteListEnt.res_id_progBarDownload);

			imgvwSongDownload = (ImageView) convertView
					.findViewById(favouriteListEnt.res_id_imgvwSongDownload);
			imgvwDownloadCancel = (ImageView) convertView
					.findViewById(favouriteListEnt.res_id_imgvwDownloadCancel);
			imgvwSetRingtone = (ImageView) convertView
					.findViewById(favouriteListEnt.res_id_imgvwRingtone);
			imgvwSongFavourite = (ImageView) convertView
					.findViewById(favouriteListEnt.res_id_imgvwSongFavourite);
			imgvwCallerTune = (ImageView) convertView
					.findViewById(favouriteListEnt.res_id_imgvw_callertune);

		}

	}

	/**
	 * Sets every control of a row from the song's download status and the player state. Holders
	 * are recycled, so each branch sets visibility explicitly rather than relying on layout
	 * defaults; for example, a COMPLETE row hides the progress bar, cancel and download icons that
	 * an earlier IN_PROGRESS song left visible.
	 */
	private void updateSongControls(final ViewHolder holder, final int position) {
		final String strSLink = alAudio.get(position).getStrSLink();
		// The link is the key shared by download status, progress and favourites lookups.
		Status status = downloadManager.getStatus(strSLink);

		// typeface
		if (favouriteListEnt.Typeface_Required && typeface != null) {
			holder.txtvwSongTitle.setTypeface(typeface);
			holder.txtvwSongArtist.setTypeface(typeface);
		}

		// set song title
		holder.txtvwSongTitle.setText(alAudio.get(position).getStrTitle());

		// set song info
		String strSInfo = "";
		// Album name wins over artist name when both flags are on; with neither flag, the info
		// line stays empty and is hidden below.
		if (favouriteListEnt.bShowAlbumName) {
			strSInfo = alAudio.get(position).getStrAlbum();
		} else if (favouriteListEnt.bShowArtistName) {
			strSInfo = alAudio.get(position).getStrArtist();
		}
		holder.txtvwSongArtist.setText(strSInfo);
		holder.txtvwSongArtist
				.setTextColor(favouriteListEnt.res_color_item_normal);

		// A null or empty info string sets the second line to GONE, so the title takes its space.
		if (strSInfo == null || strSInfo.equalsIgnoreCase("")) {
			holder.txtvwSongArtist.setVisibility(View.GONE);
		} else {
			holder.txtvwSongArtist.setVisibility(View.VISIBLE);
		}

		// Both colours start as normal here; the playback check further down may switch them to
		// the highlight colour.
		holder.txtvwSongTitle
				.setTextColor(favouriteListEnt.res_color_item_normal);

		// show
		if (status == Status.COMPLETE) {
			if (favouriteListEnt.Item_Play_Pause_Required) {
				holder.imgvwSongPlayPause.setVisibility(View.VISIBLE);
			}
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
		} else {
			if (favouriteListEnt.Item_Play_Pause_Required) {
				if (favouriteListEnt.Show_Play_After_Download) {
					holder.imgvwSongPlayPause.setVisibility(View.INVISIBLE);
				} else {
					holder.imgvwSongPlayPause.setVisibility(View.VISIBLE);
				}
			}
		}

		// Show download button only if download is incomplete
		if (status == Status.INCOMPLETE) {
			holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.progBarDownload.setProgress(0);
			holder.imgvwSongDownload.setVisibility(View.VISIBLE);
		}

		// Queued songs show cancel in place of download, but only when the entity enables download
		// controls.
		if (status == Status.IN_QUEUE) {
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.progBarDownload.setProgress(0);
			if (favouriteListEnt.Item_Download_Required) {
				holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			}
		}

		// Show progress if download is in progress
		if (status == Status.IN_PROGRESS) {
			holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			if (BaseAct.progressMapBase.containsKey(strSLink)) {
				int iProgress = BaseAct.progressMapBase.get(strSLink);
				if (iProgress < 0 || iProgress >= 100) {
					holder.progBarDownload.setVisibility(View.INVISIBLE);
					holder.progBarDownload.setProgress(0);
					holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				} else {
					holder.progBarDownload.setVisibility(View.VISIBLE);
					holder.progBarDownload.setIndeterminate(false);
					holder.progBarDownload.setProgress(iProgress);
					holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				}
				if (favouriteListEnt.Item_Download_Required) {
					holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
				}

			} else {
				holder.progBarDownload.setVisibility(View.INVISIBLE);
				holder.progBarDownload.setProgress(0);
				holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			}
		}

		// Listeners are reattached on every bind so they capture this row's position and holder.
		if (favouriteListEnt.Item_Download_Required) {
			// Click to download the selected song
			holder.imgvwSongDownload
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							itemControlListener.onItemDownloadClicked(position,
									alAudio.get(position).getStrSLink());

							// The row switches straight to the queued look, with cancel shown and
							// download hidden, without waiting for a rebind.
							holder.progBarDownload.setVisibility(View.INVISIBLE);
							holder.progBarDownload.setProgress(0);
							holder.progBarDownload.setIndeterminate(true);
							holder.imgvwDownloadCancel
									.setVisibility(View.VISIBLE);
							holder.itemView.setEnabled(true);
							holder.imgvwSongDownload
									.setVisibility(View.INVISIBLE);

						}
					});

			// Click to cancel download
			holder.imgvwDownloadCancel
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Cancel restores the download icon and empties the progress bar
							// locally; the listener handles the download manager side.
							itemControlListener.onItemCancelled(position,
									alAudio.get(position).getStrSLink());

							holder.imgvwDownloadCancel
									.setVisibility(View.INVISIBLE);
							holder.progBarDownload.setVisibility(View.INVISIBLE);
							if (favouriteListEnt.Item_Download_Required) {
								holder.imgvwSongDownload
										.setVisibility(View.VISIBLE);
							}
							holder.progBarDownload.setProgress(0);

						}
					});
		}

		// Item downloading
		if (status == Status.IN_QUEUE) {
			if (favouriteListEnt.Item_Download_Required) {
				holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			}
		}

		// Highlighting needs all of the following: the player is playing, BaseAct.iPosition equals
		// this row, FAVOURITE_LIST_ID is 1, and the current title matches this song's title,
		// ignoring case. Any other case while playing uses the normal colour. When the player is
		// not playing, the colours set above stay.
		if (BaseAct.mediaPlayer != null) {
			if (BaseAct.mediaPlayer.isPlaying()) {
				if (BaseAct.iPosition == position) {
					// playlist check
					if (FavouriteListActivity.FAVOURITE_LIST_ID == 1) {
						if (BaseAct.strSongTitle.equalsIgnoreCase(alAudio.get(
								position).getStrTitle())) {
							holder.txtvwSongTitle
									.setTextColor(favouriteListEnt.res_color_item_highlight);
							holder.txtvwSongArtist
									.setTextColor(favouriteListEnt.res_color_item_highlight);
						} else {
							holder.txtvwSongTitle
									.setTextColor(favouriteListEnt.res_color_item_normal);
							holder.txtvwSongArtist
									.setTextColor(favouriteListEnt.res_color_item_normal);
						}

					} else {
						holder.txtvwSongTitle
								.setTextColor(favouriteListEnt.res_color_item_normal);
						holder.txtvwSongArtist
								.setTextColor(favouriteListEnt.res_color_item_normal);
					}
				} else {
					holder.txtvwSongTitle
							.setTextColor(favouriteListEnt.res_color_item_normal);
					holder.txtvwSongArtist
							.setTextColor(favouriteListEnt.res_color_item_normal);
				}

			} else {
				if (BaseAct.bSongPaused) {
				} else {
				}
			}
		}

		// Set song favourite
		if (favouriteListEnt.Item_Favourite_Required) {
			holder.imgvwSongFavourite.setVisibility(View.VISIBLE);
			// A non-null lookup by link means the song is stored as a favourite, which selects the
			// selected drawable.
			if (databaseHelper.getSong(alAudio.get(position).getStrSLink()) != null) {
				holder.imgvwSongFavourite
						.setImageResource(favouriteListEnt.res_drawable_favourite_selected);
			} else {
				holder.imgvwSongFavourite
						.setImageResource(favouriteListEnt.res_drawable_favourite_normal);
			}

			holder.imgvwSongFavourite
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Passes the whole list together with the position rather than a
							// single link.
							itemControlListener.onItemFavouriteClicked(
									position, alAudio);
						}
					});
		}

		if (favouriteListEnt.Item_Play_Pause_Required) {
			holder.imgvwSongPlayPause
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							itemControlListener.onItemPlayPauseClicked(
									position, strSLink);
						}
					});

			/* Set image resource play pause */
			if (BaseAct.mediaPlayer != null) {
				if (BaseAct.mediaPlayer.isPlaying()) {
					if (strSLink
							.equalsIgnoreCase(BaseAct.mediaPlayer
									.getStrDataSoure())) {
						holder.imgvwSongPlayPause
								.setImageResource(favouriteListEnt.res_drawable_list_pause);
					} else {
						holder.imgvwSongPlayPause
								.setImageResource(favouriteListEnt.res_drawable_list_play);
					}
				} else {
					holder.imgvwSongPlayPause
							.setImageResource(favouriteListEnt.res_drawable_list_play);
				}
			}
		}

		// The ringtone control is shown only for fully downloaded songs.
		if (favouriteListEnt.Item_Ringtone_Required) {
			if (status == Status.COMPLETE) {
				holder.imgvwSetRingtone.setVisibility(View.VISIBLE);
			} else {
				holder.imgvwSetRingtone.setVisibility(View.INVISIBLE);
			}

			holder.imgvwSetRingtone
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							itemControlListener.onItemRingtoneClicked(position,
									strSLink);
						}
					});
		}

		// Set ringtone options
		if (favouriteListEnt.Item_Ringtone_Required) {
			if (status == Status.COMPLETE) {
				holder.imgvwSetRingtone.setVisibility(View.VISIBLE);
			} else {
				holder.imgvwSetRingtone.setVisibility(View.INVISIBLE);
			}

			holder.imgvwSetRingtone
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							itemControlListener.onItemRingtoneClicked(position,
									strSLink);
						}
					});
		}
	}

	public void setAdapterListener(AdapterListener adapterListener) {
		this.adapterListener = adapterListener;
	}

	/**
	 * Affects rows bound afterwards; rows already on screen need notifyDataSetChanged to be
	 * restyled.
	 */
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

}
