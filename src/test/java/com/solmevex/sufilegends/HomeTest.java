/*
 * Tests the home screen's first run, later runs, the check of the online list version against the
 * bundled list, the filter dialogs and the exit dialog. AppRun.firstRun serves a version file and
 * a song list, points the home screen at them and picks a quality, after which the list loads in
 * the background, so tests wait for artistNames to fill. Whether "/songs.json" appears in the
 * server's requests shows whether the online list or the bundled one was used. The bundled list is
 * recognisable by names such as "Abida Parveen".
 */
package com.solmevex.sufilegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.MoreAppRecord;
import unnamed.SongRecord;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The preference key holding the chosen streaming quality; laterRunSkipsQuestion stores a
	 * value under it before launch and then expects no dialog with "Quality" in its title.
	 */
	static final String QUALITY = "com.brabelor.musiclib.STREAMING_QUALITY";

	static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void firstRunSavesQualityAndLoadsListOfSameVersion() throws Exception {
		AppRun run = new AppRun();
		// Version 1 online, four songs, and quality item 0, which is saved as "2G/EDGE".
		HomeAct home = run.firstRun(1, 4, 0);
		assertEquals("2G/EDGE", prefs(home).getString(QUALITY, ""));
		assertEquals("Default audio quality set successfully", ShadowToast.getTextOfLatestToast());
		AppRun.await(() -> !home.artistNames.isEmpty());
		// version 1 online is not newer than the bundled list, which is loaded
		assertTrue(home.artistNames.contains("Abida Parveen"));
		assertFalse(run.server.requests.contains("/songs.json"));
	}

	@Test
	public void laterRunSkipsQuestion() throws Exception {
		AppRun run = new AppRun();
		prefs(run.app).edit().putString(QUALITY, "HIGH").commit();
		HomeAct home = run.home();
		AppRun.await(() -> !home.artistNames.isEmpty());
		// Every dialog shown so far is checked; a dialog may have no title, so the null check
		// comes before contains.
		for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof AlertDialog && shadowOf((AlertDialog) dialog).getTitle() != null
					&& title((AlertDialog) dialog).contains("Quality"));
		}
	}

	@Test
	public void newerListOnlineYesDownloadsIt() throws Exception {
		AppRun run = new AppRun();
		// Version 2 online is newer than the bundled list, so the app asks whether to take it.
		HomeAct home = run.firstRun(2, 4, 1);
		AppRun.await(() -> title(AppRun.dialog()).equals("New Song List"));
		AppRun.click(AlertDialog.BUTTON_POSITIVE);
		AppRun.await(() -> !home.artistNames.isEmpty());
		// Songs 1 and 2 are by Artist One and 3 and 4 by Artist Two, while genres and languages
		// alternate, so each name appears once though four songs repeat them.
		assertEquals(Arrays.asList("Artist One", "Artist Two"), home.artistNames);
		assertEquals(Arrays.asList("Ghazal", "Qawwali"), home.genreNames);
		assertEquals(Arrays.asList("Punjabi", "Urdu"), home.languageNames);
	}

	@Test
	public void newerListOnlineNoLoadsLocalOne() throws Exception {
		AppRun run = new AppRun();
		HomeAct home = run.firstRun(2, 4, 1);
		AppRun.await(() -> title(AppRun.dialog()).equals("New Song List"));
		AppRun.click(AlertDialog.BUTTON_NEGATIVE);
		AppRun.await(() -> !home.artistNames.isEmpty());
		assertEquals(Arrays.asList("Abida Parveen", "Nusrat Fateh Ali Khan", "Rabbi Shergill"),
				home.artistNames);
		assertFalse(run.server.requests.contains("/songs.json"));
	}

	@Test
	public void offlineToastsAndLoadsBundledList() throws Exception {
		AppRun run = new AppRun();
		// With no active network the app counts itself offline, so the server sees no request at
		// all.
		shadowOf((ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		HomeAct home = run.firstRun(2, 4, 2);
		AppRun.await(() -> !home.artistNames.isEmpty());
		assertTrue(ShadowToast.showedToast("Internet connection is not available"));
		assertEquals(Arrays.asList("Qawwali", "Ghazal", "Sufi Rock"), home.genreNames);
		assertTrue(run.server.requests.isEmpty());
	}

	@Test
	public void emptyNameListShowsDataNotAvailable() throws Exception {
		// Genre is tapped as soon as the home screen is up, before any list has been loaded.
		HomeAct home = new AppRun().home();
		home.findViewById(R.id.ximgvwGenre).performClick();
		assertEquals("Data not available, Please try later.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void filtersOpenMainScreenAndSaveLabel() throws Exception {
		AppRun run = new AppRun();
		// Six songs: songs 1 to 4 by Artist One and songs 5 and 6 by Artist Two.
		HomeAct home = run.loadedHome(6);
		// a song the list gives without artist, language or genre, and one more app
		home.parsedSongs.add(new SongRecord(new JSONObject("{\"id\": 7, \"title\": \"Song 7\"}")));
		home.appRecords.add(new MoreAppRecord(new JSONObject("{\"id\": 1, \"app_name\": \"Ghazals\"}")));
		home.findViewById(R.id.ximgvwArtist).performClick();
		assertEquals("Select Artist", title(AppRun.dialog()));
		// Item 1 is Artist Two, with songs 5 and 6; song 7 has no artist, so it is not counted and
		// the list has two songs.
		shadowOf(AppRun.dialog()).clickOnItem(1);
		assertEquals(2, SongListPagerFragment.alAudio.size());
		assertTrue(run.next() instanceof BaseAct);
		// Picking an artist stores an empty label, unlike the language and genre picks below.
		assertEquals("", prefs(home).getString(HomeAct.selectedCatKey, "?"));
		run.back();

		home.findViewById(R.id.ximgvwLang).performClick();
		assertEquals("Select Language", title(AppRun.dialog()));
		// Item 1 is Urdu, which is given to the even songs, so the first song is Song 2.
		shadowOf(AppRun.dialog()).clickOnItem(1);
		assertEquals("Song 2", SongListPagerFragment.alAudio.get(0).getStrTitle());
		assertTrue(run.next() instanceof BaseAct);
		run.back();
		// Coming back to the home screen shows the label saved by the language pick.
		assertEquals("You're listening to hits in Urdu",
				((TextView) home.findViewById(R.id.xtxtvwSelectedPref)).getText().toString());

		home.findViewById(R.id.ximgvwGenre).performClick();
		assertEquals("Select Genre", title(AppRun.dialog()));
		// Item 0 is Ghazal, given to the odd songs 1, 3 and 5; song 7 has no genre and is left
		// out, so there are three songs.
		shadowOf(AppRun.dialog()).clickOnItem(0);
		assertEquals(3, SongListPagerFragment.alAudio.size());
		assertEquals("Song 1", SongListPagerFragment.alAudio.get(0).getStrTitle());
		// the third filter still hands on the one app once
		assertEquals(1, run.next().getIntent()
				.getParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST").size());
		run.back();
		assertEquals("You're listening to Ghazals",
				((TextView) home.findViewById(R.id.xtxtvwSelectedPref)).getText().toString());
	}

	@Test
	public void exitYesStopsPlayerAndEndsProcess() throws Exception {
		HomeAct home = new AppRun().home();
		home.savePreference(HomeAct.selectedCatKey, "You're listening to Ghazals");
		// A player is set so that the Yes path has one to stop; afterwards BaseAct.mediaPlayer is
		// expected to be null.
		BaseAct.mediaPlayer = new com.brabelor.musiclib.SongPlayer();
		home.onBackPressed();
		assertEquals("Confirm Exit", title(AppRun.dialog()));
		AppRun.click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(null, BaseAct.mediaPlayer);
		assertEquals("", prefs(home).getString(HomeAct.selectedCatKey, "?"));
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitNoClosesDialog() throws Exception {
		HomeAct home = new AppRun().home();
		home.onBackPressed();
		AppRun.click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(AppRun.dialog().isShowing());
		assertFalse(home.isFinishing());
	}
}
