/*
 * Runs the main screen: it builds the header, menu, share button, more-apps strip and player bar
 * from the static BaseEnt, swaps home-item fragments into the main frame, and drives the shared
 * static SongPlayer. playSong sets the playing list and position, resets the player and prepares
 * it asynchronously; onPrepared starts it and onCompletion picks the next song by repeat mode.
 * Download changes and player changes call refreshLists, and a one-second handler loop keeps the
 * seek bar current while the screen is resumed. initBaseEnt must run before the activity is
 * created.
 */
package com.brabelor.musiclib.v2;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.SongPlayer;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.adapter.MoreAppsRVListAdapter;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The main screen: a header bar whose menu lists the home items, a frame for the item's fragment,
 * and the player bar. Its layout and views are named by the BaseEnt given to initBaseEnt.
 */
public class BaseAct extends BaseActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {
	/**
	 * Intent extra keys: a parcelable list of MoreAppsCls for the carousel, and the index of the
	 * home item to show first.
	 */
	public static final String MORE_APPS_LIST = "com.brabelor.musiclib.v2.MORE_APPS_LIST";
	public static final String FIRST_FRAGMENT_INDEX = "com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX";
	/**
	 * Preference key that stores one of StreamingQualityOptionsItems as text.
	 */
	public static final String STREAMING_QUALITY = "com.brabelor.musiclib.STREAMING_QUALITY";
	/**
	 * Repeat modes cycle 0, 1, 2 and back with each tap on the repeat icon.
	 */
	public static final int REPEAT_OFF = 0, REPEAT_ONE = 1, REPEAT_ALL = 2;

	public static BaseEnt baseEnt;
	public static ArrayList<HomeItemCls> alHomeItems = new ArrayList<HomeItemCls>();
	public static boolean bShowAds = false;
	/**
	 * Static so the playing position, title and pause state outlive the activity, just as the
	 * static player does.
	 */
	public static int iPosition = 0;
	public static String strSongTitle = "";
	public static boolean bSongPaused = false;
	/** download percent by song link */
	public static Map<String, Integer> progressMapBase = new ConcurrentHashMap<String, Integer>();
	/** the list the player plays from */
	public static ArrayList<AudioCls> alPlaying;
	public static int iRepeatMode = REPEAT_OFF;
	/**
	 * False from playSong until onPrepared, and again after the final completion; seeking and
	 * duration reads wait on it.
	 */
	static boolean bPrepared = false;

	public DownloadManager downloadManager;
	Utilities utilities;
	TextView txtvwSongTitle, txtvwCurrTime, txtvwTotalTime;
	ImageView imgvwPlayPause, imgvwRepeat;
	SeekBar seekBar;
	final Handler handler = new Handler();
	/**
	 * Redraws the player bar and schedules itself a second later; onResume starts it and onPause
	 * removes it, so it runs only while the screen is in front.
	 */
	final Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			updatePlayerBar();
			handler.postDelayed(this, 1000);
		}
	};

	public static void initBaseEnt(BaseEnt mBaseEnt) {
		baseEnt = mBaseEnt;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// baseEnt is static and read right away, so a null baseEnt makes this line throw a
		// NullPointerException.
		setContentView(baseEnt.res_layout_base_screen);
		utilities = new Utilities(this);
		downloadManager = new DownloadManager(this);
		// Each download change arrives on the main thread and rebinds the visible list, so
		// progress and status icons update.
		downloadManager.setOnChangeListener(new Runnable() {
			@Override
			public void run() {
				refreshLists();
			}
		});

		ViewGroup toolbar = (ViewGroup) findViewById(baseEnt.res_id_toolbar);
		toolbar.setBackgroundColor(baseEnt.action_bar_color);
		ImageView imgvwMenu = new ImageView(this);
		imgvwMenu.setImageResource(baseEnt.res_drawable_menu_icon);
		imgvwMenu.setContentDescription("Menu");
		toolbar.addView(imgvwMenu, 0);
		// A logo resource of 0 means none, so only the menu icon is added.
		if (baseEnt.res_drawable_base_logo != 0) {
			ImageView imgvwLogo = new ImageView(this);
			imgvwLogo.setImageResource(baseEnt.res_drawable_base_logo);
			toolbar.addView(imgvwLogo, 1);
		}
		imgvwMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu();
			}
		});
		((TextView) findViewById(baseEnt.res_id_txtvwHeaderTitle)).setText(baseEnt.strBaseTitle);

		View imgvwShare = findViewById(baseEnt.res_id_imgvwShare);
		imgvwShare.setVisibility(baseEnt.Share_Required ? View.VISIBLE : View.GONE);
		imgvwShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});

		txtvwSongTitle = (TextView) findViewById(baseEnt.res_id_txtvwSongTitle);
		txtvwCurrTime = (TextView) findViewById(baseEnt.res_id_txtvwCurrTime);
		txtvwTotalTime = (TextView) findViewById(baseEnt.res_id_txtvwTotalTime);
		imgvwPlayPause = (ImageView) findViewById(baseEnt.res_id_imgvwPlayPause);
		seekBar = (SeekBar) findViewById(baseEnt.res_id_seekbar);
		imgvwPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlayPause();
			}
		});
		findViewById(baseEnt.res_id_imgvwNext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next and previous move only within the list; at either end the tap does nothing,
				// without wrapping.
				if (alPlaying != null && iPosition + 1 < alPlaying.size())
					playSong(alPlaying, iPosition + 1);
			}
		});
		findViewById(baseEnt.res_id_imgvwPrev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alPlaying != null && iPosition > 0)
					playSong(alPlaying, iPosition - 1);
			}
		});
		findViewById(baseEnt.res_id_imgvwDownload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts on the song at iPosition of the playing list, so a song must have been
				// played from some list first.
				if (alPlaying == null || iPosition >= alPlaying.size()) {
					utilities.showToast(AppConstants.SongsNotAvailable);
				} else {
					downloadManager.download(alPlaying.get(iPosition).getStrSLink());
				}
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Only user drags seek, and only once prepared; progress is in milliseconds
				// because updatePlayerBar sets the max to the duration.
				if (fromUser && bPrepared) {
					mediaPlayer.seekTo(progress);
					txtvwCurrTime.setText(formatTime(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});

		imgvwRepeat = (ImageView) findViewById(baseEnt.res_id_imgvwRepeat);
		imgvwRepeat.setVisibility(baseEnt.Song_Repeat_Required ? View.VISIBLE : View.GONE);
		imgvwRepeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Off goes to one, one to all, all back to off: (2 + 1) % 3 is 0.
				iRepeatMode = (iRepeatMode + 1) % 3;
				updatePlayerBar();
			}
		});

		findViewById(baseEnt.res_id_relativelayoutMoreappsbtn).setVisibility(
				baseEnt.More_Apps_Corousel_Required ? View.VISIBLE : View.GONE);
		if (baseEnt.More_Apps_Corousel_Required) {
			// A missing extra gives an empty strip instead of a null list for the adapter.
			ArrayList<MoreAppsCls> alMoreApps = getIntent().getParcelableArrayListExtra(MORE_APPS_LIST);
			RecyclerView rclvwMoreApps = (RecyclerView) findViewById(baseEnt.res_id_rclvwMoreApps);
			rclvwMoreApps.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false));
			rclvwMoreApps.setAdapter(new MoreAppsRVListAdapter(this,
					alMoreApps != null ? alMoreApps : new ArrayList<MoreAppsCls>(), baseEnt));
		}

		// On recreation the fragment manager restores the shown fragment, so the first item is
		// added only on a fresh start.
		if (savedInstanceState == null) {
			showHomeItem(getIntent().getIntExtra(FIRST_FRAGMENT_INDEX, 0));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Only an intent carrying this extra as true switches the fragment; others just replace
		// the stored intent.
		if (intent.getBooleanExtra("SongListPagerFragment", false)) {
			showHomeItem(intent.getIntExtra(FIRST_FRAGMENT_INDEX, 0));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner needs both the BaseEnt switch and the runtime bShowAds flag.
		findViewById(baseEnt.res_id_adview).setVisibility(
				baseEnt.Admob_Banner_Required && bShowAds ? View.VISIBLE : View.GONE);
		handler.post(progressUpdater);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(progressUpdater);
	}

	void showMenu() {
		String[] titles = new String[alHomeItems.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = alHomeItems.get(i).getStrTitleText();
		}
		new AlertDialog.Builder(this).setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showHomeItem(which);
			}
		}).show();
	}

	/**
	 * Shows the item's fragment in the main frame, or runs its share, settings or more-apps action.
	 */
	public void showHomeItem(int index) {
		// An index outside the list does nothing, so a bad FIRST_FRAGMENT_INDEX extra shows no
		// fragment.
		if (index < 0 || index >= alHomeItems.size()) {
			return;
		}
		HomeItemCls item = alHomeItems.get(index);
		if (item.getItemFragment() != null) {
			try {
				// Reflection needs a public no-argument constructor; a failure is logged and the
				// frame keeps its current fragment.
				Fragment fragment = (Fragment) item.getItemFragment().newInstance();
				getSupportFragmentManager().beginTransaction()
						.replace(baseEnt.res_id_frmlayMainLayout, fragment).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (item.isShareAppRequired()) {
			shareApp();
		} else if (item.isSettingRequired()) {
			showQualityDialog();
		} else if (item.isMoreAppsRequired()) {
			if (utilities.isOnline()) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getMoreAppsLink())));
			} else {
				utilities.showToast(AppConstants.NetworkNotAvailable);
			}
		}
	}

	void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(baseEnt.SHARE_TYPE);
		intent.putExtra(Intent.EXTRA_SUBJECT, baseEnt.EXTRA_SUBJECT);
		intent.putExtra(Intent.EXTRA_TEXT, baseEnt.EXTRA_TEXT);
		intent.putExtra(Intent.EXTRA_TITLE, baseEnt.EXTRA_TITLE);
		startActivity(Intent.createChooser(intent, baseEnt.CHOOSER_TITLE));
	}

	void showQualityDialog() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// indexOf gives -1 when nothing or an unknown value is stored, and -1 leaves every choice
		// unchecked.
		int iChecked = Arrays.asList(StreamingQualityOptionsItems).indexOf(
				prefs.getString(STREAMING_QUALITY, ""));
		new AlertDialog.Builder(this).setTitle("Select Default Audio Quality")
				.setSingleChoiceItems(StreamingQualityOptionsItems, iChecked,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								prefs.edit().putString(STREAMING_QUALITY,
										StreamingQualityOptionsItems[which]).commit();
								Toast.makeText(BaseAct.this, "Default audio quality set successfully",
										Toast.LENGTH_LONG).show();
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Plays the song at position of the list; a downloaded song plays from its file.
	 */
	public void playSong(ArrayList<AudioCls> alAudio, int position) {
		// A null list, as when play is tapped before any song has played, ends here with a toast.
		if (alAudio == null || position < 0 || position >= alAudio.size()) {
			utilities.showToast(AppConstants.SongsNotAvailable);
			return;
		}
		alPlaying = alAudio;
		iPosition = position;
		strSongTitle = alAudio.get(position).getStrTitle();
		bSongPaused = false;
		// Cleared before reset so the seek listener and updatePlayerBar leave the player alone
		// until onPrepared.
		bPrepared = false;
		if (mediaPlayer == null) {
			mediaPlayer = new SongPlayer();
		}
		// reset also clears the SongPlayer's remembered source, which togglePlayPause and
		// updatePlayerBar use to tell whether a song is loaded.
		mediaPlayer.reset();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		try {
			String strSLink = alAudio.get(position).getStrSLink();
			// A finished download plays from its file; a queued, running or absent one streams
			// from the link.
			mediaPlayer.setDataSource(downloadManager.getStatus(strSLink) == DownloadManager.Status.COMPLETE
					? downloadManager.getFile(strSLink).getPath() : strSLink);
			// Preparing asynchronously keeps the main thread free; playback starts in onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			utilities.showToast(AppConstants.ServerErrorMessage);
		}
		showNotification();
		updatePlayerBar();
		refreshLists();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		bPrepared = true;
		mp.start();
		updatePlayerBar();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// With three songs at position 2: REPEAT_OFF stops, REPEAT_ALL restarts at 0, REPEAT_ONE
		// replays 2.
		if (iRepeatMode == REPEAT_ONE) {
			playSong(alPlaying, iPosition);
		} else if (iPosition + 1 < alPlaying.size()) {
			playSong(alPlaying, iPosition + 1);
		} else if (iRepeatMode == REPEAT_ALL) {
			playSong(alPlaying, 0);
		} else {
			// After the last song the player is reset, so getStrDataSoure is null and the bar
			// shows no title and a play icon.
			bPrepared = false;
			mediaPlayer.reset();
			removeNotification();
			updatePlayerBar();
			refreshLists();
		}
	}

	void togglePlayPause() {
		// Three cases: playing pauses, prepared and paused resumes, and no loaded source starts
		// the song at iPosition; a song still preparing only redraws the bar.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			bSongPaused = true;
		} else if (bPrepared && bSongPaused) {
			mediaPlayer.start();
			bSongPaused = false;
		} else if (mediaPlayer == null || mediaPlayer.getStrDataSoure() == null) {
			// playSong redraws and refreshes on its own, so return skips a second round.
			playSong(alPlaying, iPosition);
			return;
		}
		updatePlayerBar();
		refreshLists();
	}

	void updatePlayerBar() {
		boolean bLoaded = mediaPlayer != null && mediaPlayer.getStrDataSoure() != null;
		txtvwSongTitle.setText(bLoaded ? strSongTitle : "");
		imgvwPlayPause.setImageResource(bLoaded && !bSongPaused ? baseEnt.res_drawable_pauseIcon
				: baseEnt.res_drawable_playIcon);
		imgvwRepeat.setImageResource(iRepeatMode == REPEAT_ONE ? baseEnt.res_drawable_repeatOne
				: iRepeatMode == REPEAT_ALL ? baseEnt.res_drawable_repeatAll
						: baseEnt.res_drawable_repeatOff);
		// Duration and position are read only after onPrepared; before that the bar shows 00:00
		// with an empty seek bar.
		int iDuration = bLoaded && bPrepared ? mediaPlayer.getDuration() : 0;
		int iCurrent = bLoaded && bPrepared ? mediaPlayer.getCurrentPosition() : 0;
		seekBar.setMax(iDuration);
		seekBar.setProgress(iCurrent);
		txtvwCurrTime.setText(formatTime(iCurrent));
		txtvwTotalTime.setText(formatTime(iDuration));
	}

	static String formatTime(int millis) {
		// 125000 ms gives 125 seconds, shown as 02:05; minutes are not capped at 59, so 3600000 ms
		// shows 60:00.
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * Rebinds the rows of the list on show, for download progress and the playing song.
	 */
	public void refreshLists() {
		// Only the two song list fragments are refreshed; any other fragment in the frame is left
		// as it is.
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				baseEnt.res_id_frmlayMainLayout);
		if (fragment instanceof SongListPagerFragment) {
			((SongListPagerFragment) fragment).refresh();
		} else if (fragment instanceof FavouriteListFragment) {
			((FavouriteListFragment) fragment).refresh();
		}
	}

	void showNotification() {
		if (!baseEnt.Song_Notification_Required || baseEnt.notificationEnt == null) {
			return;
		}
		NotificationEnt notificationEnt = baseEnt.notificationEnt;
		NotificationManager notificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android O a notification needs a channel; creating an existing channel again is
		// allowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel("player",
					notificationEnt.Content_Title, NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, "player");
		} else {
			builder = new Notification.Builder(this);
		}
		Intent intent = new Intent();
		// The activity is named by the flattened component string in NotificationEnt.HomeActClass.
		intent.setComponent(ComponentName.unflattenFromString(notificationEnt.HomeActClass));
		intent.putExtra("SongListFragment", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_IMMUTABLE is added only from Android M, where it exists.
		int iFlags = PendingIntent.FLAG_UPDATE_CURRENT
				| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
		// Ongoing, so the user cannot swipe it away; onCompletion removes it after the last song.
		builder.setSmallIcon(notificationEnt.Small_Icon_Res_ID)
				.setContentTitle(notificationEnt.Content_Title)
				.setContentText(notificationEnt.Content_Text)
				.setTicker(notificationEnt.Content_Ticker)
				.setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, iFlags));
		// The fixed iNotificationID makes each new song replace the one notification instead of
		// adding another.
		notificationManager.notify(iNotificationID, builder.getNotification());
	}

	public void removeNotification() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(iNotificationID);
	}
}
