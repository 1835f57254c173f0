/*
 * Keeps one partial wake lock in a static field, so the CPU stays on between acquire and release.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds a wake lock while a pushed message is handled.
 */
public abstract class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		// A held lock is released before a new one replaces it, so repeated acquire calls never
		// leave an unreachable lock held.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bestenglishgrammarf:WakeLocker");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}
