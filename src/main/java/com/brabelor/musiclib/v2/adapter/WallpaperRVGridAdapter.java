/*
 * Binds a list of WallpapersCls items to grid cells whose layout and view ids come from the
 * WallpaperGridEnt. Each bind sets a whole-cell click for OnRVItemClickListener, loads the
 * wallpaper link as the thumbnail and wires the download icon to ItemControlListener. It then uses
 * the DownloadManager status for that same link to show or hide the download icon and progress
 * bar. Percentages come from the static BaseAct.progressMapBase, keyed by the wallpaper link.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class WallpaperRVGridAdapter extends
		RecyclerView.Adapter<WallpaperRVGridAdapter.ViewHolder> {

	WallpaperGridEnt wallpaperGridEnt;
	Context context;

	DownloadManager downloadManager;
	ItemControlListener itemControlListener;

	ImageLoader_new imageLoader_new;
	Utilities mUtilities;

	OnRVItemClickListener itemClickListener;

	ArrayList<WallpapersCls> alWallpaper;

	/**
	 * Takes the list before the entity, which is the reverse of the order VideoRVListAdapter uses.
	 */
	public WallpaperRVGridAdapter(Context context,
			ArrayList<WallpapersCls> alWallpaper,
			WallpaperGridEnt wallpaperGridEnt,
			DownloadManager downloadManager,
			ItemControlListener itemControlListener,
			OnRVItemClickListener itemClickListener) {
		this.context = context;
		this.alWallpaper = alWallpaper;
		this.wallpaperGridEnt = wallpaperGridEnt;
		this.downloadManager = downloadManager;
		this.itemControlListener = itemControlListener;
		this.itemClickListener = itemClickListener;
		imageLoader_new = new ImageLoader_new(this.context);
		mUtilities = new Utilities(this.context);

	}

	// Converts a percentage into degrees of a circle
	public int getCircleProgress(int progress) {
		// Multiplying before dividing keeps the fraction in int arithmetic: 50 gives 180, 100
		// gives 360, and 33 gives 1188 / 10, truncated to 118.
		return (progress * 36) / 10;
	}

	@Override
	public int getItemCount() {
		// A null list reports zero items.
		return alWallpaper != null ? alWallpaper.size() : 0;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// Captures the bind-time position, so the callback gets the index the cell had when it was
		// last bound.
		holder.itemView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				itemClickListener.onRVItemClick(position);
			}
		});
		// The wallpaper link itself is loaded as the thumbnail. Null or empty links load nothing;
		// null cancels the holder's earlier load and clears the image view.
		String strWLink = alWallpaper.get(position).getStrWLink();
		if (strWLink != null && !"".equals(strWLink)) {
			imageLoader_new.DisplayImage(strWLink, holder.imgvwWallpaperThumb);
		} else {
			imageLoader_new.DisplayImage(null, holder.imgvwWallpaperThumb);
		}
		// The callback gets the holder's current layout position together with the item read
		// through the bind-time position.
		holder.imgvwWallpaperDownload
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						itemControlListener.onDownloadItemButtonClick(
								holder.getLayoutPosition(),
								alWallpaper.get(position));

					}
				});

		// This is the same link as strWLink above; it keys both the status lookup and the progress
		// map.
		String strWLinkWallpaper = alWallpaper.get(position).getStrWLink();
		DownloadManager.Status status = downloadManager
				.getStatus(strWLinkWallpaper);
		// Only the download icon and progress bar change with status. COMPLETE and IN_QUEUE both
		// hide them; IN_PROGRESS hides the icon too.
		if (status == DownloadManager.Status.COMPLETE) {
			holder.imgvwWallpaperDownload.setVisibility(View.INVISIBLE);
			holder.progBarDownload.setVisibility(View.INVISIBLE);
		}
		if (status == DownloadManager.Status.INCOMPLETE) {
			holder.imgvwWallpaperDownload.setVisibility(View.VISIBLE);
			holder.progBarDownload.setVisibility(View.INVISIBLE);
		}
		if (status == DownloadManager.Status.IN_QUEUE) {
			holder.imgvwWallpaperDownload.setVisibility(View.INVISIBLE);
			holder.progBarDownload.setVisibility(View.INVISIBLE);
		}
		if (status == DownloadManager.Status.IN_PROGRESS) {
			holder.imgvwWallpaperDownload.setVisibility(View.INVISIBLE);
			// An entry of 0 to 99 shows the bar at that value, e.g. 75 sets its progress to 75. A
			// value of 100 or more, a negative value or no entry hides the bar. A status matching
			// none of the four checks leaves both views as the recycled cell had them.
			if (BaseAct.progressMapBase.containsKey(strWLinkWallpaper)) {
				int progress = BaseAct.progressMapBase.get(strWLinkWallpaper);
				if (progress >= 0 && progress < 100) {
					holder.progBarDownload.setVisibility(View.VISIBLE);
					holder.progBarDownload.setProgress(progress);
				} else {
					holder.progBarDownload.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.progBarDownload.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without attaching to the parent, because RecyclerView adds the view itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				wallpaperGridEnt.res_layout_wallpaper_grid_item, parent, false);
		return new ViewHolder(v);
	}

	/**
	 * Non-static so that it can read view ids from the adapter's wallpaperGridEnt; views missing
	 * from the layout come back null.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView imgvwWallpaperThumb;
		ImageView imgvwWallpaperDownload;
		ProgressBar progBarDownload;

		public ViewHolder(View v) {
			super(v);

			imgvwWallpaperThumb = (ImageView) v
					.findViewById(wallpaperGridEnt.res_id_imgvwWallpaperThumb);
			imgvwWallpaperDownload = (ImageView) v
					.findViewById(wallpaperGridEnt.res_id_imgvwWallpaperDownload);
			progBarDownload = (ProgressBar) v
					.findViewById(wallpaperGridEnt.res_id_progBarDownload);
		}

	}
}
