/*
 * Robolectric tests of the About screen, reached by opening the main screen and picking item 4.
 * They cover the screen's text and its tracking log entries, and the feedback link that opens
 * RateDialog with both of its buttons. They also cover the brand and client logos, with their
 * confirm dialog and offline check, and the registration icon's link and its hiding once the
 * "UserRegistration" preference is set. The last test checks the restart to SplashAct when the
 * screen's settings are gone. Each test builds a fresh AppRun.
 */
package com.solmevex.sufilegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.rateus.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Returns the message text of the dialog that AppRun.dialog returns.
	 */
	static String message() {
		return shadowOf(AppRun.dialog()).getMessage().toString();
	}

	static boolean logged(String text) {
		// True when any message logged under the "Tracker" tag contains the text. Screen tracking
		// is checked this way.
		return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.contains(text));
	}

	AppRun run;

	BaseAct about() throws Exception {
		run = new AppRun();
		BaseAct base = run.mainScreen(6);
		MainScreenTest.pick(base, 4);
		return base;
	}

	@Test
	public void aboutShowsTextAndTracksScreen() throws Exception {
		BaseAct base = about();
		assertTrue(((TextView) base.findViewById(R.id.xtxtAboutText)).getText().toString()
				.startsWith("Sufi Legends brings together"));
		// Both the tracker ID and the screen name must appear in the log.
		assertTrue(logged("UA-00000000-1") && logged("About us Screen"));
	}

	@Test
	public void feedbackOpensRateDialogWhoseYesOpensStorePage() throws Exception {
		BaseAct base = about();
		base.findViewById(R.id.xtxtvwFeedback).performClick();
		Activity rate = run.next();
		assertTrue(rate instanceof RateDialog);
		assertEquals("Feedback & Rating", shadowOf(AppRun.dialog()).getTitle().toString());
		assertTrue(message().contains("Sufi Legends"));
		// The positive button starts the store intent built from the "packagename" extra and
		// finishes the dialog activity.
		AppRun.click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.solmevex.sufilegends",
				shadowOf(run.app).getNextStartedActivity().getDataString());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void rateDialogNoCloses() throws Exception {
		about().findViewById(R.id.xtxtvwFeedback).performClick();
		Activity rate = run.next();
		AppRun.click(AlertDialog.BUTTON_NEGATIVE);
		// Nothing being started shows that "No, Thanks" only finishes the activity.
		assertNull(shadowOf(run.app).getNextStartedActivity());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void logosAskThenOpenLinkOnline() throws Exception {
		BaseAct base = about();
		base.findViewById(R.id.ximgvwBrandLogo).performClick();
		assertTrue(message().startsWith("Redirecting to "));
		AppRun.click(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(run.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.brand.example", intent.getDataString());
		assertTrue(logged("Logo Button Clicked"));

		base.findViewById(R.id.ximgvwClientLogo).performClick();
		AppRun.click(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(run.app).getNextStartedActivity());

		// With no active network, the positive button shows the offline toast instead of starting
		// the view intent.
		shadowOf((ConnectivityManager) base.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		base.findViewById(R.id.ximgvwClientLogo).performClick();
		AppRun.click(AlertDialog.BUTTON_POSITIVE);
		assertNull(shadowOf(run.app).getNextStartedActivity());
		assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationIconFollowsPreference() throws Exception {
		BaseAct base = about();
		assertEquals(android.view.View.VISIBLE, base.findViewById(R.id.ximgvwRegister).getVisibility());
		base.findViewById(R.id.ximgvwRegister).performClick();
		// Nothing starts while onclickEvent is unset. Picking item 4 again applies the changed
		// setting.
		assertNull(shadowOf(run.app).getNextStartedActivity());
		AboutUsFragment.aboutUsEnt.onclickEvent = RateDialog.class;
		MainScreenTest.pick(base, 4);
		base.findViewById(R.id.ximgvwRegister).performClick();
		assertEquals(RateDialog.class.getName(),
				shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());

		// commit writes synchronously, so the next pick of item 4 reads the new value.
		PreferenceManager.getDefaultSharedPreferences(base).edit().putBoolean("UserRegistration", true).commit();
		MainScreenTest.pick(base, 4);
		assertEquals(android.view.View.GONE, base.findViewById(R.id.ximgvwRegister).getVisibility());
	}

	@Test
	public void lostSettingsRestartTheApp() throws Exception {
		run = new AppRun();
		BaseAct base = run.mainScreen(6);
		// Clearing the static settings makes the screen finish the main activity and start
		// SplashAct.
		AboutUsFragment.aboutUsEnt = null;
		MainScreenTest.pick(base, 4);
		assertTrue(base.isFinishing());
		assertEquals(SplashAct.class.getName(),
				shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
	}
}
