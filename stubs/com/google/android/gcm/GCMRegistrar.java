package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for the GCM client library, which no registry serves. Push registration is a service
 * that is not rebuilt here: registering asks nothing of anyone, so no registration id ever comes
 * back and getRegistrationId answers "", which callers read as "not registered".
 */
public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
	}
}
