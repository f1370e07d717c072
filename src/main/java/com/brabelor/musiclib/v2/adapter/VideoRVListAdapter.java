/*
 * Binds a list of VideoCls items to recycled rows whose layout and view ids are all read from the
 * VideoListEnt passed in. For each row, onBindViewHolder hooks a whole-row click to
 * OnRVItemClickListener. It then calls updateVideoControls, which fills the title, subtitle and
 * thumbnail and asks the DownloadManager for the status of the item's video link to choose which
 * download, cancel, play and progress views are visible. Progress numbers come from the static
 * BaseAct.progressMapBase, keyed by the same link and readable from other classes. Button clicks
 * go to the ItemControlListener together with the item or its link.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class VideoRVListAdapter extends
		RecyclerView.Adapter<VideoRVListAdapter.ViewHolder> {

	/**
	 * Supplies the item layout, every view id and the album-or-artist choice; it is read when
	 * inflating, when building holders and when binding.
	 */
	VideoListEnt videoListEnt;

	Context context;

	DownloadManager downloadManager;
	ItemControlListener itemControlListener;

	ImageLoader_new imageLoader_new;
	Utilities mUtilities;

	OnRVItemClickListener itemClickListener;

	/**
	 * Backing data: a null list gives a count of zero, and the positions passed to bind index
	 * straight into it.
	 */
	ArrayList<VideoCls> alVideo;

	public VideoRVListAdapter(Context context, VideoListEnt videoListEnt,
			ArrayList<VideoCls> alVideo, DownloadManager downloadManager,
			ItemControlListener itemControlListener,
			OnRVItemClickListener itemClickListener) {
		this.context = context;
		this.videoListEnt = videoListEnt;
		this.alVideo = alVideo;
		this.downloadManager = downloadManager;
		this.itemControlListener = itemControlListener;
		this.itemClickListener = itemClickListener;
		imageLoader_new = new ImageLoader_new(this.context);
		mUtilities = new Utilities(this.context);
	}

	@Override
	public int getItemCount() {
		return alVideo != null ? alVideo.size() : 0;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// The listener captures the position given at bind time, so a row reports the index it had
		// when it was last bound.
		holder.itemView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				itemClickListener.onRVItemClick(position);
			}
		});

		updateVideoControls(holder, position);
	}

	private void updateVideoControls(final ViewHolder holder, final int position) {
		// The video link is the key for both the download status and the progress lookups, and it
		// is also the value handed to the play callback.
		final String strVLink = alVideo.get(position).getStrVLink();

		DownloadManager.Status status = downloadManager.getStatus(strVLink);
		holder.txtvwVideoTitle.setText(alVideo.get(position).getStrTitle());

		// With bShowAlbumName set, the second line shows the album; otherwise it shows the artist.
		if (videoListEnt.bShowAlbumName)
			holder.txtvwVideoArtist.setText(alVideo.get(position)
					.getStrAlbum());
		else
			holder.txtvwVideoArtist.setText(alVideo.get(position)
					.getStrArtist());
		// Cleared on every bind so that a recycled row does not keep the percentage of the item it
		// showed before.
		holder.txtvwDownloadPercent.setText("");

		String strTlink = alVideo.get(position).getStrTlink();
		// Null or empty thumbnail links load nothing; null cancels the holder's earlier load and
		// clears the image view.
		if (strTlink != null && !"".equals(strTlink)) {
			imageLoader_new.DisplayImage(strTlink, holder.imgvwVideoThumb);
		} else {
			imageLoader_new.DisplayImage(null, holder.imgvwVideoThumb);
		}
		// Before the row has been laid out, getHeight() returns 0, which sets no minimum.
		holder.progBarDownload.setMinimumHeight(holder.frmlayVideoItem.getHeight());
		// COMPLETE shows only play, INCOMPLETE shows only download, and IN_QUEUE shows only
		// cancel; a status matching none of the four checks changes no visibility.
		if (status == DownloadManager.Status.COMPLETE) {
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
			holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);

			holder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
			holder.imgvwVideoPlay.setVisibility(View.VISIBLE);
		}
		if (status == DownloadManager.Status.INCOMPLETE) {
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
			holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);

			holder.imgvwVideoDownload.setVisibility(View.VISIBLE);
			holder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
		}
		if (status == DownloadManager.Status.IN_QUEUE) {
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
			holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);

			holder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
			holder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
		}
		if (status == DownloadManager.Status.IN_PROGRESS) {
			holder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
			holder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
			// A missing entry hides the bar, percent and cancel. An entry of 0 to 99 shows all
			// three, e.g. 42 sets the bar to 42 and the text to "42%". Any other value hides the
			// bar and percent but keeps cancel.
			if (BaseAct.progressMapBase.containsKey(strVLink)) {
				int progress = BaseAct.progressMapBase.get(strVLink);

				if (progress >= 0 && progress < 100) {
					holder.progBarDownload.setVisibility(View.VISIBLE);
					holder.progBarDownload.setProgress(progress);

					holder.txtvwDownloadPercent.setVisibility(View.VISIBLE);
					holder.txtvwDownloadPercent.setText("" + progress + "%");
					holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				} else {
					holder.progBarDownload.setVisibility(View.INVISIBLE);

					holder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
					holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				}
			} else {
				holder.progBarDownload.setVisibility(View.INVISIBLE);

				holder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
				holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			}
		}

		// Download and cancel report the holder's current layout position alongside the item
		// fetched with the bind-time position.
		holder.imgvwVideoDownload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				itemControlListener.onDownloadItemButtonClick(
						holder.getLayoutPosition(), alVideo.get(position));

			}
		});

		holder.imgvwDownloadCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				itemControlListener.onDownloadCancelClick(
						holder.getLayoutPosition(), alVideo.get(position));
			}
		});

		holder.imgvwVideoPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Play receives the bind-time position and the video link rather than the item.
				itemControlListener.onPlayItemButtonClick(position, strVLink);
			}
		});

		// findViewById gives null when the item layout lacks the share id, so the share listener
		// is set only when that view exists.
		if (holder.imgvwVideoShare != null) {
			holder.imgvwVideoShare.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					itemControlListener.onShareItemButtonClick(position);
				}
			});
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated against the parent without attaching to it, because RecyclerView
		// adds the view itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				videoListEnt.res_layout_video_list_item, parent, false);

		return new ViewHolder(v);
	}

	/**
	 * Non-static so that its constructor can read view ids from the adapter's videoListEnt; it can
	 * only be built through an adapter instance.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		TextView txtvwVideoTitle;
		TextView txtvwVideoArtist;
		ImageView imgvwVideoDownload;
		ImageView imgvwDownloadCancel;
		ImageView imgvwVideoPlay;
		ImageView imgvwVideoShare;

		ImageView imgvwVideoThumb;
		ProgressBar progBarDownload;
		TextView txtvwDownloadPercent;
		FrameLayout frmlayVideoItem;

		/**
		 * Views whose ids the layout lacks come back null; only the share view is null-checked at
		 * bind time.
		 */
		public ViewHolder(View v) {
			super(v);

			txtvwVideoTitle = (TextView) v
					.findViewById(videoListEnt.res_id_txtvwVideoTitle);
			txtvwVideoArtist = (TextView) v
					.findViewById(videoListEnt.res_id_txtvwVideoArtist);
			imgvwVideoDownload = (ImageView) v
					.findViewById(videoListEnt.res_id_imgvwVideoDownload);
			imgvwDownloadCancel = (ImageView) v
					.findViewById(videoListEnt.res_id_imgvwDownloadCancel);
			imgvwVideoPlay = (ImageView) v
					.findViewById(videoListEnt.res_id_imgvwVideoPlay);

			imgvwVideoShare = (ImageView) v
					.findViewById(videoListEnt.res_id_imgvwVideoShare);

			imgvwVideoThumb = (ImageView) v
					.findViewById(videoListEnt.res_id_imgvwVideoThumb);
			progBarDownload = (ProgressBar) v
					.findViewById(videoListEnt.res_id_progBarDownload);
			txtvwDownloadPercent = (TextView) v
					.findViewById(videoListEnt.res_id_txtvwDownloadPercent);
			frmlayVideoItem = (FrameLayout) v
					.findViewById(videoListEnt.res_id_frmlayVideoItem);
		}

	}
}
