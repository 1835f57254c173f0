// Stand-in for the Facebook SDK 3.x FacebookDialog: only its callback types, which the stand-in SDK never calls.
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {

	private FacebookDialog() {
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {

		private PendingCall() {
		}
	}
}
