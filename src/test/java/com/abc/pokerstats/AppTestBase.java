/*
 * Base class of the app's Robolectric tests. Its static helpers start MainActivity, tap views in
 * the latest dialog, and drain the main looper after each step, so posted work and animations are
 * done before assertions. Subclasses inherit the test runner and the landscape screen setup.
 */
package com.abc.pokerstats;

import android.app.Dialog;
import android.widget.TextView;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app from its own start, as a user would: the launcher activity on a landscape
 * screen, taps on views and on the keys of the open dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public abstract class AppTestBase {

    static void idle() {
        // idleFor moves the paused looper clock ahead 10 seconds and runs everything due by then.
        // Delayed posts and animations up to that length therefore finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the view with this id in the dialog shown last. */
    static void key(int id) {
        // getLatestDialog is the dialog shown last, so a key of an older dialog cannot be reached
        // here. An id not found there throws NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Starts the app, picks the player count and, while the seats flash, seat 0 as dealer. */
    static MainActivity table(int playersKey) {
        MainActivity activity = start();
        key(playersKey);
        activity.cardViews[0].performClick();
        idle();
        return activity;
    }

    /** Taps a card, then its value and suit keys, and waits for the odds. */
    static void enter(MainActivity activity, Carta card, int valueKey, int suitKey) throws InterruptedException {
        card.performClick();
        idle();
        key(valueKey);
        key(suitKey);
        settle(activity);
    }

    /** Waits for the search threads and runs what they post. */
    static void settle(MainActivity activity) throws InterruptedException {
        // These threads run outside the looper, so they are joined before idling; the idle that
        // follows then runs what they posted back. A null field means no thread was started, and
        // its join is skipped.
        if (activity.calcThread != null) activity.calcThread.join();
        if (activity.animThread != null) activity.animThread.join();
        idle();
    }

    static String toast() {
        // Returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
