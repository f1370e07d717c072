package com.solmevex.sufilegends;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher would, lets the splash timer run and prints the screen that
 * comes up. Run it with the command the README gives.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		AppRun run = new AppRun();
		run.launch();
		AppRun.idle(3000);
		Activity screen = run.next();
		AppRun.idle(1000);
		System.out.println(AppRun.screen(screen));
	}
}
