/*
 * Robolectric tests drive the main screen that AppRun.mainScreen builds with a given count of
 * songs. They click its toolbar menu, player bar and song rows, then check the views, BaseAct's
 * static fields, preferences, started intents and posted notifications. Small static helpers read
 * a TextView's text, find the resource an ImageView was built from and get the fragment in the
 * main container. Two more wrap the common gestures of picking a menu item and tapping a song row.
 * Each test builds its own AppRun, and PagerFavouritesTest reuses pick.
 */
package com.solmevex.sufilegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The cast means the id must name a TextView, or a ClassCastException is thrown. toString
	 * turns any CharSequence, spanned or not, into a plain String so equals can compare it.
	 */
	static String text(BaseAct base, int id) {
		return ((TextView) base.findViewById(id)).getText().toString();
	}

	static int icon(BaseAct base, int id) {
		// Returns the drawable resource id that Robolectric's shadow recorded when the drawable
		// was created, so tests compare icons with R.drawable constants instead of drawable
		// objects.
		return shadowOf(((ImageView) base.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static Object fragment(BaseAct base) {
		// The idle comes before the lookup, so work queued by the last click, such as a fragment
		// swap, has run when the container is read.
		AppRun.idle(0);
		// Returns the fragment now in the xlinlayMain container, and tests check its class with
		// instanceof.
		return base.getSupportFragmentManager().findFragmentById(R.id.xlinlayMain);
	}

	/** Opens the header's menu and picks the item at index. */
	static void pick(BaseAct base, int index) {
		((ViewGroup) base.findViewById(R.id.xtoolbar)).getChildAt(0).performClick();
		// The first child of the toolbar opens a list dialog. Clicking an item through the shadow
		// runs the dialog's own listener, as a real tap would.
		shadowOf(AppRun.dialog()).clickOnItem(index);
		AppRun.idle(0);
	}

	/** Taps the song at row of the pager's first page. */
	static void tapSong(BaseAct base, int row) {
		// Rows count from 0, so row 2 is the third song, "Song 3".
		AppRun.row(base.findViewById(R.id.xrclvwSongs), row).performClick();
		// The 200 ms idle comes before any assertion on the title or play state that the tap
		// changes.
		AppRun.idle(200);
	}

	@Test
	public void headerAndMenuListHomeItems() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		assertEquals("Sufi Legends", text(base, R.id.xtxtvwHeaderTitle));
		// The toolbar background must be a plain ColorDrawable, or the cast fails; the expected
		// colour is RGB 75, 14, 117.
		assertEquals(Color.rgb(75, 14, 117),
				((ColorDrawable) base.findViewById(R.id.xtoolbar).getBackground()).getColor());
		assertTrue(fragment(base) instanceof SongListPagerFragment);
		((ViewGroup) base.findViewById(R.id.xtoolbar)).getChildAt(0).performClick();
		ListView items = AppRun.dialog().getListView();
		// Every entry of the menu dialog's list is copied and joined by Arrays.toString, so one
		// assertion checks all five items and their order. The indexes that pick uses refer to
		// this order.
		String[] titles = new String[items.getCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = (String) items.getItemAtPosition(i);
		}
		assertEquals("[Sufi Legends, Favourites, Share, Settings, About us]",
				java.util.Arrays.toString(titles));
	}

	@Test
	public void menuItemsShowFragmentsShareAndAskQuality() throws Exception {
		AppRun run = new AppRun();
		BaseAct base = run.mainScreen(6);
		// By the order checked above, index 1 is Favourites, 4 is About us and 0 is the home song
		// pager.
		pick(base, 1);
		assertTrue(fragment(base) instanceof FavouriteListFragment);
		pick(base, 4);
		assertTrue(fragment(base) instanceof AboutUsFragment);
		pick(base, 0);
		assertTrue(fragment(base) instanceof SongListPagerFragment);

		pick(base, 2);
		// getNextStartedActivity removes the intent it returns, so the chooser must be the first
		// activity started after the pick.
		Intent chooser = shadowOf(run.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the share intent in EXTRA_INTENT, and the type and message checks
		// look inside it.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out 'Sufi Legends' app by Solmevex"));

		pick(base, 3);
		assertEquals("Select Default Audio Quality", shadowOf(AppRun.dialog()).getTitle().toString());
		// Item 2 is the third quality label, and its stored preference value is HIGH.
		shadowOf(AppRun.dialog()).clickOnItem(2);
		assertEquals("HIGH", PreferenceManager.getDefaultSharedPreferences(base)
				.getString("com.brabelor.musiclib.STREAMING_QUALITY", ""));
	}

	@Test
	public void playerBarPlaysPausesMovesAndSeeks() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		tapSong(base, 0);
		assertEquals("Song 1", text(base, R.id.xtxtvwBaseTitle));
		assertEquals(R.drawable.player_pause, icon(base, R.id.ximgvwPlayPause));
		assertTrue(BaseAct.mediaPlayer.isPlaying());
		// Progress is in milliseconds. After 5000 ms of playback, a lower bound of 4000 allows for
		// timer lag.
		AppRun.idle(5000);
		SeekBar seekBar = (SeekBar) base.findViewById(R.id.xskBar);
		assertTrue(seekBar.getProgress() >= 4000);
		// The expected label is built from the progress: for 4500, 4500 / 1000 is 4, so it must
		// read 00:04. This form only holds below 10 seconds.
		assertEquals("00:0" + seekBar.getProgress() / 1000, text(base, R.id.xtxtvwCurrTime));
		assertEquals("03:00", text(base, R.id.xtxtvwTotalTime));

		// One button toggles. The first click pauses, sets bSongPaused and shows the play icon;
		// the second resumes.
		base.findViewById(R.id.ximgvwPlayPause).performClick();
		assertFalse(BaseAct.mediaPlayer.isPlaying());
		assertTrue(BaseAct.bSongPaused);
		assertEquals(R.drawable.player_play, icon(base, R.id.ximgvwPlayPause));
		base.findViewById(R.id.ximgvwPlayPause).performClick();
		assertTrue(BaseAct.mediaPlayer.isPlaying());

		base.findViewById(R.id.ximgvwNext).performClick();
		AppRun.idle(200);
		assertEquals("Song 2", text(base, R.id.xtxtvwBaseTitle));
		// iPosition is the 0-based index of the current song, so Song 2 is 1.
		assertEquals(1, BaseAct.iPosition);
		base.findViewById(R.id.ximgvwPrev).performClick();
		AppRun.idle(200);
		assertEquals("Song 1", text(base, R.id.xtxtvwBaseTitle));

		// The seek bar's listener is called directly with fromUser true, as a drag would call it.
		// The player must then seek to 60000 ms and the label read 01:00.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60000, true);
		AppRun.idle(0);
		assertEquals(60000, BaseAct.mediaPlayer.getCurrentPosition());
		assertEquals("01:00", text(base, R.id.xtxtvwCurrTime));
	}

	@Test
	public void playWithNoSongSaysPlaylistIsEmpty() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		// No song has been tapped, so the play button has nothing to play and must show a toast.
		base.findViewById(R.id.ximgvwPlayPause).performClick();
		AppRun.idle(0);
		assertEquals("Current playlist is empty. Please select song from the list to play.",
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repeatButtonCyclesAndDecidesWhatFollowsASong() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		// off: the next song follows, and the list's last song stops the player
		tapSong(base, 2);
		// Each idle of AppRun.SONG_MS lets the playing song reach its end, so Song 3 gives way to
		// Song 4.
		AppRun.idle(AppRun.SONG_MS);
		assertEquals("Song 4", text(base, R.id.xtxtvwBaseTitle));
		AppRun.idle(AppRun.SONG_MS);
		assertFalse(BaseAct.mediaPlayer.isPlaying());
		assertEquals(R.drawable.player_play, icon(base, R.id.ximgvwPlayPause));
		// Repeat starts in the off state.
		assertEquals(R.drawable.repeat_off_btn, icon(base, R.id.ximgvwRepeat));

		// The first click sets repeat one. When Song 2 ends it starts again, so the title is
		// unchanged and it is still playing.
		base.findViewById(R.id.ximgvwRepeat).performClick();
		assertEquals(R.drawable.repeat_one_btn, icon(base, R.id.ximgvwRepeat));
		tapSong(base, 1);
		AppRun.idle(AppRun.SONG_MS);
		assertEquals("Song 2", text(base, R.id.xtxtvwBaseTitle));
		assertTrue(BaseAct.mediaPlayer.isPlaying());

		// The second click sets repeat all, so the end of Song 4 wraps round to Song 1.
		base.findViewById(R.id.ximgvwRepeat).performClick();
		assertEquals(R.drawable.repeat_all_btn, icon(base, R.id.ximgvwRepeat));
		tapSong(base, 3);
		AppRun.idle(AppRun.SONG_MS);
		assertEquals("Song 1", text(base, R.id.xtxtvwBaseTitle));
		assertTrue(BaseAct.mediaPlayer.isPlaying());

		// A third click completes the cycle off, one, all and back to off.
		base.findViewById(R.id.ximgvwRepeat).performClick();
		assertEquals(R.drawable.repeat_off_btn, icon(base, R.id.ximgvwRepeat));
	}

	@Test
	public void notificationWhilePlayingOpensAppAndIsRemoved() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		NotificationManager manager = (NotificationManager) base.getSystemService(Context.NOTIFICATION_SERVICE);
		tapSong(base, 0);
		// Playing a song posts a notification under BaseAct.iNotificationID, which the shadow
		// manager returns by that id.
		Notification notification = shadowOf(manager).getNotification(BaseAct.iNotificationID);
		assertEquals("Sufi Legends", shadowOf(notification).getContentTitle().toString());
		// The saved intent shows that tapping the notification opens SplashAct with the
		// SongListFragment extra set to true.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashAct.class.getName(), tap.getComponent().getClassName());
		assertTrue(tap.getBooleanExtra("SongListFragment", false));
		// removeNotification cancels it, so nothing is held under that id afterwards.
		base.removeNotification();
		assertNull(shadowOf(manager).getNotification(BaseAct.iNotificationID));
	}
}
