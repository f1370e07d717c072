package com.brabelor.musiclib.utilities;

/**
 * These are process-wide settings. Every field is static and not final, so a value assigned at
 * startup is seen by every screen.
 */
public class AppConstants
{
	/**
	 * This has no default and stays null until it is assigned.
	 */
	public static String strPackageName;
	public static String strAppName;
	public static String strSeverLink = "http://uat.media-host.example/";

	// Twitter API
	public static String twitter_consumer_key = "";
	public static String twitter_secret_key = "";
	public static String CALLBACK_URL = "";

	// Site's Flurry Analytics API
	public static String Flurry_Key = "";
	public static String Flurry_Key_Tablet = "";
	
	// Site's Google Analytics API
	public static String Google_Analytics_ID = "";

	// Site's facebook AppID
	public static String Facebook_App_ID = "";

	// AdMob banner Id
	public static String ADMOB_BANNER_AD_UNIT_ID;

	// AdMob interstitial Id
	public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;

	// Application product code
	public static String ApplicationProductCode = "";

	// Twitter App link
	public static String App_Playstore_Link_twitter = "";

	// Error Code
	public static int Error_Code = 0;

	// No Network
	public static String NetworkNotAvailable = "Internet connection not available";

	// Error Message for server
	public static String ServerErrorMessage = "Server not responding, Please try later.";

	/**
	 * These are user-facing texts; NetworkNotAvailable is shown as a toast when a link is tapped
	 * offline.
	 */
	public static String DataNotAvailable = "Data not available, Please try later.";

	public static String SongsNotAvailable = "Current playlist is empty. Please select song from the list to play.";

	public static String SDCardNotAvailable = "SD Card is not mounted, Please try later.";

	public static String FavouritesNotAvailable = "Favourites List is Empty";

	public static String EntityNotAvailable = "Please Exit and re-open the App.";

	/**
	 * This is used as the title of the redirect confirmation dialog.
	 */
	public static String DialogTitle = "Info";

	// limit of number of favourites
	public static int iFavSongsLimit = 50;

	public static int iAdsAfterTimeLimit = 90;

}
