/*
 * Moves a test from screen to screen as a user would. It starts the launcher activity, then
 * follows whatever activity the current one started last. It also fetches the latest dialog,
 * idling the main looper first so that work posted by a click has run.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Walks the app as a user does: start at the launcher screen, follow each started activity. */
final class Screens {
    private Screens() {
    }

    /** Starts the app from its launcher activity (MainActivity), as the program starts. */
    static MainActivity home() {
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that {@code from} started last, with its intent, and returns it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        // Built with the started intent, so its extras reach the new activity as on a device.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        // The idle shows any dialog posted by the last click before the lookup.
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
