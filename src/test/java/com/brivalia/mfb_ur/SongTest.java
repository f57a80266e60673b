/*
 * Tests Song, the alphabet-song screen. Tapping a letter plays its clip and starts an animation on
 * it. The song button runs a timetable that pops letters in turn and ends by requesting an
 * interstitial. A second tap, a letter tap or the activity's destruction cancels it. Because the
 * timetable sleeps in real time, runUntil polls with real sleeps and idles the looper between
 * them.
 */
package com.brivalia.mfb_ur;

import static com.brivalia.mfb_ur.TestSupport.assertWentOn;
import static com.brivalia.mfb_ur.TestSupport.idle;
import static com.brivalia.mfb_ur.TestSupport.playingClip;
import static com.brivalia.mfb_ur.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SongTest {

    @Before
    public void setUp() {
        TestSupport.giveEveryClipMedia();
    }

    /** Runs the main thread until the song's timetable, which sleeps in real time, gets there. */
    private static void runUntil(BooleanSupplier reached, long millis) throws InterruptedException {
        // The deadline is on the wall clock. Each round sleeps 20 ms, then idles the looper so
        // posted work reaches the views before the condition is checked again.
        long end = System.currentTimeMillis() + millis;
        while (!reached.getAsBoolean()) {
            // Failing here, instead of looping on, turns a stalled timetable into a test failure.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    private static boolean popped(View letter) {
        // A pop shows up as an animation recorded on the view; any animation counts.
        return !shadowOf(letter).getAnimations().isEmpty();
    }

    @Test
    public void tappingALetterPlaysItsClipAndPopsIt() {
        Song song = Robolectric.setupActivity(Song.class);
        View letter = song.findViewById(R.id.twentyone);
        // Letter twenty-one plays ss and pops.
        tap(letter);
        assertEquals(R.raw.ss, playingClip());
        assertTrue(popped(letter));
    }

    @Test
    public void theSongButtonPlaysTheSongPopsTheLettersAndStopsOnASecondTap() throws InterruptedException {
        Song song = Robolectric.setupActivity(Song.class);
        tap(song.findViewById(R.id.songplay));
        assertEquals(R.raw.song, playingClip());
        // Two seconds after starting, B has popped but F has not, so the letters go in order.
        runUntil(() -> popped(song.Cap_B), 2000);
        assertFalse(popped(song.Cap_F));

        tap(song.findViewById(R.id.songplay));
        // The second tap cancels the task and stops the player, after which playingClip reads 0.
        // Three more seconds pass without F popping.
        assertTrue(song.start.isCancelled());
        assertEquals(0, playingClip());
        Thread.sleep(3000);
        idle();
        assertFalse(popped(song.Cap_F));

        // Leaving while the song runs also cancels it: pause, stop, destroy.
        ActivityController<Song> left = Robolectric.buildActivity(Song.class).setup();
        tap(left.get().findViewById(R.id.songplay));
        left.pause().stop().destroy();
        assertTrue(left.get().start.isCancelled());
    }

    @Test
    public void tappingALetterDuringTheSongStopsTheTimetable() throws InterruptedException {
        Song song = Robolectric.setupActivity(Song.class);
        tap(song.findViewById(R.id.songplay));
        runUntil(() -> popped(song.Cap_A), 2000);
        // Tapping a letter mid-song cancels the timetable and plays that letter, and the song
        // button then starts the song clip again.
        tap(song.findViewById(R.id.forty));
        assertTrue(song.start.isCancelled());
        assertEquals(R.raw.zzzzzzz, playingClip());
        tap(song.findViewById(R.id.songplay));
        assertEquals(R.raw.song, playingClip());
    }

    @Test
    public void aFullSongRunPopsTheLastLetterAndRequestsAnInterstitial() throws InterruptedException {
        Song song = Robolectric.setupActivity(Song.class);
        tap(song.findViewById(R.id.songplay));
        // A full run takes up to 30 s of real time, and the ad object appears only at the end,
        // after the last letter has popped.
        runUntil(() -> song.interstitialAd != null, 30000);
        assertTrue(popped(song.Cap_ZZZZZZZ));
        assertTrue(song.run);
    }

    @Test
    public void homeAndBackReturnToTheMenu() {
        Song song = Robolectric.setupActivity(Song.class);
        // Both the home bar and back start MainActivity and finish Song.
        tap(song.findViewById(R.id.home_bar));
        assertWentOn(song, MainActivity.class);

        Song again = Robolectric.setupActivity(Song.class);
        again.onBackPressed();
        assertWentOn(again, MainActivity.class);
    }
}
