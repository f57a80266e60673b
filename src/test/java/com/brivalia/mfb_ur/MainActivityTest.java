/*
 * Drives the menu activity under Robolectric: each button's effect, the purchase path through
 * Verification, the exit confirmation, the update dialog and the rate prompt's timing.
 * BillingService's test switch, a system property and the app's purchases database carry state
 * between the steps of a test. The TestSupport helpers push touches and button presses through the
 * main looper, so handlers have run before each assertion. answer is shared with MainTest to get
 * past a Verification question.
 */
package com.brivalia.mfb_ur;

import static com.brivalia.mfb_ur.TestSupport.assertWentOn;
import static com.brivalia.mfb_ur.TestSupport.find;
import static com.brivalia.mfb_ur.TestSupport.press;
import static com.brivalia.mfb_ur.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.vending.billing.BillingService;
import com.github.javiersantos.appupdater.AppUpdater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Clips started through MediaPlayer.create need media info in the shadow player, so this
        // must run before any activity starts.
        TestSupport.giveEveryClipMedia();
    }

    @After
    public void tearDown() {
        // Static state and system properties outlive a test in the same JVM, so both go back to
        // unpaid and unset here.
        BillingService.answerPaidForTest(false);
        System.clearProperty(AppUpdater.LATEST_VERSION_PROPERTY);
    }

    @Test
    public void launchShowsTheButtonsAndNoAdsWhileUnpaid() {
        // setupActivity runs create, start and resume and makes the window visible, so the layout
        // is complete.
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // With nothing bought, the no-ads button is among the buttons shown.
        for (int id : new int[]{R.id.start_button, R.id.alphabets_button, R.id.more_products_button,
                R.id.share_button, R.id.no_ads_button}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
    }

    @Test
    public void startOpensTheLetterPager() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        tap(menu.findViewById(R.id.start_button));
        assertWentOn(menu, Main.class);
    }

    @Test
    public void alphabetsOpensTheSongScreen() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        tap(menu.findViewById(R.id.alphabets_button));
        assertWentOn(menu, Song.class);
    }

    @Test
    public void moreProductsOpensTheStoreSearch() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        tap(menu.findViewById(R.id.more_products_button));
        // getNextStartedActivity takes the intent that the tap sent out; tap already idled the
        // looper, so the intent is there.
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/search?q=sample%20studio", store.getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        tap(menu.findViewById(R.id.share_button));
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and only part of its text is
        // matched.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.brivalia.mfb_ur"));
    }

    @Test
    public void noAdsOpensTheVerification() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        tap(menu.findViewById(R.id.no_ads_button));
        // getLatestDialog returns the newest dialog of any kind, so the type check shows that the
        // tap built a Verification.
        assertTrue(ShadowDialog.getLatestDialog() instanceof Verification);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Answers the grown-up's question shown by the latest Verification, rightly or not. */
    static void answer(boolean rightly) {
        AlertDialog verification = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message carries the operands as "a + b". For "what is 23 + 41?" the groups are 23
        // and 41, and total becomes 64.
        Matcher sum = Pattern.compile("(\\d+) \\+ (\\d+)").matcher(shadowOf(verification).getMessage());
        assertTrue(sum.find());
        int total = Integer.parseInt(sum.group(1)) + Integer.parseInt(sum.group(2));
        ((EditText) find(verification.getWindow().getDecorView(), v -> v instanceof EditText)).setText(rightly ? String.valueOf(total) : "");
        // Pressing OK runs Verification's check, and the idle inside press lets it finish before
        // this returns.
        press(verification, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aRightAnswerBuysTheFullVersionOnlyWhenPaid() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Uses the same application context as the activity, so this handle reads the rows that
        // Verification writes.
        DatabaseHandler db = new DatabaseHandler(menu);

        // First round: the answer is right but BillingService still reports unpaid, so nothing is
        // stored.
        tap(menu.findViewById(R.id.no_ads_button));
        answer(true);
        assertFalse(db.isItemPurchased(Verification.PRODUCT_ID));

        // Second round: paid, but the empty answer stops before any purchase.
        BillingService.answerPaidForTest(true);
        tap(menu.findViewById(R.id.no_ads_button));
        answer(false);
        assertFalse(db.isItemPurchased(Verification.PRODUCT_ID));

        // Third round: paid and right, so the id is stored, and a menu launched afterwards hides
        // the no-ads button.
        tap(menu.findViewById(R.id.no_ads_button));
        answer(true);
        assertTrue(db.isItemPurchased(Verification.PRODUCT_ID));
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, next.findViewById(R.id.no_ads_button).getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // The first back shows the confirmation and No keeps the activity running. A second back
        // followed by Yes finishes it.
        menu.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aNewerStoreVersionShowsTheUpdateDialog() {
        // Set before launch because the update dialog appears as the menu starts; tearDown clears
        // it.
        System.setProperty(AppUpdater.LATEST_VERSION_PROPERTY, "1.1");
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Check out the new version. Available now on Google Play", shadowOf(update).getMessage());
        assertEquals("Maybe later", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The neutral button exists but stays hidden.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
    }

    /** The prompt's day counts read the wall clock, which Robolectric moves only in instrumented code. */
    @Test
    @Config(instrumentedPackages = "hotchemi.android.rate")
    public void theRatePromptWaitsTenDaysAndTenLaunchesThenRemindsAfterThreeDays() {
        // Nine launches happen before the clock moves, so the launch count alone cannot bring the
        // prompt while fewer than ten days have passed.
        for (int launch = 1; launch < 10; launch++) {
            Robolectric.setupActivity(MainActivity.class);
        }
        // Ten days later the tenth launch meets both thresholds and the prompt shows.
        ShadowSystemClock.advanceBy(Duration.ofDays(10));
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        // Pressing neutral defers the prompt. MainActivity logs the button's value, -3 for
        // BUTTON_NEUTRAL, as the first message under its class-name tag.
        press(rate, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(String.valueOf(DialogInterface.BUTTON_NEUTRAL),
                ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);

        // Clearing the recorded dialogs means a null latest dialog shows that none was raised
        // since.
        ShadowAlertDialog.reset();
        // Two days after the deferral is too soon; one more day, three in all, brings the prompt
        // back.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
