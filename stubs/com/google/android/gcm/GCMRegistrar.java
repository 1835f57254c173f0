// Stand-in for Google Cloud Messaging's GCMRegistrar (gcm.jar): registers nowhere and never hands out a registration id.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	/** No registration ever succeeds, so there is never an id. */
	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
	}

	public static boolean isRegisteredOnServer(Context context) {
		return false;
	}
}
