// Stand-in for the Facebook SDK 3.x AppEventsLogger: logs and sends nothing.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	private AppEventsLogger() {
	}

	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}
}
