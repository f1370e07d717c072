package com.brabelor.rateus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks the user to rate the app named by the "Appname" extra; yes opens the store page of the
 * "packagename" extra. The "FeedbackString" extra is the title.
 */
public class RateDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String strPackageName = getIntent().getStringExtra("packagename");
		new AlertDialog.Builder(this)
				.setTitle(getIntent().getStringExtra("FeedbackString"))
				.setMessage("If you enjoy " + getIntent().getStringExtra("Appname")
						+ ", please take a moment to rate it.")
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + strPackageName)));
						finish();
					}
				})
				.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setCancelable(false)
				.show();
	}
}
