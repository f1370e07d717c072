/*
 * Robolectric tests start the app as its launcher would and follow the path through the splash
 * screen to the home screen. They check the quality dialog shown at home and the static objects
 * the splash sets for BaseAct and each fragment. They also check the device-token request sent
 * only when a network is active, and the delayed start of HomeAct. HTTP traffic is routed to the
 * test's recording server through the http.proxyPort system property, which the @After method
 * resets after every test.
 */
package com.solmevex.sufilegends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ListView;

import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void proxyBack() {
		// This runs after every test, even one that left the port alone, so no later test sends
		// traffic to a server that has stopped.
		System.setProperty("http.proxyPort", "9");
	}

	@Test
	public void launcherStartReachesHomeAskingAudioQuality() throws Exception {
		new AppRun().home();
		AlertDialog dialog = AppRun.dialog();
		assertEquals("Select Default Audio Quality", shadowOf(dialog).getTitle().toString());
		ListView list = dialog.getListView();
		// The three quality labels in order; picking item 2 stores HIGH.
		assertArrayEquals(new Object[] { "2G/EDGE", "3G/Wi-Fi", "HIGH" }, new Object[] {
				list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2) });
	}

	@Test
	public void splashConfiguresScreensSendsTokenThenOpensHome() throws Exception {
		AppRun run = new AppRun();
		// the host's proxy for outside hosts is this test's server, which records the request
		System.setProperty("http.proxyPort", "" + run.server.url("").split(":")[2]);
		shadowOf(AccountManager.get(run.app)).addAccount(new Account("ann+songs@example.com", "com.google"));
		SplashAct splash = run.launch();
		// Nothing is started straight away; HomeAct opens only after the 3000 ms idle below.
		assertNull(shadowOf(run.app).peekNextStartedActivity());
		assertNotNull(BaseAct.baseEnt);
		assertNotNull(SongListFragment.songListEnt);
		assertNotNull(SongListPagerFragment.songListPagerEnt);
		assertNotNull(AboutUsFragment.aboutUsEnt);
		assertNotNull(FavouriteListFragment.favouriteListEnt);
		// Polls until the server has recorded at least one request, and only then reads the first.
		AppRun.await(() -> !run.server.requests.isEmpty());
		assertTrue(run.server.requests.get(0).startsWith(
				"http://push.example:82/api/Device/SetTokenUserData?Platform=Android&ProductCode=SUFILEGENDS"));
		// The account added above must arrive as the email query parameter of the token request.
		assertEquals("ann+songs@example.com", Uri.parse(run.server.requests.get(0)).getQueryParameter("email"));
		AppRun.idle(3000);
		assertEquals(HomeAct.class.getName(),
				shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
		// The splash finishes itself when it opens HomeAct.
		assertTrue(splash.isFinishing());
		// the 60 s timeout finds the splash gone and opens nothing more
		AppRun.idle(57000);
		assertNull(shadowOf(run.app).getNextStartedActivity());
	}

	@Test
	public void offlineStartSendsNoToken() throws Exception {
		AppRun run = new AppRun();
		System.setProperty("http.proxyPort", "" + run.server.url("").split(":")[2]);
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		run.launch();
		AppRun.idle(3000);
		// The real-time sleep gives a request that does not follow the test clock time to arrive
		// before the server's record is checked.
		Thread.sleep(300);
		assertTrue(run.server.requests.isEmpty());
	}
}
