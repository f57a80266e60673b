/*
 * Exercises Main, the letter pager, under Robolectric. It covers which page opens and which clip
 * plays, the words on a page, what a low page such as 15 does while offline and unpaid, and the
 * step from the first page to Song. It also covers the ad timings and the swipe hint. Pages are
 * moved with setCurrentItem plus an idle, so the pager's listeners fire as after a real swipe.
 * passTime advances the looper clock for work that Main posts with a delay.
 */
package com.brivalia.mfb_ur;

import static com.brivalia.mfb_ur.TestSupport.assertWentOn;
import static com.brivalia.mfb_ur.TestSupport.findText;
import static com.brivalia.mfb_ur.TestSupport.idle;
import static com.brivalia.mfb_ur.TestSupport.passTime;
import static com.brivalia.mfb_ur.TestSupport.playingClip;
import static com.brivalia.mfb_ur.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        // As in the menu tests, clips started with MediaPlayer.create need shadow media info.
        TestSupport.giveEveryClipMedia();
    }

    @After
    public void tearDown() {
        // Resets the paid answer that the purchase test turns on.
        BillingService.answerPaidForTest(false);
    }

    /**
     * A null position leaves the extra out entirely, which makes Main start on its last page, 36.
     */
    private static Main open(Integer position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class);
        if (position != null) {
            intent.putExtra("position", position);
        }
        // setup() runs create, start and resume with this intent.
        return Robolectric.buildActivity(Main.class, intent).setup().get();
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Network.isAvailable report false for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Moves the pager the way a swipe ends: the page is selected, then scrolling comes to rest. */
    private static void settleOn(Main main, int page) {
        main.viewPager.setCurrentItem(page, false);
        idle();
    }

    @Test
    public void opensOnTheLastPageOrThePositionExtraAndPlaysItsLetter() {
        Main main = open(null);
        // With no extra, the pager starts at 36 and that page's letter, alif2, is already playing.
        assertEquals(36, main.viewPager.getCurrentItem());
        assertEquals(R.raw.alif2, playingClip());

        main = open(20);
        assertEquals(20, main.viewPager.getCurrentItem());
        // The extra overrides that: position 20 opens on zay.
        assertEquals(R.raw.zay, playingClip());
    }

    @Test
    public void eachPageShowsItsLetterAndFiveWordsThatPlayWhenTapped() {
        Main main = open(null);
        // The letter button's parent is the page view, which also holds the five word buttons.
        View page = (View) findText(main.viewPager, "alif2").getParent();
        int[] words = {R.id.word1, R.id.word2, R.id.word3, R.id.word4, R.id.word5};
        // The labels are the raw resource names of the words at this position, in WORD_IDS order.
        String[] names = {"aam", "aloo", "ankh", "aroo", "aloo_bukhara"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(names[i], ((Button) page.findViewById(words[i])).getText().toString());
        }
        // Tapping a word or the letter replaces whatever the shared player held.
        page.findViewById(R.id.word4).performClick();
        assertEquals(R.raw.aroo, playingClip());
        page.findViewById(R.id.letter).performClick();
        assertEquals(R.raw.alif2, playingClip());
    }

    @Test
    public void settlingOnAnotherPagePlaysItsLetter() {
        Main main = open(null);
        // Settling on page 30 plays that page's letter clip, say, without any tap.
        settleOn(main, 30);
        assertEquals(R.raw.say, playingClip());
    }

    @Test
    public void offlineAndUnpaidALowPageAsksForThePurchase() {
        goOffline();
        Main main = open(null);
        // Offline and unpaid, reaching page 15 raises the purchase question.
        settleOn(main, 15);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase Full Version", shadowOf(ask).getTitle());
        // Declining moves the pager on to 16. Cancelling the Verification reached through the
        // positive button does the same.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(16, main.viewPager.getCurrentItem());

        settleOn(main, 15);
        // A fresh question appears on settling again, and its positive button opens a
        // Verification.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog verification = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(verification instanceof Verification);
        press(verification, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(16, main.viewPager.getCurrentItem());
    }

    @Test
    public void lowPagesOpenOfflineOnceTheFullVersionIsBought() {
        goOffline();
        // Paid, so the right answer below records the purchase.
        BillingService.answerPaidForTest(true);
        Main main = open(null);
        settleOn(main, 15);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        MainActivityTest.answer(true);
        // Even after the purchase this visit ends on 16. Settling on 15 again afterwards stays
        // there and raises no question.
        assertEquals(16, main.viewPager.getCurrentItem());

        // reset empties the record, so a null latest dialog proves that no question was raised.
        ShadowAlertDialog.reset();
        settleOn(main, 15);
        assertEquals(15, main.viewPager.getCurrentItem());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void scrollingOnFromTheFirstPageOpensTheSongScreen() {
        Main main = open(null);
        // Landing on page 0 alone starts nothing.
        settleOn(main, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.viewPager.beginFakeDrag();
        // Dragging 40 pixels to the right from page 0 pushes before the first page, and Main
        // answers by opening Song and finishing.
        main.viewPager.fakeDragBy(40);
        main.viewPager.endFakeDrag();
        idle();
        assertWentOn(main, Song.class);
    }

    @Test
    public void whileUnpaidTheBannerLoadsAndALowPageRequestsAnAdTenSecondsLater() {
        Main main = open(null);
        // The entry at index 1 under the Ads tag is the banner's load.
        assertEquals("banner loaded", ShadowLog.getLogsForTag("Ads").get(1).msg);
        settleOn(main, 10);
        // The interstitial comes ten seconds after settling: at nine nothing exists, and at ten
        // the ad is created and its showing is logged as the third Ads entry.
        passTime(Duration.ofSeconds(9));
        assertNull(main.interstitialAd);
        passTime(Duration.ofSeconds(1));
        assertNotNull(main.interstitialAd);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(2).msg.startsWith("interstitial shown"));
    }

    @Test
    public void leavingCancelsTheRequestedAd() {
        Main main = open(10);
        settleOn(main, 5);
        // Pausing before the ten seconds pass drops the pending request, so no interstitial is
        // created.
        main.onPause();
        passTime(Duration.ofSeconds(10));
        assertNull(main.interstitialAd);
    }

    @Test
    public void theSwipeHintShowsOnceAfterItsDelay() {
        Main first = open(null);
        String hint = first.getString(R.string.hint);
        // The hint appears 1500 ms after start: absent at 1400 ms, present 100 ms later.
        passTime(Duration.ofMillis(1400));
        assertNull(findText(first.getWindow().getDecorView(), hint));
        passTime(Duration.ofMillis(100));
        assertNotNull(findText(first.getWindow().getDecorView(), hint));

        // A second Main in the same test shows no hint at the same moment, so the first showing is
        // remembered beyond the activity.
        Main second = open(null);
        passTime(Duration.ofMillis(1500));
        assertNull(findText(second.getWindow().getDecorView(), hint));
    }

    @Test
    public void backReturnsToTheMenu() {
        Main main = open(null);
        main.onBackPressed();
        assertWentOn(main, MainActivity.class);
    }
}
