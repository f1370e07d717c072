/*
 * Robolectric tests cover the song pager and the favourites list on the main screen that AppRun
 * builds. They check paging with the arrows and page indicator, the highlight on the playing row,
 * and adding, playing and removing favourites. They also check the empty-list toast and the
 * favourites limit. Favourites are checked both in the row views and through
 * DatabaseHelper_Favourites. Playback results are read from BaseAct's static fields and
 * FavouriteListActivity.FAVOURITE_LIST_ID.
 */
package com.solmevex.sufilegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagerFavouritesTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Each call fetches the row again, so assertions after a click see the row as it is redrawn.
	 */
	static View row(BaseAct base, int listId, int position) {
		return AppRun.row(base.findViewById(listId), position);
	}

	@Test
	public void songsArePagedWithIndicatorAndArrows() throws Exception {
		// With 60 songs the pager has two pages and the first holds 50 rows, so the indicator
		// starts at 1 / 2.
		BaseAct base = new AppRun().mainScreen(60);
		ViewPager pager = (ViewPager) base.findViewById(R.id.xvwpgrSongs);
		AppRun.idle(0);
		assertEquals("1 / 2", text(base.getWindow().getDecorView(), R.id.xtxtvwPageIndicator));
		assertEquals(50, ((android.support.v7.widget.RecyclerView) pager.getChildAt(0)
				.findViewById(R.id.xrclvwSongs)).getAdapter().getItemCount());
		// Each arrow moves the pager one page, and the indicator text follows the current item.
		base.findViewById(R.id.ximgvwRightArrow).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2 / 2", text(base.getWindow().getDecorView(), R.id.xtxtvwPageIndicator));
		base.findViewById(R.id.ximgvwLeftArrow).performClick();
		assertEquals("1 / 2", text(base.getWindow().getDecorView(), R.id.xtxtvwPageIndicator));
	}

	@Test
	public void tappedRowPlaysAndIsHighlighted() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		View song = row(base, R.id.xrclvwSongs, 1);
		assertEquals("Artist One", text(song, R.id.xtxtvwSongArtist));
		song.performClick();
		AppRun.idle(200);
		assertEquals("Song 2", BaseAct.strSongTitle);
		assertTrue(BaseAct.mediaPlayer.isPlaying());
		// FAVOURITE_LIST_ID is 0 for a song started from the main list and 1 for one started from
		// favourites, as the next test shows.
		assertEquals(0, FavouriteListActivity.FAVOURITE_LIST_ID);
		// Only the playing row's title turns yellow and the other rows stay white, so rows must be
		// redrawn when the playing song changes.
		assertEquals(Color.YELLOW, ((TextView) row(base, R.id.xrclvwSongs, 1)
				.findViewById(R.id.xtxtvwSongTitle)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) row(base, R.id.xrclvwSongs, 0)
				.findViewById(R.id.xtxtvwSongTitle)).getCurrentTextColor());
	}

	@Test
	public void favouritesAddPlayAndRemove() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		// Tapping the hearts on rows 0 and 2 makes Song 1 and Song 3 favourites, while row 1 keeps
		// the plain heart.
		row(base, R.id.xrclvwSongs, 0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
		row(base, R.id.xrclvwSongs, 2).findViewById(R.id.ximgvwFavouriteIcon).performClick();
		ImageView heart = (ImageView) row(base, R.id.xrclvwSongs, 2).findViewById(R.id.ximgvwFavouriteIcon);
		assertEquals(R.drawable.fav_sel, shadowOf(heart.getDrawable()).getCreatedFromResId());
		heart = (ImageView) row(base, R.id.xrclvwSongs, 1).findViewById(R.id.ximgvwFavouriteIcon);
		assertEquals(R.drawable.fav, shadowOf(heart.getDrawable()).getCreatedFromResId());

		// Menu index 1 opens the favourites list.
		MainScreenTest.pick(base, 1);
		AppRun.idle(0);
		// Row 1 of the favourites list is Song 3, the second song added.
		assertEquals("Song 3", text(row(base, R.id.xrclvwFavouriteSongs, 1), R.id.xtxtvwSongTitle));
		row(base, R.id.xrclvwFavouriteSongs, 1).performClick();
		AppRun.idle(200);
		assertEquals("Song 3", BaseAct.strSongTitle);
		assertEquals(1, FavouriteListActivity.FAVOURITE_LIST_ID);

		// Removing row 0, Song 1, moves Song 3 up to row 0 and leaves one entry in the database.
		row(base, R.id.xrclvwFavouriteSongs, 0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
		assertEquals("Song 3", text(row(base, R.id.xrclvwFavouriteSongs, 0), R.id.xtxtvwSongTitle));
		// the song that plays shows pause when its row is drawn again
		assertEquals(R.drawable.list_pause, shadowOf(((ImageView) row(base, R.id.xrclvwFavouriteSongs, 0)
				.findViewById(R.id.ximgvwListPlayPause)).getDrawable()).getCreatedFromResId());
		DatabaseHelper_Favourites database = new DatabaseHelper_Favourites(base);
		assertEquals(1, database.getAllSongs().size());
		// Removing the last favourite empties the database and shows the empty-list toast.
		row(base, R.id.xrclvwFavouriteSongs, 0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
		AppRun.idle(0);
		assertEquals("Favourites List is Empty", ShadowToast.getTextOfLatestToast());
		assertTrue(database.getAllSongs().isEmpty());
	}

	@Test
	public void emptyFavouritesSayListIsEmpty() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		// No heart was tapped, so opening Favourites shows the empty-list toast at once.
		MainScreenTest.pick(base, 1);
		AppRun.idle(0);
		assertEquals("Favourites List is Empty", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesStopAtTheLimit() throws Exception {
		BaseAct base = new AppRun().mainScreen(6);
		// The static limit is saved, lowered to 1 and restored in finally, because it is shared
		// with every later test in the same process.
		int limit = AppConstants.iFavSongsLimit;
		AppConstants.iFavSongsLimit = 1;
		try {
			row(base, R.id.xrclvwSongs, 0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
			row(base, R.id.xrclvwSongs, 1).findViewById(R.id.ximgvwFavouriteIcon).performClick();
			AppRun.idle(0);
			// The second add is refused with a toast that names the limit, and only the first song
			// is stored.
			assertEquals("You can keep at most 1 songs in Favourites", ShadowToast.getTextOfLatestToast());
			assertEquals(1, new DatabaseHelper_Favourites(base).getAllSongs().size());
		} finally {
			AppConstants.iFavSongsLimit = limit;
		}
	}
}
