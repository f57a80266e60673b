/*
 * Helpers shared by the Robolectric tests. They run on the test thread, which is the main looper's
 * thread. Most of them end by idling that looper, so clicks, dialog messages and posted runnables
 * take effect before the caller asserts. passTime moves the looper's clock for delayed work.
 */
package com.brivalia.mfb_ur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.Predicate;

/** What the tests share: the host's media info, a finger and the main thread's clock. */
final class TestSupport {

    private TestSupport() {
    }

    /** Robolectric decodes no audio: every clip is taken as one second long. */
    static void giveEveryClipMedia() {
        // MediaInfo(1000, 0) gives every data source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Presses and releases the view, as a finger would. */
    static void tap(View view) {
        // Both events share one time and land at (1, 1), just inside the view's top-left corner,
        // with meta state 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click from ACTION_UP is posted rather than run inline, so idling delivers it.
        idle();
    }

    /** The activity started the next screen and finished itself. */
    static void assertWentOn(Activity from, Class<? extends Activity> to) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // intent or null.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    /** Presses a button of a dialog and lets the dialog's handler deliver it. */
    static void press(android.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** The first view under root, depth first, that is wanted. */
    static View find(View root, Predicate<View> wanted) {
        // Preorder: the root is tested before its children, and children from first to last. The
        // result is null when nothing matches.
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view under root that shows the text. */
    static TextView findText(View root, CharSequence text) {
        // contentEquals compares characters, so a spanned label matches a plain string with the
        // same text.
        return (TextView) find(root, v -> v instanceof TextView && text.toString().contentEquals(((TextView) v).getText()));
    }

    static void idle() {
        // Runs every task already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void passTime(Duration duration) {
        // Moves the clock forward by the duration and runs tasks as they fall due, so work posted
        // 1500 ms ahead runs within passTime of 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The clip that the shared player holds now. */
    static int playingClip() {
        ShadowMediaPlayer player = shadowOf(PlaySound.getInstance().mp);
        // Any state other than STARTED, such as stopped or released, reads as 0.
        return player.getState() == ShadowMediaPlayer.State.STARTED ? player.getSourceResId() : 0;
    }
}
