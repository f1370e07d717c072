/*
 * Wraps connectivity checks, toasts and dialogs around the context it is built with. Toast
 * requests are posted to the main looper, and at most one progress dialog is tracked in a field so
 * hide can dismiss it.
 */
package com.brabelor.musiclib.utilities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Network state, toasts and dialogs shared by the screens. Toasts may be asked for from any
 * thread; they are shown on the main thread.
 */
public class Utilities {
	Context context;
	ProgressDialog progressDialog;

	public Utilities(Context context) {
		this.context = context;
	}

	public boolean isOnline() {
		return isOnline(context);
	}

	public boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	public void showAlertDialog(String message, Context context) {
		new AlertDialog.Builder(context).setTitle(AppConstants.DialogTitle)
				.setMessage(message).setPositiveButton("OK", null).show();
	}

	public void showToast(String message) {
		showToast(context, message);
	}

	public void showNetworkErrotToast(Context context) {
		showToast(context, AppConstants.NetworkNotAvailable);
	}

	private void showToast(final Context context, final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	public void showProgressDialog(Context context) {
		hideProgressDialog();
		// Shown indeterminate and cancelable; hideProgressDialog runs first so the field never
		// loses track of a dialog still on screen.
		progressDialog = ProgressDialog.show(context, "", "Please wait...", true, true);
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was already dismissed, so a later hide does nothing.
		progressDialog = null;
	}
}
