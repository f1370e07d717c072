package com.solmevex.sufilegends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app again at SplashAct when a screen has lost its settings (the RESTART_APP
 * broadcast).
 */
public class RestartAppReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent splash = new Intent(context, SplashAct.class);
		splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(splash);
	}
}
