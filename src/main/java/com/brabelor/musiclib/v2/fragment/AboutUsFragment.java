/*
 * Shows an about screen whose layout, resource ids, colours, text, typeface, links and feature
 * flags all come from an AboutUsEnt that must be handed to initAboutUsFragment before the fragment
 * is created. onCreate copies that static entity into the instance field, and onCreateView either
 * inflates the configured layout and lets setupViews wire the optional rate-us, logo and
 * registration views, or, with no entity, broadcasts a restart and finishes the host activity.
 * Logo taps go through showRedirectDialog, which asks for confirmation and opens the link only
 * when online. onStart and onStop bracket analytics tracking, and onResume hides the registration
 * image once the "UserRegistration" preference is true.
 */
package com.brabelor.musiclib.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.rateus.RateDialog;

@SuppressLint("HandlerLeak")
public class AboutUsFragment extends Fragment {

	public static final String TAG = "AboutUsFragment";

	private TextView txtvwAboutText;
	private TextView txtvwRateUs;
	private ImageView imgvwBrandLogo;
	private ImageView imgvwClientLogo;
	private ImageView imgvwUserRegistration;

	Utilities mUtilities;


	AboutUsEnt mAboutUsEnt;
	/**
	 * Set in onAttach by casting, so the host activity must be a BaseAct or attaching throws
	 * ClassCastException.
	 */
	BaseAct activity;

	SharedPreferences selectPreferences;
    /**
     * Shared by every instance; onCreate reads it, so it has to be set through initAboutUsFragment
     * before the fragment reaches onCreate.
     */
    public static AboutUsEnt aboutUsEnt;
    

	public static void initAboutUsFragment(AboutUsEnt mAboutUsEnt) {
		aboutUsEnt = mAboutUsEnt;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseAct) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs activity, which onAttach has already set because onAttach runs before onCreate.
		mUtilities = new Utilities(activity);
		if (aboutUsEnt != null)
			mAboutUsEnt = aboutUsEnt;
		if (mAboutUsEnt==null) {
			mAboutUsEnt = aboutUsEnt;
		}
	}

	@SuppressLint("RtlHardcoded") @Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		// A null entity here means initAboutUsFragment was not called before creation, so nothing
		// can be inflated or configured.
		if (mAboutUsEnt != null) {
			view = inflater.inflate(mAboutUsEnt.res_layout_aboutus_screen, container, false);

			setupViews(view);
		}
		else{
			// Restart Application

			Intent intent = new Intent(getActivity().getApplicationContext().getPackageName() + ".RESTART_APP");    
			// Restricting the broadcast to this package keeps the restart intent inside the app.
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
			activity.removeNotification();
			// The host sees result code 5 once it finishes, and the returned view is whatever the
			// base Fragment implementation produces.
			activity.setResult(5);
			activity.finish();
			view = super.onCreateView(inflater, container, savedInstanceState);
		}

		return view;
	}

	/**
	 * This method initializes all views
	 * 
	 * @param view
	 */
	@SuppressLint("ResourceAsColor") private void setupViews(View view) {
		txtvwAboutText = (TextView) view.findViewById(mAboutUsEnt.res_id_txtvwAboutText);
		txtvwAboutText.setTextColor(mAboutUsEnt.res_color_aboutContentTextColor);
		// The about text is treated as HTML, so markup in strAboutusText is rendered rather than
		// shown literally.
		txtvwAboutText.setText(Html.fromHtml(mAboutUsEnt.strAboutusText));

		if (mAboutUsEnt.Typeface_Required) {
			txtvwAboutText.setTypeface(mAboutUsEnt.typeface);
		}

		// Each optional block looks up its view only when its flag is set, so the layout needs
		// those ids only for the features it enables.
		if (mAboutUsEnt.bRateusRequired) {

			txtvwRateUs = (TextView) view.findViewById(mAboutUsEnt.txtvwRateUsID);
			txtvwRateUs.setTextColor(mAboutUsEnt.res_color_aboutContentTextColor);
			txtvwRateUs.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, RateDialog.class);
					intent.putExtra("packagename", AppConstants.strPackageName);
					intent.putExtra("Appname", AppConstants.strAppName);
					intent.putExtra("FeedbackString", "Feedback & Rating");
					startActivity(intent);
				}
			});
		}

		if (mAboutUsEnt.Brand_Logo_Required) {

			imgvwBrandLogo = (ImageView) view.findViewById(mAboutUsEnt.res_id_imgvwBrandLogo);

			imgvwBrandLogo.setOnClickListener(new OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					// Devices below HONEYCOMB always get the fixed URL, and the configured brand
					// link is used only on newer versions.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						showRedirectDialog(
								mAboutUsEnt.strBrandLink);
					} else {
						String url = "http://www.apps.example/marketing/apps";
						showRedirectDialog(url);
					}
				}
			});
		}

		if (mAboutUsEnt.Client_Logo_Required) {
			imgvwClientLogo = (ImageView) view.findViewById(mAboutUsEnt.res_id_imgvwClientLogo);

			imgvwClientLogo.setOnClickListener(new OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						showRedirectDialog(
								mAboutUsEnt.strClientLink);
					} else {
						String url = "http://www.apps.example/marketing/apps";
						showRedirectDialog(url);
					}
				}
			});
		}

		if (mAboutUsEnt.User_Registration_Required) {
			imgvwUserRegistration = (ImageView) view
					.findViewById(mAboutUsEnt.res_id_imgvwUserRegistration);

			selectPreferences = PreferenceManager
					.getDefaultSharedPreferences(activity);
			// The stored flag decides the starting visibility, and onResume checks it again when
			// the user comes back after registering.
			if (selectPreferences
					.getBoolean("UserRegistration", false) && imgvwUserRegistration != null) {
				imgvwUserRegistration.setVisibility(View.GONE);
			} else {
				imgvwUserRegistration.setVisibility(View.VISIBLE);
			}


			imgvwUserRegistration.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{
				// Tapping does nothing when no target activity class was configured.
				if(!(mAboutUsEnt.onclickEvent==null))
				{
						Intent intent=new Intent(activity,mAboutUsEnt.onclickEvent);
						startActivity(intent);
				}
				}
			});
		}

	}

	@Override
	public void onResume() {

		super.onResume();

		selectPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		// This only ever hides the image; once the flag is set it is not shown again while the
		// fragment lives.
		if (selectPreferences
				.getBoolean("UserRegistration", false) && imgvwUserRegistration != null) {
			imgvwUserRegistration.setVisibility(View.GONE);
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		// Turns the shared ad flag on whenever this screen becomes visible.
		BaseAct.bShowAds=true;
		EasyTracker.getInstance(activity).activityStart(activity);

		GoogleAnalytics.getInstance(activity).getTracker(AppConstants.Google_Analytics_ID);
		AnalyticsHelper.getInstance(activity).TrackScreen("About us Screen");
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(activity).activityStop(activity);
	}

	@SuppressLint("NewApi")
	protected void showRedirectDialog(final String url) {
		ContextThemeWrapper cntWrapper = new ContextThemeWrapper(activity,
				android.R.style.Theme_DeviceDefault);
		AlertDialog builder = new AlertDialog.Builder(cntWrapper).create(); 
		String appName = url.replace("http://www.", "");
		final String strAppname = appName
				.substring(0, appName.indexOf(".com") + 4);
		builder.setMessage("Redirecting to " + strAppname
				+ ". Do you want to continue?");
		builder.setTitle(AppConstants.DialogTitle);
		// With both cancel paths switched off, the dialog closes only through the Yes or No
		// button.
		builder.setCanceledOnTouchOutside(false);

		builder.setCancelable(false);
		builder.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						dialog.cancel();
						// The link opens and the event is logged only when online; offline, the
						// user gets a toast and nothing else happens.
						if (mUtilities.isOnline()) {

							AnalyticsHelper.getInstance(activity).TrackEvent("About us Screen", "Logo Button Clicked",
									"Redirecting to - " + strAppname,null);
							Intent intent = new Intent(
									Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
						}

						else {
							mUtilities.showToast(AppConstants.NetworkNotAvailable);
						}
					}
				});
		builder.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						dialog.cancel();
					}
				});

		builder.show();
	}

}
