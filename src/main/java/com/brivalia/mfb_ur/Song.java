/*
 * Runs a full-screen screen of 38 note buttons, a song button and a home button, and one touch
 * listener handles all of them. Releasing a note button builds a new MediaPlayer for that note's
 * raw sound, stores it in the shared PlaySound holder and starts it. The button then grows and
 * shrinks, and any song run in progress is cancelled. Releasing the song button starts R.raw.song
 * and an AnimThread task, which walks the same 38 buttons in a fixed, timed order and animates
 * each one on the UI thread; a second release cancels it. The run and song_active_flag fields hold
 * the run state that the UI thread and the task share, and start keeps the latest task so that
 * touches, back and destroy can cancel it. When a run ends without being cancelled, an
 * interstitial ad is requested and shown, unless the database reports the purchase key as bought.
 */
package com.brivalia.mfb_ur;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * Activity and the single OnTouchListener for all its buttons, so every touch on the screen's 40
 * buttons comes through onTouch.
 */
public class Song extends Activity implements View.OnTouchListener {
    /**
     * Sound holder taken from PlaySound.getInstance(). Each note release and each song start
     * writes a new MediaPlayer into its mp field and sets its isplaying field to 1. Its
     * isplaying() method is called on every touch, on pause, on back and when the song is stopped.
     */
    public PlaySound obj;
    /**
     * Task of the most recent AsyncAnim call. It is null until the first song start, which is why
     * every cancel site checks it for null first.
     */
    AnimThread start;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True from the song button's start release until a note release or the stop branch clears it.
     * onPostExecute does not clear it, so after a run that finished on its own it stays true. The
     * next note release or back press then calls cancel on the finished task, which has no effect
     * on a task that has already completed.
     */
    boolean song_active_flag = false;
    /**
     * Home and Sing are the navigation and song buttons. The Cap_ fields on this line and the next
     * three are the 38 note buttons, bound in button() and listed in the same order in
     * AnimThread's v array.
     */
    Button Cap_A, Cap_B, Cap_C, Cap_D, Cap_E, Cap_F, Cap_G, Cap_H, Home, Sing;
    Button Cap_I, Cap_J, Cap_K, Cap_L, Cap_M,Cap_N,Cap_O,Cap_P,Cap_Q,Cap_R,Cap_S,Cap_SS,Cap_T,Cap_TT;
    Button Cap_U,Cap_UU,Cap_V,Cap_VV,Cap_W,Cap_WW,Cap_X,Cap_XX,Cap_Y,Cap_Z,Cap_ZZ;
    Button Cap_ZZZ, Cap_ZZZZ,Cap_ZZZZZ, Cap_ZZZZZZ,Cap_ZZZZZZZ;
    /**
     * Replaced on each advertisement() call. displayInterstitial reads it, and that method is only
     * reached from the ad's own onAdLoaded callback, so the field has been assigned by then.
     */
    InterstitialAd interstitialAd;
    /**
     * Created in onCreate and only used to ask whether the purchase key is bought before an ad is
     * loaded.
     */
    DatabaseHandler db;
    /**
     * Built afresh for each ad load in advertisement().
     */
    AdRequest adRequest;
    /**
     * True when a new song run may start. AsyncAnim and doInBackground set it false for the whole
     * run, and it goes back to true in onPostExecute or on every path that cancels the task. The
     * song button uses it to tell "start" from "stop".
     */
    boolean run = true;

    /**
     * Cancels any song task when the activity is torn down. The worker stops at its current sleep,
     * and neither further progress steps nor onPostExecute with its ad request are delivered to
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        run = true;
        if (start != null ) {
            start.cancel(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records this activity's create time in Firebase Performance's start-up trace, under the
        // class's full name. onStart and onResume record the matching later times.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brivalia.mfb_ur.Song");
        // The no-title feature and the fullscreen flag are set before super.onCreate and
        // setContentView, because the window throws if a feature is requested after content has
        // been added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.song);
        // Logs the screen as "Song" in Analytics. The null class override makes Firebase use the
        // activity's own class name.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "Song",null /* class override */);
        db = new DatabaseHandler(this);
        // button() must run before the listener calls below, since they dereference the fields it
        // fills. An id that is not present in R.layout.song would leave its field null and fail on
        // that line.
        button();
        // One listener, this activity, serves all 40 buttons, and onTouch tells them apart by view
        // id.
        Home.setOnTouchListener(this);
        Sing.setOnTouchListener(this);
        Cap_A.setOnTouchListener(this);
        Cap_B.setOnTouchListener(this);
        Cap_C.setOnTouchListener(this);
        Cap_D.setOnTouchListener(this);
        Cap_E.setOnTouchListener(this);
        Cap_F.setOnTouchListener(this);
        Cap_G.setOnTouchListener(this);
        Cap_H.setOnTouchListener(this);
        Cap_I.setOnTouchListener(this);
        Cap_J.setOnTouchListener(this);
        Cap_K.setOnTouchListener(this);
        Cap_L.setOnTouchListener(this);
        Cap_M.setOnTouchListener(this);
        Cap_N.setOnTouchListener(this);
        Cap_O.setOnTouchListener(this);
        Cap_P.setOnTouchListener(this);
        Cap_Q.setOnTouchListener(this);
        Cap_R.setOnTouchListener(this);
        Cap_S.setOnTouchListener(this);
        Cap_SS.setOnTouchListener(this);
        Cap_T.setOnTouchListener(this);
        Cap_TT.setOnTouchListener(this);
        Cap_U.setOnTouchListener(this);
        Cap_UU.setOnTouchListener(this);
        Cap_V.setOnTouchListener(this);
        Cap_VV.setOnTouchListener(this);
        Cap_W.setOnTouchListener(this);
        Cap_WW.setOnTouchListener(this);
        Cap_X.setOnTouchListener(this);
        Cap_XX.setOnTouchListener(this);
        Cap_Y.setOnTouchListener(this);
        Cap_Z.setOnTouchListener(this);
        Cap_ZZ.setOnTouchListener(this);
        Cap_ZZZ.setOnTouchListener(this);
        Cap_ZZZZ.setOnTouchListener(this);
        Cap_ZZZZZ.setOnTouchListener(this);
        Cap_ZZZZZZ.setOnTouchListener(this);
        Cap_ZZZZZZZ.setOnTouchListener(this);

        // Touch events reach onTouch only after onCreate has returned, so obj is set before any
        // listener call uses it.
        obj = PlaySound.getInstance();
    }

    /**
     * Looks up the 40 buttons of R.layout.song by id, so it only works after setContentView. No id
     * named eighteen or thirtythree is used: Cap_R is bound to ninteen and Cap_Z to thirtyfour,
     * and onTouch switches on these same ids.
     */
    public void button() {
        Home = findViewById(R.id.home_bar);
        Sing = findViewById(R.id.songplay);
        Cap_A = findViewById(R.id.one);
        Cap_B = findViewById(R.id.two);
        Cap_C = findViewById(R.id.three);
        Cap_D = findViewById(R.id.four);
        Cap_E = findViewById(R.id.five);
        Cap_F = findViewById(R.id.six);
        Cap_G = findViewById(R.id.seven);
        Cap_H = findViewById(R.id.eight);
        Cap_I = findViewById(R.id.nine);
        Cap_J = findViewById(R.id.ten);
        Cap_K = findViewById(R.id.eleven);
        Cap_L = findViewById(R.id.twelve);
        Cap_M = findViewById(R.id.thirteen);
        Cap_N = findViewById(R.id.forteen);
        Cap_O = findViewById(R.id.fifteen);
        Cap_P = findViewById(R.id.sixteen);
        Cap_Q = findViewById(R.id.seventeen);
        Cap_R = findViewById(R.id.ninteen);
        Cap_S = findViewById(R.id.twenty);
        Cap_SS = findViewById(R.id.twentyone);
        Cap_T = findViewById(R.id.twentytwo);
        Cap_TT = findViewById(R.id.twentythree);
        Cap_U = findViewById(R.id.twentyfour);
        Cap_UU = findViewById(R.id.twentyfive);
        Cap_V = findViewById(R.id.twentysix);
        Cap_VV = findViewById(R.id.twentyseven);
        Cap_W = findViewById(R.id.twentyeight);
        Cap_WW = findViewById(R.id.twentynine);
        Cap_X = findViewById(R.id.thirty);
        Cap_XX = findViewById(R.id.thirtyone);
        Cap_Y = findViewById(R.id.thirtytwo);
        Cap_Z = findViewById(R.id.thirtyfour);
        Cap_ZZ = findViewById(R.id.thirtyfive);
        Cap_ZZZ = findViewById(R.id.thirtysix);
        Cap_ZZZZ = findViewById(R.id.thirtyseven);
        Cap_ZZZZZ = findViewById(R.id.thirtyeight);
        Cap_ZZZZZZ = findViewById(R.id.thirtynine);
        Cap_ZZZZZZZ = findViewById(R.id.forty);

    }

    /**
     * Leaves the song screen for MainActivity. It also runs when the home button is released,
     * because onTouch calls it directly.
     */
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity. The code below still runs afterwards
        // within the same call.
        super.onBackPressed();
        obj.isplaying();
        // The task is only cancelled when a run was started from the song button. If that run
        // already finished, song_active_flag is still true and cancel simply does nothing.
        if (song_active_flag == true) {
            run = true;
            if (start != null ) {
                start.cancel(true);
            }
        }
        // overridePendingTransition is called directly after startActivity so that the slide
        // animations apply to this switch rather than the system default.
        startActivity(new Intent(this, MainActivity.class));
        // For Animation on Back Pressed...
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
        finish();
        // Only a hint to the runtime to collect garbage; it may be ignored.
        System.gc();

    }

    /**
     * Calls isplaying() on the shared holder when the screen leaves the foreground. The song task
     * is not cancelled here, so a run keeps publishing steps while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        obj.isplaying();
    }

    /**
     * Dispatches every touch on the 40 buttons by view id. Note buttons act only on ACTION_UP.
     * Each one plays its own raw sound, cancels a song run if one was started, and runs an
     * enlarge-then-shrink animation. The song button toggles a run on and off, and the home button
     * goes back. It always returns false, so each Button's own touch handling still runs after
     * this listener.
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Runs on every event of every button, including ACTION_DOWN and ACTION_MOVE, before the
        // id switch is reached. Note cases call it once more, so a note release calls it twice.
        obj.isplaying();
        switch (v.getId()) {

            // Id one is Cap_A, which plays R.raw.a on release. In a song run it is v[0], lit as
            // soon as the run starts. The comments in this case hold for the 37 note cases that
            // follow, which differ only in id and sound.
            case R.id.one:
                obj.isplaying();
                switch (event.getAction()) {
                    // Only the release acts. ACTION_DOWN returns false from this listener, but the
                    // Button consumes the gesture in its own onTouchEvent, so the later ACTION_UP
                    // still reaches onTouch.
                    case MotionEvent.ACTION_UP: {

                        // MediaPlayer.create also prepares the player, so start can follow
                        // directly. A new player is built for every release and stored in the
                        // holder in place of the one already there.
                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.a);
                        obj.mp.start();
                        obj.isplaying = 1;
                        // A note release ends a song run. The task is cancelled, which interrupts
                        // its sleep, and run goes back to true so that the song button's next
                        // release starts a new run. Without resetting run, that release would take
                        // the stop branch instead.
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        // Clearing first restarts the effect when the same button is released
                        // again while it is still animating, or while a song step is animating it.
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        // Both animations are loaded fresh for each release, so the listener below
                        // chains this release's own shrink instance.
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        // The shrink is started from the enlarge's end callback rather than
                        // together with it, so the two play one after the other on the same view.
                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);

                            }
                        });
                        // The listener is attached before this call, so the end callback is in
                        // place when the enlarge finishes.
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                // The inner break only leaves the action switch. This break leaves the id switch;
                // without it a release on id one would fall through into id two's code.
                break;

            // Id two is Cap_B, which plays R.raw.b on release, with the same cancel and animation
            // steps as id one. In a song run it is v[1], lit 50 ms after the start.
            case R.id.two:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.b);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id three is Cap_C and plays R.raw.c. As v[2] it is lit 250 ms into a run, after the
            // 50 ms and 200 ms pauses.
            case R.id.three:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.c);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);

                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;
            // Id four is Cap_D and plays R.raw.d. As v[3] it comes 750 ms into a run (50 + 200 +
            // 500).
            case R.id.four:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.d);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id five is Cap_E and plays R.raw.e. As v[4] it is lit 1750 ms into a run, after the
            // 1000 ms pause that follows Cap_D.
            case R.id.five:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.e);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id six is Cap_F and plays R.raw.f. As v[5] it is lit at 2350 ms, 600 ms after Cap_E.
            case R.id.six:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.f);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id seven is Cap_G and plays R.raw.g. As v[6] it follows Cap_F by 500 ms, at 2850 ms
            // into a run.
            case R.id.seven:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.g);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id eight is Cap_H and plays R.raw.h. As v[7] it is lit at 3850 ms, after a 1000 ms
            // pause.
            case R.id.eight:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.h);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id nine is Cap_I and plays R.raw.i. As v[8] it comes at 4350 ms into a run.
            case R.id.nine:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.i);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id ten is Cap_J and plays R.raw.j. As v[9] it is lit at 4850 ms.
            case R.id.ten:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.j);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id eleven is Cap_K and plays R.raw.k. As v[10] it is lit at 5350 ms, the end of the
            // first ten delays.
            case R.id.eleven:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.k);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id twelve is Cap_L and plays R.raw.l. As v[11] it follows Cap_K by 550 ms, at 5900
            // ms.
            case R.id.twelve:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.l);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id thirteen is Cap_M and plays R.raw.m. As v[12] it is lit at 6350 ms.
            case R.id.thirteen:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.m);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id forteen is Cap_N and plays R.raw.n. As v[13] it is lit at 6800 ms, in the run of
            // 450 ms steps.
            case R.id.forteen:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.n);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id fifteen is Cap_O and plays R.raw.o. As v[14] it is lit at 7250 ms.
            case R.id.fifteen:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.o);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id sixteen is Cap_P and plays R.raw.p. As v[15] it is lit at 7700 ms.
            case R.id.sixteen:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.p);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id seventeen is Cap_Q and plays R.raw.q. As v[16] it is lit at 8150 ms.
            case R.id.seventeen:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.q);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id ninteen is bound to Cap_R and plays R.raw.r. As v[17] it is lit at 8650 ms into a
            // run.
            case R.id.ninteen:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.r);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id twenty is Cap_S and plays R.raw.s. As v[18] it is lit at 9150 ms.
            case R.id.twenty:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.s);
                        obj.mp.start();
                        obj.isplaying = 1;
                        // Example: a release here about 9.3 s into a run lands after Cap_S has
                        // been lit but before Cap_SS. The cancel interrupts the 500 ms sleep, so
                        // Cap_SS and every later button are not highlighted by that run.
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id twentyone is Cap_SS and plays R.raw.ss. As v[19] it is lit at 9650 ms.
            case R.id.twentyone:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.ss);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id twentytwo is Cap_T and plays R.raw.t. As v[20] it is lit at 10150 ms.
            case R.id.twentytwo:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.t);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id twentythree is Cap_TT and plays R.raw.tt. As v[21] it is lit at 10750 ms, 600 ms
            // after Cap_T.
            case R.id.twentythree:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.tt);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id twentyfour is Cap_U and plays R.raw.u. As v[22] it follows Cap_TT's 850 ms pause,
            // at 11600 ms.
            case R.id.twentyfour:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.u);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id twentyfive is Cap_UU and plays R.raw.uu. As v[23] it is lit at 12050 ms.
            case R.id.twentyfive:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.uu);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id twentysix is Cap_V and plays R.raw.v. As v[24] it is lit at 12500 ms.
            case R.id.twentysix:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.v);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id twentyseven is Cap_VV and plays R.raw.vv. As v[25] it is lit at 13000 ms.
            case R.id.twentyseven:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.vv);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id twentyeight is Cap_W and plays R.raw.w. As v[26] it is lit at 13600 ms.
            case R.id.twentyeight:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.w);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id twentynine is Cap_WW and plays R.raw.ww. As v[27] it is lit at 14100 ms.
            case R.id.twentynine:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.ww);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id thirty is Cap_X and plays R.raw.x. As v[28] it is lit at 14600 ms, and a 1000 ms
            // pause follows it.
            case R.id.thirty:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.x);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id thirtyone is Cap_XX and plays R.raw.xx. As v[29] it is lit at 15600 ms.
            case R.id.thirtyone:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.xx);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id thirtytwo is Cap_Y and plays R.raw.y. As v[30] it is lit at 16100 ms.
            case R.id.thirtytwo:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.y);

                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }

                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id thirtyfour is bound to Cap_Z and plays R.raw.z. As v[31] it is lit at 16550 ms,
            // and a 900 ms pause follows it.
            case R.id.thirtyfour:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.z);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id thirtyfive is Cap_ZZ and plays R.raw.zz. As v[32] it is lit at 17450 ms.
            case R.id.thirtyfive:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.zz);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id thirtysix is Cap_ZZZ and plays R.raw.zzz. As v[33] it is lit at 17950 ms.
            case R.id.thirtysix:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.zzz);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id thirtyseven is Cap_ZZZZ and plays R.raw.zzzz. As v[34] it is lit at 18450 ms,
            // followed by a 1500 ms pause.
            case R.id.thirtyseven:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.zzzz);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id thirtyeight is Cap_ZZZZZ and plays R.raw.zzzzz. As v[35] it is lit at 19950 ms.
            case R.id.thirtyeight:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.zzzzz);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // Id thirtynine is Cap_ZZZZZZ and plays R.raw.zzzzzz. As v[36] it is lit at 20950 ms,
            // and the longest pause, 1700 ms, follows it.
            case R.id.thirtynine:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.zzzzzz);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);


                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;

            // Id forty is Cap_ZZZZZZZ and plays R.raw.zzzzzzz. As v[37] it is the last step of a
            // run, lit at 22650 ms, right before onPostExecute.
            case R.id.forty:
                obj.isplaying();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        obj.mp = MediaPlayer.create(getBaseContext(), R.raw.zzzzzzz);
                        obj.mp.start();
                        obj.isplaying = 1;
                        if (song_active_flag == true) {
                            if (start != null ) {
                                start.cancel(true);
                            }
                            run = true;
                            song_active_flag = false;
                        }
                        v.clearAnimation();
                        // If a song step is still animating this button, the clearAnimation above
                        // drops that step's animation and this release's animation takes its
                        // place.
                        final Animation animationEnlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
                        final Animation animationShrink = AnimationUtils.loadAnimation(this, R.anim.shrink);

                        v.setAnimation(animationEnlarge);

                        animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                v.startAnimation(animationShrink);


                            }
                        });
                        v.startAnimation(animationEnlarge);
                        break;
                    }
                }
                break;


            // The song button toggles a run on and off. Unlike the note buttons, it makes no extra
            // isplaying() call before acting.
            case R.id.songplay:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // AsyncAnim sets run false as it starts a run, so a second release takes
                        // the stop branch even before the background thread has started.
                        if (run)
                        {
                            // Marks that a run was started from here, so note releases and back
                            // press know that a task may need cancelling.
                            song_active_flag = true;
                            AsyncAnim();
                        }
                        else if (run == false)
                        {
                            // Stop branch. run is set to true before the cancel, so the next
                            // release starts a fresh run with a new task. A cancelled task skips
                            // onPostExecute, so no ad follows a stopped run.
                            run = true;
                            song_active_flag = false;
                            // cancel only affects the animation task; this call on the shared
                            // holder is the only step in the stop branch that reaches the sound.
                            obj.isplaying();
                            if (start != null ) {
                                start.cancel(true);
                            }

                        }
                        break;
                    }
                }
                break;

            case R.id.home_bar:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // The home button reuses the back path, so the song task is cancelled and
                        // MainActivity is opened with the same slide transition.
                        onBackPressed();
                        break;

                    }
                }
                break;
        }
        // Returning false leaves each event unconsumed here, so the Button still runs its own
        // press handling after this listener.
        return false;
    }

    /**
     * Starts a song run when run is true: it plays R.raw.song through the shared holder, launches
     * the task and marks the run active. The sound and the button sequence start together, but
     * nothing keeps them in step after that.
     */
    public void AsyncAnim () {
        // A new task is built on every call because an AsyncTask can be executed only once.
        // Building it here also fills its v array from the button fields, which button() has set
        // by this point.
        start = new AnimThread();
        if (run) {
            obj.mp = MediaPlayer.create(getBaseContext(), R.raw.song);
            obj.mp.start();
            obj.isplaying = 1;
            // execute returns at once. doInBackground runs on a worker thread and hands each step
            // back to onProgressUpdate on the UI thread.
            start.execute("chal");
            run = false;
        }
        else if (run == false){
            if (start != null ) {
                start.cancel(true);
            }

        }
    }

    /**
     * Plays the song's visual sequence. doInBackground sleeps between steps on a worker thread and
     * publishes one button per step, and onProgressUpdate animates that button on the UI thread.
     * Once the last step is done, onPostExecute reopens the song button and asks for an ad. As an
     * inner class it reads and writes the activity's run field and button fields directly.
     */
    public class AnimThread extends AsyncTask<String, View, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * The 38 note buttons in sequence order, copied from the activity's fields when the task
         * is constructed. v[i] is published at step i, so the order here is the order in which the
         * buttons light up.
         */
        final View[] v = {Cap_A, Cap_B, Cap_C, Cap_D, Cap_E, Cap_F, Cap_G, Cap_H, Cap_I, Cap_J,
                Cap_K, Cap_L, Cap_M, Cap_N, Cap_O, Cap_P, Cap_Q, Cap_R, Cap_S, Cap_SS, Cap_T, Cap_TT, Cap_U, Cap_UU, Cap_V, Cap_VV, Cap_W, Cap_WW,
                Cap_X, Cap_XX, Cap_Y, Cap_Z,Cap_ZZ, Cap_ZZZ, Cap_ZZZZ, Cap_ZZZZZ,Cap_ZZZZZZ, Cap_ZZZZZZZ};
        /**
         * delay[i] is the pause in milliseconds after v[i] is published and before v[i+1]. It has
         * one entry per button, 38 in all, and sums to 22650 ms, which is how long an uncancelled
         * run lasts, leaving out scheduling delay. Example: v[3] is published after 50 + 200 + 500
         * = 750 ms.
         */
        final int[]  delay = {50, 200, 500, 1000, 600, 500, 1000, 500, 500, 500,
                550, 450, 450, 450, 450, 450, 500, 500, 500, 500,
                600, 850, 450, 450, 500, 600, 500, 500, 1000, 500,
                450, 900, 500, 500, 1500, 1000, 1700, 0};

        /**
         * Publishes the 38 steps one by one with a sleep after each. It returns null whether it
         * finishes or is interrupted, and the result is never read.
         */
        @Override
        protected String doInBackground(String... params) {
            run = false;
            try {
                // Step 0 publishes Cap_A immediately. publishProgress only queues the view for
                // onProgressUpdate, so the worker goes straight on to sleep without waiting for
                // the animation.
                publishProgress(v[0]);
                // Cap_B follows 50 ms after Cap_A. Each sleep is also where a cancel(true)
                // interrupt takes effect.
                Thread.sleep(delay[0]);
                publishProgress(v[1]);
                Thread.sleep(delay[1]);
                publishProgress(v[2]);
                Thread.sleep(delay[2]);
                publishProgress(v[3]);
                // The 1000 ms pause after Cap_D puts Cap_E at 1750 ms.
                Thread.sleep(delay[3]);
                publishProgress(v[4]);
                Thread.sleep(delay[4]);
                publishProgress(v[5]);
                Thread.sleep(delay[5]);
                publishProgress(v[6]);
                Thread.sleep(delay[6]);
                publishProgress(v[7]);
                Thread.sleep(delay[7]);
                publishProgress(v[8]);
                Thread.sleep(delay[8]);
                publishProgress(v[9]);
                Thread.sleep(delay[9]);
                // Cap_K at step 10 starts 5350 ms into a run, the sum of the first ten delays.
                publishProgress(v[10]);
                Thread.sleep(delay[10]);
                publishProgress(v[11]);
                Thread.sleep(delay[11]);
                publishProgress(v[12]);
                Thread.sleep(delay[12]);
                publishProgress(v[13]);
                Thread.sleep(delay[13]);
                publishProgress(v[14]);
                Thread.sleep(delay[14]);
                publishProgress(v[15]);
                Thread.sleep(delay[15]);
                publishProgress(v[16]);
                Thread.sleep(delay[16]);
                publishProgress(v[17]);
                Thread.sleep(delay[17]);
                publishProgress(v[18]);
                Thread.sleep(delay[18]);
                publishProgress(v[19]);
                Thread.sleep(delay[19]);
                // Cap_T at step 20 is published 10150 ms in, close to halfway through the 22650 ms
                // run.
                publishProgress(v[20]);
                Thread.sleep(delay[20]);
                publishProgress(v[21]);
                Thread.sleep(delay[21]);
                publishProgress(v[22]);
                Thread.sleep(delay[22]);
                publishProgress(v[23]);
                Thread.sleep(delay[23]);
                publishProgress(v[24]);
                Thread.sleep(delay[24]);
                publishProgress(v[25]);
                Thread.sleep(delay[25]);
                publishProgress(v[26]);
                Thread.sleep(delay[26]);
                publishProgress(v[27]);
                Thread.sleep(delay[27]);
                publishProgress(v[28]);
                Thread.sleep(delay[28]);
                publishProgress(v[29]);
                Thread.sleep(delay[29]);
                publishProgress(v[30]);
                Thread.sleep(delay[30]);
                publishProgress(v[31]);
                Thread.sleep(delay[31]);
                publishProgress(v[32]);
                Thread.sleep(delay[32]);
                publishProgress(v[33]);
                Thread.sleep(delay[33]);
                // Cap_ZZZZ is followed by a 1500 ms pause, so Cap_ZZZZZ comes at 19950 ms.
                publishProgress(v[34]);
                Thread.sleep(delay[34]);
                publishProgress(v[35]);
                Thread.sleep(delay[35]);
                // Cap_ZZZZZZ is followed by the longest pause, 1700 ms, so the final button comes
                // at 22650 ms.
                publishProgress(v[36]);
                Thread.sleep(delay[36]);
                publishProgress(v[37]);
                // delay[37] is 0, so the task completes and onPostExecute follows straight after
                // the last step.
                Thread.sleep(delay[37]);
            } catch (InterruptedException e) {
                // cancel(true) interrupts the worker, so the sleep in progress throws and the
                // remaining steps are skipped. If the interrupt arrives between sleeps, the next
                // sleep throws at once. A cancelled task then goes to onCancelled rather than
                // onPostExecute.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread only when all 38 steps completed without a cancel.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reopens the song button for a new run. song_active_flag is left as it was, so it
            // stays true after a run that ends on its own.
            run = true;
            // An ad is requested only here, so it follows only a song run that played to the end.
            advertisement();

        }

        /**
         * Animates one published button on the UI thread with the same enlarge-then-shrink pair
         * used for note releases. No sound is played here; the song's audio comes from the single
         * player started in AsyncAnim.
         */
        @Override
        protected void onProgressUpdate(View... values) {
            super.onProgressUpdate(values);
            // Each publishProgress call passes exactly one view, so values[0] is the button for
            // this step.
            final View view = values[0];
            // Fresh animation instances for each step, loaded with the application context, so
            // every step's listener chains its own shrink.
            final Animation animationEnlarge = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enlarge);
            final Animation animationShrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink);


            // Starting the shrink from the enlarge's end keeps the two in sequence, the same as in
            // onTouch.
            animationEnlarge.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart (Animation animation){

                }

                @Override
                public void onAnimationRepeat (Animation animation){

                }

                @Override
                public void onAnimationEnd (Animation animation){
                    view.startAnimation(animationShrink);


                }
            });

            // Clearing first restarts the effect if this button is still animating, for instance
            // from a note release just before the step.
            view.clearAnimation();
            view.setAnimation(animationEnlarge);

            view.startAnimation(animationEnlarge);


        }

        /**
         * Called instead of onPostExecute after cancel(true). It leaves run and song_active_flag
         * alone, because each code path that cancels sets them itself.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
    /**
     * Shows the interstitial only if it has finished loading. It is reached from onAdLoaded, so
     * interstitialAd has been set by advertisement() before this runs.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Unless the purchase key is recorded as bought, builds a new interstitial, sets its ad unit
     * and listener, and starts loading. The ad is shown from the load callback rather than here,
     * because loading is asynchronous.
     */
    public void advertisement (){
        // The purchase check happens on each call, so a purchase recorded between runs stops ads
        // from the next completed run onward.
        if (!db.isItemPurchased("com.ilmsoftkids.mfb_ur.786")){
            // A new InterstitialAd is built for each completed run, replacing the previous object
            // held in the field.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // onAdLoaded shows the ad as soon as it is ready, and onAdClosed calls this activity's
            // onResume override, which records the resume time again.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }

                @Override
                public void onAdClosed() {
                    onResume();
                }
            });
            // A default request with no extra targeting or test settings.
            adRequest = new AdRequest.Builder()
                    .build();
            // Loading is asynchronous and returns at once; the listener set above decides what
            // happens when it completes.
            interstitialAd.loadAd(adRequest);
        }

    }
    /**
     * Records the resume time in the start-up trace before the normal resume. The ad's close
     * callback also calls this method directly.
     */
    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brivalia.mfb_ur.Song");
        super.onResume();
    }

    /**
     * Records the start time in the start-up trace, between the create and resume times recorded
     * in the other lifecycle methods.
     */
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brivalia.mfb_ur.Song");
        super.onStart();
    }

}
