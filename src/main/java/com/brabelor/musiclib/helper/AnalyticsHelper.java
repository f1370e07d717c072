/*
 * Builds hit maps for screen views and events and sends each through the tracker that
 * GoogleAnalytics returns for AppConstants.Google_Analytics_ID; one shared instance, holding the
 * application context, serves the whole app.
 */
package com.brabelor.musiclib.helper;

import android.content.Context;

import com.brabelor.musiclib.utilities.AppConstants;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends screen views and events to the tracker of AppConstants.Google_Analytics_ID.
 */
public class AnalyticsHelper {
	/**
	 * Created by the first getInstance call and kept for the life of the process; the synchronized
	 * getter stops two threads from making two instances.
	 */
	private static AnalyticsHelper instance;
	Context context;

	private AnalyticsHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AnalyticsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsHelper(context);
		}
		return instance;
	}

	private Tracker tracker() {
		return GoogleAnalytics.getInstance(context).getTracker(AppConstants.Google_Analytics_ID);
	}

	public void TrackScreen(String strScreenName) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "appview");
		hit.put("&cd", strScreenName);
		tracker().send(hit);
	}

	public void TrackEvent(String strCategory, String strAction, String strLabel, Long value) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "event");
		hit.put("&ec", strCategory);
		hit.put("&ea", strAction);
		hit.put("&el", strLabel);
		// A null value leaves the event-value key out of the hit entirely.
		if (value != null) {
			hit.put("&ev", String.valueOf(value));
		}
		tracker().send(hit);
	}
}
