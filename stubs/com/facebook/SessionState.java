// Stand-in for the Facebook SDK 3.x SessionState: the only state the stand-in Session reaches is a failed login.
package com.facebook;

public enum SessionState {
	CLOSED_LOGIN_FAILED
}
