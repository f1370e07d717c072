/*
 * Tests song downloads from the main screen that AppRun builds over a six-song list served on this
 * machine, where rows 0 to 3 hold songs 1 to 4 by "Artist One". Each test starts a fresh AppRun,
 * taps icons in laid-out RecyclerView rows through control, and then waits with AppRun.await,
 * because downloads run on background threads while the main looper has to be idled for the views
 * to update. A path added to the server's slow set keeps a download in progress long enough to see
 * its progress bar and cancel it, and a path removed from its files gets a 404.
 */
package com.solmevex.sufilegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	/**
	 * The link of the song at index in the fragment's shared song list; download status and
	 * BaseAct.progressMapBase are both looked up by this link.
	 */
	static String link(int index) {
		return SongListPagerFragment.alAudio.get(index).getStrSLink();
	}

	/**
	 * Lays out the songs list before looking up the row, so that a row at position exists to
	 * search for the view with id.
	 */
	static View control(BaseAct base, int position, int id) {
		return AppRun.row(base.findViewById(R.id.xrclvwSongs), position).findViewById(id);
	}

	@Test
	public void downloadedSongsShowAsDownloadedAndPlayFromFile() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		control(base, 0, R.id.ximgvwListItemDownload).performClick();
		control(base, 1, R.id.ximgvwListItemDownload).performClick();
		AppRun.await(() -> base.downloadManager.getStatus(link(0)) == Status.COMPLETE
				&& base.downloadManager.getStatus(link(1)) == Status.COMPLETE);
		// The file takes the last path part of the link, and its length matches the 20000 bytes
		// the server stores for each song.
		File file = base.downloadManager.getFile(link(1));
		assertEquals("song2.mp3", file.getName());
		assertEquals(20000, file.length());
		assertEquals(View.INVISIBLE, control(base, 1, R.id.ximgvwListItemDownload).getVisibility());
		assertEquals(View.INVISIBLE, control(base, 1, R.id.ximgvwDownloadCancel).getVisibility());

		// Tapping the row plays its song, and 200 ms of clock lets the player start; the data
		// source being the file's path shows that the local copy is played instead of the link.
		AppRun.row(base.findViewById(R.id.xrclvwSongs), 1).performClick();
		AppRun.idle(200);
		assertEquals(file.getPath(), BaseAct.mediaPlayer.getStrDataSoure());
		assertTrue(BaseAct.mediaPlayer.isPlaying());
	}

	@Test
	public void rowShowsProgressAndCancelStopsDownload() throws Exception {
		AppRun run = new AppRun();
		BaseAct base = run.mainScreen(6);
		// Song 3 (row 2) is sent as 20 parts of up to 1024 bytes with 50 ms after each, so about a
		// second, which leaves time to see progress and to cancel.
		run.server.slow.add("/songs/song3.mp3");
		control(base, 2, R.id.ximgvwListItemDownload).performClick();
		AppRun.await(() -> BaseAct.progressMapBase.getOrDefault(link(2), 0) > 0);
		ProgressBar progress = (ProgressBar) control(base, 2, R.id.xprogBarDownload);
		assertEquals(Status.IN_PROGRESS, base.downloadManager.getStatus(link(2)));
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertTrue(progress.getProgress() > 0);
		assertEquals(View.INVISIBLE, control(base, 2, R.id.ximgvwListItemDownload).getVisibility());

		control(base, 2, R.id.ximgvwDownloadCancel).performClick();
		AppRun.await(() -> base.downloadManager.getStatus(link(2)) == Status.INCOMPLETE);
		File file = base.downloadManager.getFile(link(2));
		assertFalse(file.exists());
		// Cancelling leaves neither the finished file nor its ".part" sibling behind.
		assertFalse(new File(file.getPath() + ".part").exists());
		assertEquals(View.VISIBLE, control(base, 2, R.id.ximgvwListItemDownload).getVisibility());
	}

	@Test
	public void refusedLinkLeavesRowDownloadable() throws Exception {
		AppRun run = new AppRun();
		BaseAct base = run.mainScreen(6);
		// Song 4 (row 3) now gets a 404.
		run.server.files.remove("/songs/song4.mp3");
		control(base, 3, R.id.ximgvwListItemDownload).performClick();
		// Waiting for the request as well means the INCOMPLETE status is read after the refused
		// try and not before the download began.
		AppRun.await(() -> run.server.requests.contains("/songs/song4.mp3")
				&& base.downloadManager.getStatus(link(3)) == Status.INCOMPLETE);
		assertEquals(View.VISIBLE, control(base, 3, R.id.ximgvwListItemDownload).getVisibility());
		assertFalse(base.downloadManager.getFile(link(3)).exists());
	}

	@Test
	public void playerBarDownloadsThePlayingSong() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		AppRun.row(base.findViewById(R.id.xrclvwSongs), 2).performClick();
		// Row 2 now plays song 3, and the player bar's download icon fetches that song.
		base.findViewById(R.id.ximgvwDownload).performClick();
		AppRun.await(() -> base.downloadManager.getStatus(link(2)) == Status.COMPLETE);
	}

	@Test
	public void favouriteRowQueuesAndCancels() throws Exception {
		AppRun run = new AppRun();
		BaseAct base = run.mainScreen(6);
		// The favourite row's progress and status are read under link(0), which is song 1, so that
		// is the path slowed here.
		run.server.slow.add("/songs/song1.mp3");
		control(base, 0, R.id.ximgvwFavouriteIcon).performClick();
		MainScreenTest.pick(base, 1);
		View list = base.findViewById(R.id.xrclvwFavouriteSongs);
		AppRun.row(list, 0).findViewById(R.id.ximgvwListItemDownload).performClick();
		AppRun.await(() -> BaseAct.progressMapBase.getOrDefault(link(0), 0) > 0);
		ProgressBar progress = (ProgressBar) AppRun.row(list, 0).findViewById(R.id.xprogBarDownload);
		assertEquals(View.VISIBLE, progress.getVisibility());
		AppRun.row(list, 0).findViewById(R.id.ximgvwDownloadCancel).performClick();
		AppRun.await(() -> base.downloadManager.getStatus(link(0)) == Status.INCOMPLETE);
	}
}
