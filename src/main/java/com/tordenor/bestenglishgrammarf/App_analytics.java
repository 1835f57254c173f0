/*
 * Keeps a single Tracker for the whole process, created lazily on the first getDefaultTracker call
 * and then returned to every caller.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application class. It keeps the one analytics Tracker the screens report to.
 */
public class App_analytics extends Application {

	private Tracker mTracker;

	// Created on first use and shared by every screen.
	synchronized public Tracker getDefaultTracker() {
		// Because the method is synchronized, two first calls made at the same time still agree on
		// one instance.
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}
}
