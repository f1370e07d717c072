/*
 * Shows one icon for each entry in a list of other apps, loading each icon from its thumbnail link
 * through ImageLoader_new. The layout and icon view id come from the BaseEnt passed in. Tapping an
 * icon opens the entry's app link through an ACTION_VIEW intent when the device is online, or
 * shows the network-unavailable toast otherwise. showYesNoDialog builds a confirmation dialog that
 * opens a given URL when Yes is tapped.
 */
package com.brabelor.musiclib.v2.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.BaseEnt;

import java.util.ArrayList;

public class MoreAppsRVListAdapter extends
		RecyclerView.Adapter<MoreAppsRVListAdapter.ViewHolder> {

	Context context;

	/**
	 * One loader serves every row of this adapter.
	 */
	ImageLoader_new imageLoader_new;

	ArrayList<MoreAppsCls> alMoreApps;
	BaseEnt mBaseEnt;
	Utilities mUtilities;

	public MoreAppsRVListAdapter(Context context,
			ArrayList<MoreAppsCls> alMoreApps, BaseEnt mBaseEnt) {
		this.context = context;
		this.alMoreApps = alMoreApps;
		this.mBaseEnt = mBaseEnt;
		imageLoader_new = new ImageLoader_new(
				context);
		mUtilities = new Utilities(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the adapter's context rather than the parent's, so rows take the theme of
		// the context passed to the constructor.
		View view = LayoutInflater.from(context).inflate(
				mBaseEnt.res_layout_more_apps_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		String strTLink;
		strTLink = alMoreApps.get(position).getStrTLink();

		// A null or empty thumbnail link falls back to the app's own icon; if the app has no icon
		// (id 0), the view keeps whatever image a recycled row had.
		if (strTLink != null && !strTLink.equals(""))
			imageLoader_new.DisplayImage(strTLink, holder.imageView);
		else {
			if (context.getApplicationInfo().icon != 0) {
				holder.imageView.setImageResource(context.getApplicationInfo().icon);
			}

		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String strAppLink = alMoreApps.get(position).getStrAppLink();

				// Connectivity is checked at tap time, not at bind time; an empty link does
				// nothing and shows no message.
				if (mUtilities.isOnline()) {
					if (strAppLink != null && !strAppLink.equalsIgnoreCase("")) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW, Uri.parse(strAppLink));
						context.startActivity(browserIntent);
					}
				} else {
					mUtilities
							.showToast(AppConstants.NetworkNotAvailable);
				}
			}
		});
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public ViewHolder(View convertView) {
			super(convertView);
			imageView = (ImageView) convertView
					.findViewById(mBaseEnt.res_id_imgvwMoreAppsIcon);

		}
	}

	@Override
	public int getItemCount() {
		// alMoreApps must be non-null before the adapter is attached.
		return alMoreApps.size();
	}

	/**
	 * Builds a dialog on the device default theme that neither outside touches nor the back key
	 * can close, so only Yes, which opens the url through ACTION_VIEW, or No ends it.
	 */
	private void showYesNoDialog(final String url) {
		Context ctx = new ContextThemeWrapper(context , android.R.style.Theme_DeviceDefault);
		AlertDialog mAlertDialog = new AlertDialog.Builder(ctx).create();

		String subUrl = url.replace("http://www.", "");
		subUrl.substring(0, subUrl.indexOf(".com") + 4);

		// The message shows the full url as passed in.
		mAlertDialog.setMessage("Redirecting to " + url
				+ " \nDo you want to continue?");

		mAlertDialog.setTitle(AppConstants.DialogTitle);
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setCancelable(false);
		mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						context.startActivity(intent);

					}

				});
		mAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		// Showing Alert Message
		mAlertDialog.show();

	}
}
