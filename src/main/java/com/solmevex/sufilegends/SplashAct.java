/*
 * Prepares a music app's shared configuration at startup and then hands off to the home screen.
 * onCreate fills global settings in AppConstants, then builds one settings object each for the
 * base screen, song list, song pager, about-us and favourites screens and passes each to its
 * static initializer. It then posts a 60-second timeout task and, when the device is online, sends
 * a device and push-token record to a remote endpoint with Volley. After 3 seconds a launch task
 * is posted, and startHome opens HomeAct and finishes this activity. The static packageName must
 * be set before initBaseScreen runs, because the notification entry built there is made from it.
 */
package com.solmevex.sufilegends;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gcm.GCMRegistrar;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.brabelor.musiclib.v2.entity.SongListEnt;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import unnamed.LaunchDelayTask;
import unnamed.TimeoutTask;
import unnamed.UiThreadTask;
import unnamed.TokenResponseListener;
import unnamed.TokenErrorListener;

/**
 * A class Splash screen This class manages all initial requests for entity and
 * schedules the launch of the home screen 3 seconds after launch of application
 */

public class SplashAct extends Activity {
	/**
	 * Set to this activity in onCreate before any other step, then used by registerDeviceToken for
	 * the GCM, telephony and account lookups.
	 */
	Context appContext;
	ImageView splashImage;
	/**
	 * Holds the last token URL built by registerDeviceToken, after spaces have been replaced.
	 */
	String apiUrl;
	/**
	 * Static so it can be read without an instance; onCreate sets it on the task-root path, before
	 * initBaseScreen reads it.
	 */
	public static String packageName;
	/**
	 * Created in onCreate; its isOnline() result decides whether registerDeviceToken is called.
	 */
	Utilities utilities;
	DownloadHelper downloadHelper;

	/**
	 * Launch home activity
	 */
	public static void launchHome(SplashAct splashAct) {
		// Gives code that holds a SplashAct reference a way to reach the private startHome.
		splashAct.startHome();
	}

	/**
	 * Logs the SHA hashes of the application signatures
	 */
	private void printKeyHashes() {
		// Stays null if the lookup throws; the catch blocks then only log, so nothing is returned
		// or rethrown.
		PackageInfo packageInfo = null;

		try {
			// The package name is written out here instead of read from getPackageName(), so the
			// lookup only succeeds when the installed package has exactly this name; otherwise
			// NameNotFoundException is logged.
			packageInfo = getPackageManager().getPackageInfo(
					"com.solmevex.sufilegends", PackageManager.GET_SIGNATURES);
			for (Signature signature : packageInfo.signatures) {
				// A new digest per signature, so each logged hash covers the bytes of one
				// signature only.
				MessageDigest messageDigest = MessageDigest.getInstance("SHA");

				messageDigest.update(signature.toByteArray());
				// Logs at error level so the hash shows under the default log filter;
				// Base64.DEFAULT adds a trailing line break to the text.
				Log.e("hash key",
						new String(Base64.encode(messageDigest.digest(), Base64.DEFAULT)));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("name not found", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("no such an algorithm", e.toString());
		} catch (Exception e) {
			// Catches anything the two narrower blocks miss, so this method can never stop
			// onCreate.
			Log.e("exception", e.toString());
		}

	}

	/**
	 * To show initial splash image
	 */
	private void showSplashImage() {
		splashImage = (ImageView) findViewById(R.id.ximgvwSplash);
		// Fades from 90% to 50% opacity over 2000 ms after a 1000 ms delay, so it ends at 3000 ms,
		// the same moment the launch task is posted for in onCreate.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 0.5f);
		alphaAnimation.setDuration(2000);
		alphaAnimation.setStartOffset(1000);
		// Keeps the image at 50% opacity after the animation ends instead of snapping back.
		alphaAnimation.setFillAfter(true);

		splashImage.startAnimation(alphaAnimation);
	}

	/**
	 * To start home activity
	 */
	private void startHome() {
		Intent intent = new Intent(this, HomeAct.class);
		startActivity(intent);
		// Removes the splash from the back stack, so pressing back in HomeAct does not return
		// here.
		finish();
	}

	/**
	 * Schedule timeout for initial request
	 */
	public void scheduleTimeout() {
		// A Handler built with no looper argument binds to the calling thread; this is called from
		// onCreate, so TimeoutTask runs on the main thread.
		Handler handler = new Handler();
		// 60000 ms is one minute; the task is posted whether or not the token request is sent.
		handler.postDelayed(new TimeoutTask(this), 60000);
	}

	/**
	 * Config all AppConstants
	 */
	public void configureAppConstants(Context context) {

		/**
		 * Customization : 1.Configure following AppConstants
		 */
		AppConstants.twitter_consumer_key = "";
		AppConstants.twitter_secret_key = "";

		// get your flurry key from the Flurry dashboard
		AppConstants.Flurry_Key = "";
		AppConstants.Flurry_Key_Tablet = "";

		/**
		 * Customization : 1.Configure application package name here in
		 * AppConstants.strPackageName
		 */
		AppConstants.strPackageName = this.getApplicationContext()
				.getPackageName();

		/**
		 * Customization : 1.Configure application name in AppConstants.strAppName
		 */
		AppConstants.strAppName = context.getResources().getString(
				R.string.app_name);

		/**
		 * Customization : 1.Configure application Oauth callback url in
		 * AppConstants.CALLBACK_URL. But it's optional
		 */
		AppConstants.CALLBACK_URL = "";

		/**
		 * Customization : 1.Get the Facebook App ID. 2.Configure that Facebook
		 * App ID in AppConstants.Facebook_App_ID. But it's optional
		 */
		AppConstants.Facebook_App_ID = context.getString(R.string.facebook_id);
		// The same appmanager_id string is also sent as ProductCode in the token URL built by
		// registerDeviceToken.
		AppConstants.ApplicationProductCode = context.getString(R.string.appmanager_id);

		/**
		 * Customization : Configure error messages in application constants
		 */
		AppConstants.NetworkNotAvailable = "Internet connection is not available";

		// Plain literals rather than string resources, so these messages are not localized.
		AppConstants.ServerErrorMessage = "Server is not responding. Please try later";
		AppConstants.DataNotAvailable = "Data not available, Please try later.";
		AppConstants.DialogTitle = context.getResources().getString(
				R.string.app_name);
		/**
		 * Customization : 1.Get your google analytics ID and configure here in
		 * AppConstants.Google_Analytics_ID
		 */
		AppConstants.Google_Analytics_ID = context
				.getString(R.string.google_analytics_id);

		/**
		 * Customization : 1.Copy the admob banner ad unit ID and paste here in
		 * AppConstants.ADMOB_BANNER_AD_UNIT_ID It's optional.
		 */
		AppConstants.ADMOB_BANNER_AD_UNIT_ID = context
				.getString(R.string.admob_banner_ad_unit_id);

		/**
		 * Customization : 1.Copy the admob interstitials ad unit ID and paste
		 * here AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID It's optional.
		 */
		AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = context
				.getString(R.string.admob_insterstitials_ad_unit_id);
	}

	/**
	 * runOnUiThread runs the task at once when already on the main thread and queues it otherwise;
	 * any exception is printed and swallowed, so callers see no failure.
	 */
	public void runDeferredUiTask() {
		try{
		runOnUiThread(new UiThreadTask(this));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize BaseEnt to configure BaseActivity
	 */
	public void initBaseScreen(Context context) {
		// Every field is set on this local object first, and only the last line hands it to
		// BaseAct.initBaseEnt.
		BaseEnt baseEnt = new BaseEnt();

		/**
		 * Customization : Configure base activity layout here.
		 */
		baseEnt.res_layout_base_screen = R.layout.base_screen;

		/**
		 * Customization : Configure application name in BaseEnt.strBaseTitle
		 */
		baseEnt.strBaseTitle = "" + context.getString(R.string.app_name);
		baseEnt.res_drawable_base_logo = R.drawable.top_logo;

		baseEnt.res_id_toolbar = R.id.xtoolbar;
		baseEnt.res_drawable_menu_icon = R.drawable.menu;

		baseEnt.res_id_frmlayMainLayout = R.id.xlinlayMain;
		baseEnt.res_id_adview = R.id.xadView;

		baseEnt.res_id_txtvwSongTitle = R.id.xtxtvwBaseTitle;
		baseEnt.res_id_imgvwPlayPause = R.id.ximgvwPlayPause;
		// Color.rgb gives an opaque colour: 75, 14, 117 becomes 0xFF4B0E75.
		baseEnt.action_bar_color = Color.rgb(75, 14, 117);
		baseEnt.res_id_seekbar = R.id.xskBar;
		baseEnt.res_id_txtvwCurrTime = R.id.xtxtvwCurrTime;
		baseEnt.res_id_txtvwTotalTime = R.id.xtxtvwTotalTime;
		baseEnt.res_drawable_playIcon = R.drawable.player_play;
		baseEnt.res_drawable_pauseIcon = R.drawable.player_pause;
		baseEnt.res_id_imgvwDownload = R.id.ximgvwDownload;

		baseEnt.res_id_imgvwNext = R.id.ximgvwNext;
		baseEnt.res_id_imgvwPrev = R.id.ximgvwPrev;

		/**
		 * Customization : 1.if you want to remove share option from application
		 * set baseEnt.Share_Required = false;
		 */
		baseEnt.Share_Required = false;

		// The share view id is set even though Share_Required is false above.
		baseEnt.res_id_imgvwShare = R.id.ximgvwShare;

		/**
		 * Customization : 1.If you want to use Admob banner add in application,
		 * configure this baseEnt.Admob_Banner_Required = true;
		 */
		baseEnt.Admob_Banner_Required = true;

		/**
		 * Customization : 1.If you don't want song running notification set it
		 * false. baseEnt.Song_Notification_Required = false;
		 */
		baseEnt.Song_Notification_Required = true;
		baseEnt.res_id_txtvwHeaderTitle = R.id.xtxtvwHeaderTitle;

		/**
		 * Customization : 1.Set appropriate text values for sharing activity
		 */
		baseEnt.EXTRA_SUBJECT = context.getResources().getString(
				R.string.app_name);
		// Built from three string resources; the text names the app, the client and a link, with a
		// line break before the link.
		baseEnt.EXTRA_TEXT = "Check out '"
				+ context.getResources().getString(R.string.app_name) + "' app by "+context.getString(R.string.client_name)+
				" at Google Play Store\n "+context.getString(R.string.bitly);
		baseEnt.EXTRA_TITLE = context.getResources().getString(
				R.string.app_name);
		baseEnt.SHARE_TYPE = "text/plain";
		baseEnt.CHOOSER_TITLE = "Share via...";

		/**
		 * Customization : 1.Configure Notification entity.
		 */
		baseEnt.notificationEnt = new NotificationEnt();
		baseEnt.notificationEnt.Small_Icon_Res_ID = R.drawable.ic_launcher;
		baseEnt.notificationEnt.Content_Text = "App is running!";
		baseEnt.notificationEnt.Content_Title = context
				.getString(R.string.app_name);
		baseEnt.notificationEnt.Content_Ticker = context
				.getString(R.string.app_name) + " App is running!";
		// With the package name com.solmevex.sufilegends this becomes
		// "com.solmevex.sufilegends/com.solmevex.sufilegends.SplashAct", a package/class pair
		// naming this activity; it would read "null/null.SplashAct" if packageName were unset.
		baseEnt.notificationEnt.HomeActClass = packageName + "/" + packageName
				+ ".SplashAct";

		/**
		 * Customization : 1.To completely remove repeat option on player set
		 * baseEnt.Song_Repeat_Required = false;
		 */
		baseEnt.Song_Repeat_Required = true;
		baseEnt.res_id_imgvwRepeat = R.id.ximgvwRepeat;
		baseEnt.res_drawable_repeatOff = R.drawable.repeat_off_btn;
		baseEnt.res_drawable_repeatOne = R.drawable.repeat_one_btn;
		baseEnt.res_drawable_repeatAll = R.drawable.repeat_all_btn;

		/**
		 * Customization : 1.to remove exit option set
		 * baseEnt.Exit_From_Here = false;
		 */
		baseEnt.Exit_From_Here = false;
		/**
		 * Customization : 1.to remove more apps corousel view set
		 * baseEnt.More_Apps_Corousel_Required = false;
		 */
		baseEnt.More_Apps_Corousel_Required = false;
		baseEnt.res_id_rclvwMoreApps = R.id.xrclvwMoreApps;
		baseEnt.res_id_relativelayoutMoreappsbtn = R.id.xrelayMoreApps;
		baseEnt.res_layout_more_apps_item = R.layout.more_apps_item;
		baseEnt.res_id_imgvwMoreAppsIcon = R.id.ximgvwMoreAppsIcon;
		// Called last, so the base activity receives the object with all fields already filled.
		BaseAct.initBaseEnt(baseEnt);
	}

	/**
	 * Register new device token
	 */
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	public void registerDeviceToken() {

		// A new Volley queue is created on every call to this method.
		RequestQueue requestQueue = Volley.newRequestQueue(this);

		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(appContext);

		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(appContext);
		String registrationId = GCMRegistrar.getRegistrationId(appContext);
		// An empty registration id means the device is not registered yet, so registration is
		// started only in that case.
		if (registrationId.equals("")) {
			try {
				 GCMRegistrar.register(appContext,
				 "YOUR_GCM_SENDER_ID");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		try {
			// Read again after the register call so a new id is used if one is ready by now; any
			// error keeps the earlier value.
			registrationId = GCMRegistrar.getRegistrationId(appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TelephonyManager tm = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// Both this value and the OS version are Build.VERSION.RELEASE, so DeviseDetails and
		// OSVersion carry the same text.
		String strDeviceDetails = Build.VERSION.RELEASE;
		String strOSVersion = Build.VERSION.RELEASE;

		// getting screen size to send it in request
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// Fills size in pixels from the default display; the result is sent as ScreenWidth and
		// ScreenHeight.
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		// Getting time stamp to send date when last this
		// api is called for sending to server to update.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		// Formatting in UTC makes the Z part always +0000.
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String timestamp = dateFormat.format(new Date());
		// Replace the milliseconds and zone offset with "000Z"
		String gmtTime = timestamp.substring(0, timestamp.length() - 8) + "000Z";
		// UserName and city are sent as the literal text null.
		String str_UserName = "null";
		String str_Email = null;
		String str_City = "null";
		String str_Model = Build.MODEL;
		String str_AppVerCode = "";
		String str_Manufacturer = Build.MANUFACTURER;
		String str_Brand = Build.BRAND;
		String str_AppVersion = "";
		// Getting app version of this application to send it to server for update
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Version code and name come from the manifest and are sent as AppVersionCode and
		// AppVersion.
		str_AppVerCode = String.valueOf(pInfo.versionCode);
		str_AppVersion = pInfo.versionName;
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = null;
		try {
			accounts = AccountManager.get(appContext).getAccounts();
			// Each account name matching the email pattern overwrites the last, so with several
			// matches the final one is sent; with none, str_Email stays null.
			for (Account account : accounts) {
				if (emailPattern.matcher(account.name).matches()) {
					str_Email = account.name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			str_Email = null;
		}

		// The id, device, model, brand, email and version values pass through Uri.encode; the
		// product code, user name, city, time, version code and screen sizes are added as they
		// are.
		apiUrl = "http://push.example:82/api/Device/SetTokenUserData?"
				+ "Platform=Android&ProductCode="
				+ getString(R.string.appmanager_id)
				+ "&tokenCode="
				+ Uri.encode(registrationId)
				+ "&bIsDevelopment=false&DeviseDetails="
				+ Uri.encode(strDeviceDetails)
				+ "&DeviceId="
				+ Uri.encode(deviceId)
				+ "&OSVersion="
				+ Uri.encode(strOSVersion)
				+ "&UserName="
				+ str_UserName
				+ "&email="
				+ Uri.encode(str_Email)
				+ "&city="
				+ str_City
				+ "&LastUsedwithin="
				+ gmtTime
				+ "&Model="
				+ Uri.encode(str_Model)
				+ "&AppVersionCode="
				+ str_AppVerCode
				+ "&Manufacturer="
				+ Uri.encode(str_Manufacturer)
				+ "&Brand="
				+ Uri.encode(str_Brand)
				+ "&AppVersion="
				+ Uri.encode(str_AppVersion)
				+ "&ScreenWidth="
				+ width
				+ "&ScreenHeight="
				+ height
				+ "&Tags=SufiLegends_All";
		if (apiUrl != null) {
			if (apiUrl.length() > 0) {
				// Turns any space left in the unencoded parts into %20 so the URL remains valid.
				apiUrl = apiUrl.replace(" ", "%20");
			}
		}

		// GET request; the response and error listeners both get this activity, and Volley calls
		// them on the main thread.
		StringRequest contentRequestJson = new StringRequest(Request.Method.GET, apiUrl,
				new TokenResponseListener(this), new TokenErrorListener(this));

		requestQueue.add(contentRequestJson);

	}

	/**
	 * Initialize SongListEnt to configure SongListFragment
	 */
	public void initSongListScreen(Context context) {
		// Filled in full here, then passed to SongListFragment.initFragment on the last line.
		SongListEnt songListEnt = new SongListEnt();

		/**
		 * Customization : 1.Configure song list layout layout here.
		 */
		songListEnt.res_layout_song_screen = R.layout.songs_screen;

		songListEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
		songListEnt.res_layout_song_list_item = R.layout.song_list_item;

		songListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		songListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		songListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		songListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		songListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
		songListEnt.res_id_progBarDownload = R.id.xprogBarDownload;

		songListEnt.Item_Play_Pause_Required = true;
		songListEnt.Item_Download_Required = true;
		songListEnt.Item_Favourite_Required = true;
		songListEnt.Item_Ringtone_Required = false;

		// The favourite view and drawables are set only while the flag above is true; if the flag
		// is turned off, these fields keep their default values.
		if (songListEnt.Item_Favourite_Required) {
			songListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
			songListEnt.res_drawable_favourite_normal = R.drawable.fav;
			songListEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
		}

		// The highlight colour marks the current item, and the normal colour marks every other
		// item.
		songListEnt.res_color_item_highlight = Color.YELLOW;
		songListEnt.res_color_item_normal = Color.WHITE;
		songListEnt.res_drawable_list_play = R.drawable.list_play;
		songListEnt.res_drawable_list_pause = R.drawable.list_pause;
		songListEnt.Show_Play_After_Download = false;

		SongListFragment.initFragment(songListEnt);
	}

	/**
	 * Initialize AboutUsEnt to configure AboutUsFragment
	 */
	public void initAboutUsScreen(Context context) {
		AboutUsEnt aboutUsEnt = new AboutUsEnt();
		/**
		 * Customization : 1.Configure about us layout here.
		 */
		aboutUsEnt.res_layout_aboutus_screen = R.layout.aboutus_screen;
		aboutUsEnt.res_id_txtvwAboutText = R.id.xtxtAboutText;

		// Each of these three flags controls whether its view id is set in the checks below.
		aboutUsEnt.Brand_Logo_Required = true;
		aboutUsEnt.Client_Logo_Required = true;
		aboutUsEnt.User_Registration_Required = true;

		if (aboutUsEnt.Brand_Logo_Required)
			aboutUsEnt.res_id_imgvwBrandLogo = R.id.ximgvwBrandLogo;
		if (aboutUsEnt.Client_Logo_Required)
			aboutUsEnt.res_id_imgvwClientLogo = R.id.ximgvwClientLogo;
		if (aboutUsEnt.User_Registration_Required)
			aboutUsEnt.res_id_imgvwUserRegistration = R.id.ximgvwRegister;

		// The text comes from a string resource, while the two links after it are literals.
		aboutUsEnt.strAboutusText = getString(R.string.about_us_content);
		aboutUsEnt.strBrandLink = "http://www.brand.example";
		aboutUsEnt.strClientLink = "http://www.client.example";
		aboutUsEnt.txtvwRateUsID = R.id.xtxtvwFeedback;
		aboutUsEnt.bRateusRequired = true;
		AboutUsFragment.initAboutUsFragment(aboutUsEnt);
	}

	/**
	 * Initialize FavouriteListEnt to configure FavouriteListFragment
	 */
	public void initFavouritesScreen(Context context) {
		FavouriteListEnt favouriteListEnt = new FavouriteListEnt();
		/**
		 * Customization : 1.Configure favourite list layout here.
		 */
		favouriteListEnt.res_layout_favourite_list_screen = R.layout.favourites_screen;
		// A fixed English header, unlike the pager screen, which takes its header from app_name.
		favouriteListEnt.headerText = "Favourites";
		favouriteListEnt.res_layout_favourite_list_item = R.layout.favourites_list_item;
		favouriteListEnt.res_color_item_highlight = Color.YELLOW;
		favouriteListEnt.res_color_item_normal = Color.WHITE;
		favouriteListEnt.res_drawable_list_play = R.drawable.list_play;
		favouriteListEnt.res_drawable_list_pause = R.drawable.list_pause;
		favouriteListEnt.res_id_rclvwFavouriteSongs = R.id.xrclvwFavouriteSongs;
		favouriteListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
		favouriteListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		favouriteListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		favouriteListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		favouriteListEnt.Item_Ringtone_Required = false;
		favouriteListEnt.bShowArtistName = true;
		favouriteListEnt.bShowAlbumName = false;
		favouriteListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		favouriteListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		favouriteListEnt.Item_Download_Required = true;
		favouriteListEnt.Item_Play_Pause_Required = true;
		favouriteListEnt.Exit_From_Here = false;
		favouriteListEnt.Item_Favourite_Required = true;
		// Same favourite setup as the song list: the view id and drawables are set only when the
		// flag is true.
		if (favouriteListEnt.Item_Favourite_Required) {
			favouriteListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
			favouriteListEnt.res_drawable_favourite_normal = R.drawable.fav;
			favouriteListEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
		}
		FavouriteListFragment.initFavouriteListFragment(favouriteListEnt);
	}

	/**
	 * Initialize SongListPagerEnt to configure SongListPagerFragment
	 */
	public void initSongListPagerScreen(Context context) {
		SongListPagerEnt songListPagerEnt = new SongListPagerEnt();

		/**
		 * Customization : 1.Configure song list layout Activity heading title.
		 */
		songListPagerEnt.headerText = context.getString(R.string.app_name);
		/**
		 * Customization : 1.Configure song list pager layout here.
		 */
		songListPagerEnt.res_layout_songs_list_pager_screen = R.layout.songs_list_pager;
		songListPagerEnt.res_id_vwpgrSongs = R.id.xvwpgrSongs;
		songListPagerEnt.res_id_txtvwPageIndicator = R.id.xtxtvwPageIndicator;
		songListPagerEnt.res_id_imgvwLeftArrow = R.id.ximgvwLeftArrow;
		songListPagerEnt.res_id_imgvwRightArrow = R.id.ximgvwRightArrow;
		songListPagerEnt.res_layout_songs_pager_item = R.layout.songs_pager_item;
		songListPagerEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
		songListPagerEnt.res_color_item_highlight = Color.YELLOW;
		songListPagerEnt.res_color_item_normal = Color.WHITE;
		songListPagerEnt.res_layout_songs_pager_list_item = R.layout.song_list_item;
		songListPagerEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		songListPagerEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		songListPagerEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		songListPagerEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
		songListPagerEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		songListPagerEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		// Set whatever Favourite_Required holds below; only the drawables depend on that flag.
		songListPagerEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
		songListPagerEnt.Item_Ringtone_Required = false;
		songListPagerEnt.Typeface_Required = false;
		songListPagerEnt.typeface = null;

		songListPagerEnt.bShowAlbumName = false;
		songListPagerEnt.bShowArtistName = true;
		// Turned off here, while the song list and favourites screens keep it on.
		songListPagerEnt.Item_Play_Pause_Required = false;

		songListPagerEnt.res_color_item_highlight = Color.YELLOW;
		songListPagerEnt.res_color_item_normal = Color.WHITE;

		songListPagerEnt.res_drawable_list_play = R.drawable.list_play;
		songListPagerEnt.res_drawable_list_pause = R.drawable.list_pause;

		songListPagerEnt.setAllCaps = false;
		// Set true here, while the base screen and favourites screen set it false.
		songListPagerEnt.Exit_From_Here = true;

		songListPagerEnt.Favourite_Required = true;
		if (songListPagerEnt.Favourite_Required) {
			songListPagerEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
			songListPagerEnt.res_drawable_favourite_normal = R.drawable.fav;
		}
		songListPagerEnt.showAdOnSongListItemClicked = false;
		songListPagerEnt.single_list_size = 50;
		SongListPagerFragment.initFragment(songListPagerEnt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before showSplashImage, which looks up the image view inside
		// that layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		appContext = this;
		// Runs before the task-root check, so the fade starts even when the activity then finishes
		// at once.
		showSplashImage();

		// When this activity is not the root of its task, it finishes without any setup, so none
		// of the initializers, the timeout or the launch task run.
		if (!isTaskRoot()) {
			finish();
		} else {
			// Must be set before initBaseScreen, which builds the notification entry from it.
			packageName = getApplicationContext().getPackageName();
			appContext = this;
			utilities = new Utilities(appContext);
			downloadHelper=new DownloadHelper(appContext);	
			// Sets the AppConstants values before the screen initializers and the token request
			// run.
			configureAppConstants(this);

			printKeyHashes();

			initBaseScreen(this);

			initSongListScreen(this);
			
			initSongListPagerScreen(this);

			initAboutUsScreen(this);
			
			initFavouritesScreen(this);

			// Posted before the network check, so the timeout is scheduled even when offline.
			scheduleTimeout();

			if (utilities.isOnline()) {
				// Offline devices skip registration entirely, but the home screen launch below is
				// still scheduled.
				registerDeviceToken();
			}
			Handler splashHandler = new Handler();
			// LaunchDelayTask receives this activity and runs 3000 ms later on the main thread,
			// when the splash fade has finished.
			splashHandler.postDelayed(new LaunchDelayTask(this), 3000);
		}
	}
}
