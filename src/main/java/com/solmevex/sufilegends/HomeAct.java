/*
 * Runs the home screen that turns a parsed song catalogue into a filtered play list and hands it
 * to BaseAct. onCreate first makes sure a streaming quality is saved, asking with a dialog that
 * cannot be cancelled if none is, and only then calls startJsonFetch, which makes a ParserHelper
 * and runs VersionCheckTask on the version URL. The listener and task classes that take this
 * activity use the static entry points and public fields to load data, show the artist, genre and
 * language pickers and apply a choice. Each filter rebuilds audioList from parsedSongs, picking
 * the stream link by saved quality, then buildHomeItems publishes the menu into static BaseAct
 * fields and starts BaseAct.
 */
package com.solmevex.sufilegends;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevex.sufilegends.helper.ParserHelper;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import java.io.File;
import java.util.ArrayList;

import unnamed.ArtistClickListener;
import unnamed.DismissDialogListener;
import unnamed.GenreClickListener;
import unnamed.LanguageClickListener;
import unnamed.ArtistSelectListener;
import unnamed.LanguageSelectListener;
import unnamed.GenreSelectListener;
import unnamed.ItemSelectListener;
import unnamed.ProgressDialogRunnable;
import unnamed.ExitListener;
import unnamed.VersionCheckTask;
import unnamed.ParsedJsonData;
import unnamed.SongRecord;
import unnamed.MoreAppRecord;

@SuppressLint("NewApi")
public class HomeAct extends Activity {

	/**
	 * Set to this activity in onCreate; dialogs, preferences and helpers all read it, so none of
	 * them may run before onCreate assigns it.
	 */
	public Context context;
	/**
	 * Both come from string resources in onCreate: the version URL goes to VersionCheckTask and
	 * jsonUrl to every parserHelper.parse call.
	 */
	public String jsonVersionUrl, jsonUrl;
	public ParserHelper parserHelper;
	private Dialog waitDialog;
	public ParsedJsonData parsedData;
	AlertDialog.Builder exitDialogBuilder;
	DownloadHelper downloadHelper;
	ImageView artistImage, genreImage, languageImage;
	/**
	 * These three lists hold distinct trimmed names in first-seen order, filled by
	 * collectFilterOptions and shown as-is by the picker dialogs.
	 */
	public ArrayList<String> artistNames = new ArrayList<String>();
	public ArrayList<String> languageNames = new ArrayList<String>();
	public ArrayList<String> genreNames = new ArrayList<String>();
	public String logTag = "HomeAct";
	/**
	 * Preference key for the label shown in selectedPrefView; bindViews and onResume read it and
	 * onDestroy blanks it.
	 */
	public static String selectedCatKey = "SELECTED_CAT";
	TextView selectedPrefView;
	public ProgressDialog progressDialog;
	/**
	 * Shared source for both collectFilterOptions and the three filter methods; nothing here fills
	 * it.
	 */
	public ArrayList<SongRecord> parsedSongs = new ArrayList<SongRecord>();
	 
	/**
	 * Cleared and refilled by buildHomeItems, then handed by reference to BaseAct.alHomeItems.
	 */
	ArrayList<HomeItemCls> homeItems = new ArrayList<HomeItemCls>();
	/**
	 * Filter result, cleared and refilled in place; the same list object is given to
	 * SongListPagerFragment.alAudio, so a later clear also empties what that field points at.
	 */
	ArrayList<AudioCls> audioList = new ArrayList<AudioCls>();
	public Utilities utilities;

	/**
	 * Rebuilt from appRecords on every buildHomeItems and sent to BaseAct as a parcelable list
	 * extra.
	 */
	ArrayList<MoreAppsCls> moreApps = new ArrayList<MoreAppsCls>();
	public ArrayList<MoreAppRecord> appRecords = new ArrayList<MoreAppRecord>();

	// Entry points used by the listener and task classes.
	public static void invokeShowArtistDialog(HomeAct act) {
		act.showArtistDialog();
	}

	public static void loadSongData(HomeAct act, String xmlName) {
		act.loadParsedData(xmlName);
	}

	public static void invokeShowGenreDialog(HomeAct act) {
		act.showGenreDialog();
	}

	public static void invokeShowLanguageDialog(HomeAct act) {
		act.showLanguageDialog();
	}

	@Override
	public void onBackPressed() {
		// super is never called, so pressing back only shows the confirm dialog; a fresh builder
		// is made on each press.
		buildExitDialog();
		exitDialogBuilder.show();
	}

	@SuppressLint("InlinedApi")
	void buildExitDialog() {
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
		exitDialogBuilder = new AlertDialog.Builder(themeWrapper);
		exitDialogBuilder.setTitle("Confirm Exit");
		exitDialogBuilder.setMessage("Are you sure you want to exit?");
		exitDialogBuilder.setPositiveButton("Yes. Exit", new ExitListener(
				this));
		exitDialogBuilder.setNegativeButton("No.Continue",
				new DismissDialogListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		context = this;
		utilities = new Utilities(context);
		downloadHelper = new DownloadHelper(context);
		bindViews();

		jsonVersionUrl = context.getResources().getString(
				R.string.str_json_version_url);
		jsonUrl = context.getResources().getString(R.string.str_json_url);

		// -1 means no stored quality or a stored text that matches no option; fetching then waits
		// until a choice is saved, because saveStreamingQuality itself calls startJsonFetch.
		if (savedQualityIndex() == -1) {
			showQualityDialog();
		} else {
			startJsonFetch();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception here is printed and swallowed so that super.onDestroy still runs.
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(BaseActivity.iNotificationID);

			// Clearing the selection means the next launch shows no category.
			savePreference(selectedCatKey, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Static flag shared with BaseAct: false while paused, set back to true in onResume.
		BaseAct.bShowAds = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Refreshes the label with the saved category, or an empty string when none is stored;
			// failures are ignored.
			selectedPrefView.setText(getPreference(
					HomeAct.selectedCatKey, ""));
		} catch (Exception e) {
		}

		BaseAct.bShowAds = true;
	}

	void dismissWaitDialog() {
		try {
			// waitDialog is null until showWaitDialog has run; the resulting exception is caught
			// and printed.
			waitDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void showWaitDialog(Context context) {
		try {

			// A dialog still showing is dismissed first, since the field is about to be
			// overwritten and the old one could no longer be reached.
			if (waitDialog != null && waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			waitDialog = new ProgressDialog(context);
			waitDialog.setTitle("");
			((AlertDialog) waitDialog).setMessage("Please wait...");
			// Back can cancel the dialog, but touches outside it cannot.
			waitDialog.setCancelable(true);
			waitDialog.setCanceledOnTouchOutside(false);
			waitDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after setContentView, because every findViewById here would otherwise return null.
	 */
	private void bindViews() {
		artistImage = (ImageView) findViewById(R.id.ximgvwArtist);
		genreImage = (ImageView) findViewById(R.id.ximgvwGenre);
		languageImage = (ImageView) findViewById(R.id.ximgvwLang);
		selectedPrefView = (TextView) findViewById(R.id.xtxtvwSelectedPref);
		try {
			selectedPrefView.setText(getPreference(
					HomeAct.selectedCatKey, ""));
		} catch (Exception e) {
		}
		artistImage.setOnClickListener(new ArtistClickListener(this));
		genreImage.setOnClickListener(new GenreClickListener(this));
		languageImage.setOnClickListener(new LanguageClickListener(this));
	}

	private void showArtistDialog() {
		AlertDialog.Builder builder;
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
				android.R.style.Theme_Holo_Dialog_NoActionBar);
		// API level ICE_CREAM_SANDWICH and above uses the theme wrapper alone; lower levels pass
		// the Dialog_No_Border style to the two-argument constructor.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			builder = new AlertDialog.Builder(themeWrapper);
		else
			builder = new AlertDialog.Builder(themeWrapper, R.style.Dialog_No_Border);
		builder.setTitle("Select Artist");
		// The adapter wraps artistNames directly, so the dialog lists whatever it holds when
		// shown; an empty list gives an empty dialog.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				getApplicationContext(), android.R.layout.simple_list_item_1,
				artistNames);
		// -1 means no row is preselected; the tapped row goes to ArtistSelectListener along with
		// this activity.
		builder.setSingleChoiceItems(arrayAdapter, -1,
				new ArtistSelectListener(this));
		builder.setCancelable(true);
		builder.show();
	}

	/**
	 * Same shape as showArtistDialog, listing genreNames and reporting to GenreSelectListener.
	 */
	private void showGenreDialog() {
		AlertDialog.Builder builder;
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
				android.R.style.Theme_Holo_Dialog_NoActionBar);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			builder = new AlertDialog.Builder(themeWrapper);
		else
			builder = new AlertDialog.Builder(themeWrapper, R.style.Dialog_No_Border);
		builder.setTitle("Select Genre");
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				getApplicationContext(), android.R.layout.simple_list_item_1,
				genreNames);
		builder.setSingleChoiceItems(arrayAdapter, -1,
				new GenreSelectListener(this));
		builder.setCancelable(true);
		builder.show();
	}

	/**
	 * Same shape as showArtistDialog, listing languageNames and reporting to
	 * LanguageSelectListener.
	 */
	private void showLanguageDialog() {
		AlertDialog.Builder builder;
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
				android.R.style.Theme_Holo_Dialog_NoActionBar);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			builder = new AlertDialog.Builder(themeWrapper);
		else
			builder = new AlertDialog.Builder(themeWrapper, R.style.Dialog_No_Border);
		builder.setTitle("Select Language");
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				getApplicationContext(), android.R.layout.simple_list_item_1,
				languageNames);
		builder.setSingleChoiceItems(arrayAdapter, -1,
				new LanguageSelectListener(this));
		builder.setCancelable(true);
		builder.show();
	}

	/**
	 * Appends each non-null trimmed field only if an identical string is absent. The check is
	 * case-sensitive while the filters ignore case, so artists " Ali", "Ali " and "ali" yield
	 * ["Ali", "ali"]. The lists are never cleared here, so calling again only adds names.
	 */
	public void collectFilterOptions() {
		if (parsedSongs != null) {
			int songSize = parsedSongs.size();
			for (int i = 0; i < songSize; i++) {
				SongRecord songRcd = parsedSongs.get(i);

				if (songRcd.getArtist() != null
						&& !artistNames.contains(songRcd.getArtist()
								.trim())) {
					artistNames.add(parsedSongs.get(i)
							.getArtist().trim());
				}

				if (songRcd.getGenre() != null
						&& !genreNames.contains(songRcd.getGenre()
								.trim())) {
					genreNames.add(parsedSongs.get(i)
							.getGenre().trim());
				}
				if (songRcd.getLanguage() != null
						&& !languageNames.contains(songRcd
								.getLanguage().trim())) {
					languageNames.add(parsedSongs.get(i)
							.getLanguage().trim());
				}
			}
		}

	}

	/**
	 * A new ParserHelper is made on every call, before the task starts; loadParsedData needs it,
	 * and any call made before this one ends in an exception that its catch prints.
	 */
	private void startJsonFetch() {

		parserHelper = new ParserHelper(this,
				getString(R.string.json_name_in_assets));
		new VersionCheckTask(this)
				.execute(new String[] { jsonVersionUrl });
	}

	/**
	 * The folder string and xmlName are joined with no separator added. If that file exists it is
	 * parsed; otherwise the asset is copied to external storage when mounted, or to internal
	 * storage if not, and parsed only when the copy succeeds. On a failed copy or an exception,
	 * parsedData keeps its previous value.
	 */
	private void loadParsedData(String xmlName) {
		try {
			File file = new File(downloadHelper.getStrDefaultFolder() + xmlName);
			if (file.exists()) {
				parsedData = parserHelper
						.parse(jsonUrl, getString(R.string.json_name_in_assets));
			} else {
				Boolean isSDPresent = android.os.Environment
						.getExternalStorageState().equals(
								android.os.Environment.MEDIA_MOUNTED);
				if (isSDPresent) {

					boolean isSuccess = parserHelper
							.copyAssetToExternal(getApplicationContext().getString(
									R.string.json_name_in_assets));
					if (isSuccess) {
						parsedData = parserHelper
								.parse(jsonUrl, getString(R.string.json_name_in_assets));
					}
				} else {
					boolean isSuccess = parserHelper
							.copyAssetToInternal(getApplicationContext().getString(
									R.string.json_name_in_assets));
					if (isSuccess) {
						parsedData = parserHelper
								.parse(jsonUrl, getString(R.string.json_name_in_assets));
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stored artist is trimmed but the argument is not, so "Ali" matches a record "  ali "
	 * while " Ali" matches nothing. An empty result still reaches buildHomeItems.
	 */
	public void filterByArtist(String strArtistName) {
		if (audioList != null)
			audioList.clear();
		if (parsedSongs != null) {
			int songSize = parsedSongs.size();
			for (int i = 0; i < songSize; i++) {

				SongRecord child = parsedSongs.get(i);

				if (child.getArtist() != null && child.getArtist().trim()
						.equalsIgnoreCase(strArtistName)) {
					AudioCls cls = new AudioCls();
					cls.setiId(child.getId());
					cls.setStrTitle(child.getTitle());
					cls.setStrAlbum(child.getAlbum());
					cls.setStrArtist(child.getArtist());
					cls.setStrComposer(child.getComposer());
					cls.setStrSLinkMid(child.getLinkMid());
					cls.setStrSLinkLow(child.getLinkLow());
					// LOW picks the low link; any other result, including MEDIUM, HIGH or null,
					// picks the mid link.
					if (currentParserType() == ParserHelper.ParserType.LOW)
						cls.setStrSLink(child.getLinkLow());
					else
						cls.setStrSLink(child.getLinkMid());

					cls.setStrGenre(child.getGenre());
					cls.setStrLanguage(child.getLanguage());
					audioList.add(cls);
				}
			}
		}
		buildHomeItems();
	}

	/**
	 * Same as filterByArtist but compares the trimmed language, ignoring case.
	 */
	public void filterByLanguage(String strLanguageName) {
		if (audioList != null)
			audioList.clear();
		if (parsedSongs != null) {
			int songSize = parsedSongs.size();
			for (int i = 0; i < songSize; i++) {

				SongRecord child = parsedSongs.get(i);

				if (child.getLanguage() != null && child.getLanguage().trim()
						.equalsIgnoreCase(strLanguageName)) {
					AudioCls cls = new AudioCls();
					cls.setiId(child.getId());
					cls.setStrTitle(child.getTitle());
					cls.setStrAlbum(child.getAlbum());
					cls.setStrArtist(child.getArtist());
					cls.setStrComposer(child.getComposer());
					cls.setStrSLinkMid(child.getLinkMid());
					cls.setStrSLinkLow(child.getLinkLow());
					if (currentParserType() == ParserHelper.ParserType.LOW)
						cls.setStrSLink(child.getLinkLow());
					else
						cls.setStrSLink(child.getLinkMid());
					cls.setStrGenre(child.getGenre());
					cls.setStrLanguage(child.getLanguage());
					audioList.add(cls);
				}
			}
		}
		buildHomeItems();
	}

	/**
	 * Same as filterByArtist but compares the trimmed genre, ignoring case.
	 */
	public void filterByGenre(String strGenreName) {
		if (audioList != null)
			audioList.clear();
		if (parsedSongs != null) {
			int songSize = parsedSongs.size();
			for (int i = 0; i < songSize; i++) {

				SongRecord child = parsedSongs.get(i);

				if (child.getGenre() != null && child.getGenre().trim()
						.equalsIgnoreCase(strGenreName)) {
					AudioCls cls = new AudioCls();
					cls.setiId(child.getId());
					cls.setStrTitle(child.getTitle());
					cls.setStrAlbum(child.getAlbum());
					cls.setStrArtist(child.getArtist());
					cls.setStrComposer(child.getComposer());
					cls.setStrSLinkMid(child.getLinkMid());
					cls.setStrSLinkLow(child.getLinkLow());
					if (currentParserType() == ParserHelper.ParserType.LOW)
						cls.setStrSLink(child.getLinkLow());
					else
						cls.setStrSLink(child.getLinkMid());

					cls.setStrGenre(child.getGenre());
					cls.setStrLanguage(child.getLanguage());
					audioList.add(cls);
				}
			}
		}
		buildHomeItems();
	}

	/**
	 * Reads the saved option by its index and compares its text, ignoring case, with three labels,
	 * so "3g/wi-fi" gives MEDIUM; text matching none of them returns null.
	 */
	private ParserHelper.ParserType currentParserType() {
		ParserHelper.ParserType parserType = null;

		String audioQuality = BaseActivity.StreamingQualityOptionsItems[savedQualityIndex()];

		if (audioQuality.equalsIgnoreCase("2G/EDGE")) {
			parserType = ParserHelper.ParserType.LOW;
		} else if (audioQuality
				.equalsIgnoreCase("3G/Wi-Fi")) {
			parserType = ParserHelper.ParserType.MEDIUM;
		} else if (audioQuality
				.equalsIgnoreCase("HIGH")) {
			parserType = ParserHelper.ParserType.HIGH;
		}
		return parserType;
	}

	/**
	 * Menu order is songs, favourites, share, settings, about us. The method ends by launching
	 * BaseAct, so every filter call also navigates.
	 */
	public void buildHomeItems() {
		moreApps.clear();
		if (appRecords != null)
			for (int j = 0; j < appRecords.size(); j++) {
				MoreAppsCls moreApp = new MoreAppsCls();
				moreApp.setiId(appRecords.get(j).getId());
				moreApp.setStrAppLink(appRecords.get(j).getAppLink());
				moreApp.setStrAppName(appRecords.get(j).getAppName());
				moreApp.setStrTLink(appRecords.get(j).getTLink());
				moreApps.add(moreApp);
			}

		if (homeItems != null)
			homeItems.clear();
		HomeItemCls cls = new HomeItemCls();
		cls.setStrTitleText(getString(R.string.app_name));
		cls.setItemFragment(SongListPagerFragment.class);
		cls.setAlAudio(audioList);
		// Static field shared with the fragment, assigned the same list instance as the menu item.
		SongListPagerFragment.alAudio = audioList;
		MyLog.d(logTag, "All Audio Size : " + audioList.size());
		homeItems.add(cls);

		cls = new HomeItemCls();
		cls.setStrTitleText(getString(R.string.favourites));
		cls.setItemFragment(FavouriteListFragment.class);
		homeItems.add(cls);

		HomeItemCls itemCls = new HomeItemCls();
		itemCls.setStrTitleText(context.getString(R.string.share));
		itemCls.setShareAppRequired(true);
		homeItems.add(itemCls);

		itemCls = new HomeItemCls();
		itemCls.setStrTitleText(context.getString(R.string.settings));
		itemCls.setSettingRequired(true);
		homeItems.add(itemCls);

		if (moreApps != null) {
			for (MoreAppsCls moreApp : moreApps) {

				HomeItemCls moreOpts = new HomeItemCls();
				moreOpts.setStrTitleText(moreApp.getStrAppName());
				moreOpts.setMoreAppsRequired(true);
				moreOpts.setMoreAppsLink(moreApp.getStrAppLink());
				moreOpts.setMoreAppsID(moreApp.getiId());

			}
		}

		cls = new HomeItemCls();
		cls.setStrTitleText(getString(R.string.about_us));
		cls.setItemFragment(AboutUsFragment.class);
		homeItems.add(cls);

		// Published before launchMainActivity, so the menu is already set when BaseAct is started.
		BaseAct.alHomeItems = homeItems;
		launchMainActivity();
	}

	private void launchMainActivity() {

		// When the launching intent carries SongListFragment=true and the player is playing, the
		// existing BaseAct is brought forward at fragment 0 and the method returns early.
		// Otherwise the playback notification is cancelled and a normal launch follows.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getBoolean("SongListFragment")) {
				if (BaseAct.mediaPlayer != null) {

					if (BaseAct.mediaPlayer.isPlaying()) {
						Intent startMainActivity = new Intent(context,
								BaseAct.class);
						// These flags reuse an existing BaseAct instance instead of stacking a new
						// one on top.
						startMainActivity
								.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
								| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startMainActivity.putExtra("SongListPagerFragment",
								true);
						startMainActivity
								.putExtra(
										BaseAct.FIRST_FRAGMENT_INDEX,
										0);
						startActivity(startMainActivity);
						utilities.hideProgressDialog();
						return;
					} else {
						NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager
								.cancel(BaseAct.iNotificationID);
					}
				} else {
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(BaseAct.iNotificationID);
				}
			}
		}

		// The normal launch carries the moreApps list and starts at fragment index 0.
		Intent startMainActivity = new Intent(context, BaseAct.class);
		startMainActivity.putParcelableArrayListExtra(
				BaseAct.MORE_APPS_LIST, moreApps);
		startMainActivity.putExtra(
				BaseAct.FIRST_FRAGMENT_INDEX, 0);
		startMainActivity
				.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(startMainActivity);
		// Created on the calling thread's looper, so ProgressDialogRunnable runs on that thread
		// about 1000 ms after BaseAct is started.
		Handler handler = new Handler();
		handler.postDelayed(new ProgressDialogRunnable(this), 1000);

	}

	/**
	 * commit writes synchronously and returns a success flag, which is ignored here.
	 */
	public void savePreference(String key, String value) {
		SharedPreferences.Editor editor;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns defValue when the key is missing; the initial empty string is always overwritten.
	 */
	public String getPreference(String key, String defValue) {
		String retrievedValue = "";
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		retrievedValue = prefs.getString(key, defValue);

		return retrievedValue;
	}

	/**
	 * Cannot be cancelled, so the user must pick an option; the saved index is preselected, and -1
	 * on first launch leaves no row checked.
	 */
	protected void showQualityDialog() {
		AlertDialog.Builder player = new AlertDialog.Builder(context);
		player.setTitle("Select Default Audio Quality");
		player.setSingleChoiceItems(BaseActivity.StreamingQualityOptionsItems,
				savedQualityIndex(), new ItemSelectListener(this));
		player.setCancelable(false);
		player.show();
	}

	/**
	 * Only indexes 0 to 2 save a quality; any other index changes nothing and so starts no fetch.
	 */
	public void setQualityByIndex(int itemIndex) {
		switch (itemIndex) {
		case 0:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[0]);
			break;
		case 1:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[1]);
			break;
		case 2:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[2]);
			break;
		default:
			break;
		}
	}

	/**
	 * After storing the text under BaseAct.STREAMING_QUALITY and showing a centred toast, this
	 * calls startJsonFetch, so each successful pick starts a new fetch.
	 */
	private void saveStreamingQuality(String strQuality) {
		try {

			SharedPreferences.Editor editor;
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);

			editor = prefs.edit();
			editor.putString(
					BaseAct.STREAMING_QUALITY, strQuality);
			editor.commit();
			Toast toast = Toast
					.makeText(this, "Default audio quality set successfully",
							Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			startJsonFetch();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the stored text, which is empty if none is saved, and returns the position of the
	 * first option equal to it ignoring case; if no option matches, it returns -1.
	 */
	private int savedQualityIndex() {
		String quality = PreferenceManager.getDefaultSharedPreferences(context)
				.getString(BaseAct.STREAMING_QUALITY, "");
		int index = 0;
		for (String strQuality : BaseActivity.StreamingQualityOptionsItems) {
			if (strQuality.equalsIgnoreCase(quality)) {
				return index;
			}
			index++;
		}
		return -1;
	}
}
