/*
 * Runs the home menu: five image buttons that dim to half opacity while pressed and act when the
 * finger lifts. The play and alphabet buttons replace this screen with Main or Song, and the
 * no-ads button opens the Verification dialog. The other two buttons open a store search and a
 * share chooser. On creation the screen also starts an update check and a rating prompt, and it
 * hides the no-ads button once DatabaseHandler reports the purchase. Back shows ConfirmDialog
 * instead of closing the screen.
 */
package com.brivalia.mfb_ur;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class MainActivity extends Activity {
    ImageButton start, alphabets,more_products,share,no_ads_button;
    DatabaseHandler db;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brivalia.mfb_ur.MainActivity");


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);



        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);

        mFirebaseAnalytics.setCurrentScreen(this, MainActivity.class.getSimpleName(), null /* class override */);


        // Must exist before the purchase check below that decides whether the no-ads button is
        // shown.
        db=new DatabaseHandler(this);

        // Checks for a newer app version and shows a dialog with custom text; showEvery(5) limits
        // how often that dialog appears.
        new AppUpdater(this)
                .setDisplay(Display.DIALOG)
                .setContentOnUpdateAvailable("Check out the new version. Available now on Google Play")
                .setButtonDismiss("Maybe later")
                .setButtonDoNotShowAgain(null)
                .showEvery(5)
                .start();

        // monitor() counts this launch before showRateDialogIfMeetsConditions checks the
        // thresholds: at least 10 days installed, 10 launches, and 3 days between reminders.
        AppRate.with(this)
                .setInstallDays(10)
                .setLaunchTimes(10)
                .setRemindInterval(3)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        // Only logs which button of the rating dialog was pressed.
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);

        start = findViewById(R.id.start_button);

        alphabets = findViewById(R.id.alphabets_button);
        more_products=findViewById(R.id.more_products_button);
        no_ads_button=findViewById(R.id.no_ads_button);
        share=findViewById(R.id.share_button);
        // Users without the purchase see the no-ads button; GONE removes it from the layout
        // entirely once the purchase is recorded.
        if (!db.isItemPurchased("com.ilmsoftkids.mfb_ur.786") ) {
            no_ads_button.setVisibility(View.VISIBLE);
        }else{
            no_ads_button.setVisibility(View.GONE);

    }
        // The action runs on any ACTION_UP, even if the finger slid off the button. Returning
        // false lets the button's own touch handling run as well.
        start.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    start.setAlpha(0.5f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    start.setAlpha(1f);
                    Intent i = new Intent(MainActivity.this, Main.class);

                    startActivity(i);

                    // Finishing here means back from Main does not return to this instance; Main's
                    // onBackPressed starts a new one instead.
                    MainActivity.this.finish();
                }
                return false;
            }
        });

        alphabets.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    alphabets.setAlpha(0.5f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    alphabets.setAlpha(1f);
                    Intent i = new Intent(MainActivity.this, Song.class);

                    startActivity(i);

                    MainActivity.this.finish();
                }
                return false;
            }
        });


        no_ads_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    no_ads_button.setAlpha(0.5f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    no_ads_button.setAlpha(1f);

                    showverificationDialog();
                }
                // Unlike the other listeners, this one returns true and consumes every event, so
                // the button's own click handling never runs.
                return true;
            }
        });

        more_products.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    more_products.setAlpha(0.5f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    more_products.setAlpha(1f);
                    // Opens the store search in whichever app handles the view intent.
                    Uri uri = Uri.parse("https://play.google.com/store/search?q=sample%20studio");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
                return false;
            }
        });

        share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    share.setAlpha(0.5f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    share.setAlpha(1f);
                    // Plain-text share: the chooser wraps the message, and EXTRA_INITIAL_INTENTS
                    // adds four copies of it, each pinned to one package name, so those apps are
                    // listed first.
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("text/plain");
                    shareintent.putExtra(Intent.EXTRA_TEXT, "Lets try this the beautiful App for your child. Available now on Google Play\nhttps://play.google.com/store/apps/details?id=com.brivalia.mfb_ur");
                    Intent intentshare = new Intent(Intent.ACTION_CHOOSER);
                    intentshare.putExtra(Intent.EXTRA_INTENT, shareintent);
                    intentshare.putExtra(Intent.EXTRA_TITLE, "Sahre via");
                    String[] apps_array = {"com.pinterest", "com.instagram.android", "com.twitter.android", "com.facebook.katana"};
                    Intent[] apps_intents = new Intent[apps_array.length];
                    for (int k = 0; k < apps_array.length; k++) {
                        apps_intents[k] = new Intent(shareintent).setPackage(apps_array[k]);
                    }
                    intentshare.putExtra(Intent.EXTRA_INITIAL_INTENTS, apps_intents);
                    startActivity(intentshare);

                }
                return false;
            }
        });
    }

    /**
     * Both callbacks are empty, so whatever the dialog does happens inside Verification. Unlike
     * Main's version, this one is not made non-cancelable.
     */
    public void showverificationDialog(){
        Verification v=new Verification(MainActivity.this, new Verification.ConfirmCallBack() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {

            }
        });

        v.show();
    }
    @Override
    protected void onPause() {


        super.onPause();
    }

    @Override
    protected void onResume() {

        AppStartTrace.setLauncherActivityOnResumeTime("com.brivalia.mfb_ur.MainActivity");
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back never closes this screen directly. What
        // happens next depends on ConfirmDialog, whose callbacks here do nothing.
        new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }

        }).show();


    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brivalia.mfb_ur.MainActivity");
        super.onStart();
    }

}
