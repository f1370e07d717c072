package com.solmevex.sufilegends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartReachesHomeAskingAudioQuality() throws Exception {
		HomeAct home = new AppRun().home();
		AlertDialog dialog = AppRun.dialog();
		assertEquals("Select Default Audio Quality", shadowOf(dialog).getTitle().toString());
		ListView list = dialog.getListView();
		assertArrayEquals(new Object[] { "2G/EDGE", "3G/Wi-Fi", "HIGH" }, new Object[] {
				list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2) });
	}
}
