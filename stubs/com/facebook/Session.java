// Stand-in for the Facebook SDK 3.x Session: no session ever opens; a login attempt ends closed with CLOSED_LOGIN_FAILED.
package com.facebook;

import android.app.Activity;

import java.util.List;

public class Session {

	private static Session activeSession;

	private Session() {
	}

	/** Null until a login is tried; then the closed session that attempt left. */
	public static Session getActiveSession() {
		return activeSession;
	}

	public boolean isOpened() {
		return false;
	}

	/** The login fails at once: the callback gets a closed session, CLOSED_LOGIN_FAILED and the reason. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			List<String> permissions, StatusCallback callback) {
		Session session = new Session();
		activeSession = session;
		if (callback != null) {
			callback.call(session, SessionState.CLOSED_LOGIN_FAILED,
					new FacebookException("Facebook login is not available"));
		}
		return session;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
