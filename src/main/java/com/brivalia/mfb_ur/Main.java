/*
 * Shows the letter pages in a parallax pager, plays each page's letter sound through the shared
 * PlaySound player, and schedules ads for users who have not made the purchase. onCreate builds
 * the five word-sound arrays and the letter-sound array, hands them to ViewPagerAdapter, moves to
 * the start page and attaches a page listener. Pages below 16 are gated by changePage and
 * canMoveNext: they open only with the purchase or a network connection, and otherwise a purchase
 * dialog can send the pager back to page 16. Delayed ads run through adsdelay, videoadds and
 * advertisement. Leaving the screen releases the player and drops pending ad tasks.
 */
package com.brivalia.mfb_ur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.github.ybq.parallaxviewpager.ParallaxViewPager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;

public class Main extends Activity {


    ParallaxViewPager viewPager;
    InterstitialAd interstitialAd;
    RewardedVideoAd mAd;
    AdRequest adRequest;
    PagerAdapter adapter;
    /**
     * Process-wide player holder from PlaySound.getInstance(); each new sound first releases the
     * previous one through it.
     */
    public PlaySound obj;
    private Runnable runnable;
    /**
     * Allows one ad to be scheduled; it is cleared after scheduling and set again whenever a page
     * whose index is a multiple of 5 is selected.
     */
    boolean adshow=true;
    /**
     * Starting page: 36 is the last index of the 37-entry sound arrays, used when the launching
     * intent carries no position extra.
     */
    int current_position = 36;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Five word-sound arrays passed to ViewPagerAdapter, each with 37 entries, the same count as
     * the letter sounds.
     */
    int[] sound1;
    int[] sound2;
    int[] sound3;
    int[] sound4;
    int[] sound5;


    @Override

    public void onCreate(Bundle savedInstanceState) {
        // Records this activity's creation time for the Firebase Performance app start trace;
        // onStart and onResume record the matching times.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brivalia.mfb_ur.Main");


        // The no-title feature must be requested before setContentView adds content, which is why
        // it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        // Screen size in pixels, passed to ViewPagerAdapter as width and height.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        obj=PlaySound.getInstance();

        // Created before the purchase checks below, all of which read it.
        dh = new DatabaseHandler(this);


        current_position = getIntent().getIntExtra("position", 36);
        setContentView(R.layout.viewpager_main);
        // Overlays the hint layout on the rls view with a right-swipe animation after 1500 ms;
        // showOnce keys it so the hint appears only once.
        TutoShowcase.from(this)
                .setContentView(R.layout.hint)
                .on(R.id.rls)
                .displaySwipableRight()
                .delayed(1500)
                .duration(1500)
                .animated(true)
                .showOnce("MFBU_HINT");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Main.this);


        mFirebaseAnalytics.setCurrentScreen(this, Main.class.getSimpleName(), null /* class override */);


        AdView mAdMobAdView = findViewById(R.id.admob_adview);
        // Banner ads are requested only for users without the purchase; otherwise the ad view gets
        // no request.
        if (!dh.isItemPurchased("com.ilmsoftkids.mfb_ur.786")) {

            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000001");
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdMobAdView.loadAd(adRequest);
        }


        sound1 = new int[]{
                R.raw.yasmin, R.raw.ice_cream, R.raw.hath, R.raw.wardi, R.raw.naryal,
                R.raw.fish, R.raw.lemon, R.raw.gajar, R.raw.kabootar, R.raw.quran,
                R.raw.dove, R.raw.ghubara, R.raw.uqab, R.raw.zareef, R.raw.talib_ilm,
                R.raw.zaeef, R.raw.sofa, R.raw.shair, R.raw.saib, R.raw.xalabari,
                R.raw.zebra, R.raw.car, R.raw.bear, R.raw.zahb, R.raw.dhalwan,
                R.raw.tree, R.raw.khargosh, R.raw.hajj, R.raw.sparrow, R.raw.jahaz,
                R.raw.samar, R.raw.tv, R.raw.butterfly, R.raw.panda, R.raw.billi,
                R.raw.anar, R.raw.aam};

        sound2 = new int[]{
                R.raw.yaqoot, R.raw.ice_cream, R.raw.hathi, R.raw.wakeel, R.raw.nalka,
                R.raw.hen, R.raw.lehsan, R.raw.cow, R.raw.kursi, R.raw.qainchi,
                R.raw.foji, R.raw.ghuslkhana, R.raw.ainak, R.raw.zareef, R.raw.tabal,
                R.raw.zaeef, R.raw.saf, R.raw.shimla, R.raw.salait, R.raw.xalabari,
                R.raw.zewar, R.raw.rabar, R.raw.rikshaw, R.raw.zahb, R.raw.dabba,
                R.raw.door, R.raw.khobani, R.raw.hawaili, R.raw.chand, R.raw.jug,
                R.raw.samar, R.raw.truck, R.raw.sword, R.raw.kite, R.raw.bandar,
                R.raw.ananas, R.raw.aloo};

        sound3 = new int[]{
                R.raw.yakka, R.raw.ice_cream, R.raw.hudhud, R.raw.exercise, R.raw.naqsha,
                R.raw.murghabi, R.raw.lomri, R.raw.gulehri, R.raw.kangaroo, R.raw.qameez,
                R.raw.foji, R.raw.ghuslkhana, R.raw.aurat, R.raw.zareef, R.raw.tayyara,
                R.raw.zaeef, R.raw.jug, R.raw.sharbat, R.raw.seeti, R.raw.xalabari,
                R.raw.zuban, R.raw.bat, R.raw.rassi, R.raw.zakheera, R.raw.danda,
                R.raw.darzi, R.raw.khaima, R.raw.hoz, R.raw.cheeta, R.raw.jazeera,
                R.raw.sabit, R.raw.telephone, R.raw.tarazoo, R.raw.fan, R.raw.duck,
                R.raw.angoor, R.raw.ankh};

        sound4 = new int[]{
                R.raw.yom, R.raw.aina, R.raw.deer, R.raw.walid, R.raw.nakhun,
                R.raw.makhi, R.raw.boy, R.raw.gidh, R.raw.dog, R.raw.qila,
                R.raw.frak, R.raw.ghaleecha, R.raw.itar, R.raw.zareef, R.raw.tabeeb,
                R.raw.zarab, R.raw.sandooq, R.raw.shaljam, R.raw.cycle, R.raw.xalabari,
                R.raw.zangeer, R.raw.hammer, R.raw.train, R.raw.zulfiqar, R.raw.dakia,
                R.raw.dumba, R.raw.khalabaz, R.raw.halwa, R.raw.mouse, R.raw.jaal,
                R.raw.sakafat, R.raw.topi, R.raw.tala, R.raw.feather, R.raw.bag,
                R.raw.akhrot, R.raw.aroo};

        sound5 = new int[]{
                R.raw.yak, R.raw.tea, R.raw.hans, R.raw.warq, R.raw.nashpati,
                R.raw.malta, R.raw.locat, R.raw.donkey, R.raw.banana, R.raw.qalam,
                R.raw.fowara, R.raw.ghota_khor, R.raw.amarat, R.raw.zaroof, R.raw.tota,
                R.raw.ziyafat, R.raw.saban, R.raw.ostrich, R.raw.steps, R.raw.axdaha,
                R.raw.zarafa, R.raw.clock, R.raw.romal, R.raw.zarabaktar, R.raw.doli,
                R.raw.dawat, R.raw.kharbooza, R.raw.hajjam, R.raw.chaqoo, R.raw.joota,
                R.raw.surayya, R.raw.tamatar, R.raw.watermelon, R.raw.foot, R.raw.goat,
                R.raw.ullu, R.raw.aloo_bukhara};



        // Letter sound for each page index: alphabets_Audio[p] plays when page p is selected, so
        // with 37 entries the valid pages are 0 to 36.
        int[] alphabets_Audio = {
                R.raw.yay, R.raw.hamza, R.raw.hay2, R.raw.wow, R.raw.noon,
                R.raw.meem, R.raw.laam, R.raw.gaaf, R.raw.kaaf, R.raw.qaaf,
                R.raw.fay, R.raw.ghain, R.raw.ain, R.raw.zwain, R.raw.twain,
                R.raw.zuad, R.raw.suad, R.raw.sheen, R.raw.seen, R.raw.xay,
                R.raw.zay, R.raw.rray, R.raw.ray, R.raw.zaal, R.raw.daal2,
                R.raw.daal, R.raw.khay, R.raw.hay, R.raw.chay, R.raw.jeem,
                R.raw.say, R.raw.tay2, R.raw.tay, R.raw.pay, R.raw.bay,
                R.raw.alif, R.raw.alif2};


        viewPager = findViewById(R.id.pager);

        adapter = new ViewPagerAdapter(this, sound1, sound2, sound3, sound4, sound5, alphabets_Audio,size.x,size.y);
        viewPager.setAdapter(adapter);
        // Keeps one page built on each side of the current page.
        viewPager.setOffscreenPageLimit(1);


        // forward=true, so an allowed start page is set directly; isBackward=false, so declining
        // the dialog at startup leaves the pager where it is.
        changePage(current_position,true,false);
        // Releases whatever the shared player still holds before the start page's sound is
        // created; the flag set after start marks the new player for release next time.
        obj.isplaying();
        obj.mp = MediaPlayer.create(getBaseContext(), alphabets_Audio[current_position]);
        obj.mp.start();
        obj.isplaying = 1;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // An offset of 0 means scrolling has come to rest exactly on a page.
                if (positionOffset == 0) {

                    // Scrolling on from page 0 opens the song screen
                    if (selectedPage == 0) {
                        Intent i = new Intent(Main.this, Song.class);
                        startActivity(i);
                         overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        Main.this.finish();
                        System.gc();

                    }


                    // selectedPage becomes 0 only here, because onPageSelected skips position 0.
                    // The first rest on page 0 just records it, and a later rest event on page 0
                    // opens Song.
                    selectedPage = position;
                    // forward=false because the pager is already on this page. isBackward is true
                    // exactly when the page is blocked. Example: resting on page 10 with no
                    // purchase and no network shows the dialog, and No moves the pager to 16.
                    changePage(position, false, !canMoveNext(position));

                }

            }

            @Override
            public void onPageSelected(int position) {



                // Page 0 is not stored here, so arriving on it does not by itself trigger the
                // switch to Song in onPageScrolled.
                if (position > 0) {
                    selectedPage = position;
                }
                // Example: selecting 14 schedules an ad and clears adshow, so 13, 12 and 11
                // schedule none; selecting 10 sets adshow again and schedules another.
                if(position%5==0) {
                    adshow = true;
                }
                obj.isplaying();
                obj.mp = MediaPlayer.create(getBaseContext(), alphabets_Audio[position]);
                obj.mp.start();
                obj.isplaying = 1;
                // Ads are scheduled only on pages below 16, the same pages the purchase gate
                // covers.
                if (position < 16&adshow) {
                    adsdelay();
                    adshow = false;
                }
            }



            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // The start page follows the same ad rule as a newly selected page.
        if (current_position < 16&adshow) {
            adsdelay();
            adshow = false;
        }


    }

    /**
     * Same condition as the gate in changePage; true when the page may be shown.
     */
    private boolean canMoveNext(int position) {
        return dh.isItemPurchased("com.ilmsoftkids.mfb_ur.786") || Network.isAvailable(this) || position >=16;
    }

    // Pages below 16 need the full version or a network connection
    private void changePage(int position, boolean forward, boolean isBackward) {
        // Allowed pages return here; only a forward call moves the pager, since the scroll
        // callbacks are already on the page.
        if (dh.isItemPurchased("com.ilmsoftkids.mfb_ur.786") || Network.isAvailable(this) || position >= 16) {
            if (forward) {
                viewPager.setCurrentItem(position);
            }
            return;
        }

            // Blocked page: the dialog cannot be dismissed by back or by touching outside, so the
            // user must pick Yes or No.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Purchase Full Version");
            builder.setMessage("If you want to play offline mode please Purchase Full Version or Connect to Internet \n Do you want to Purchase Full Version?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Yes opens the Verification dialog, and both of its callbacks move
                            // the pager to page 16.
                            showverificationDialog();
                        }
                    }
            ).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    if (isBackward) {
                                        viewPager.setCurrentItem(16);
                                    }
                                }
                            }
            );
        AlertDialog alert = builder.create();
        alert.show();
        }



    /**
     * Tries a rewarded video first. The loaded check runs right after the load request, so when no
     * video is ready yet it falls back to an interstitial through advertisement().
     */
    public void videoadds(){
        if (!dh.isItemPurchased("com.ilmsoftkids.mfb_ur.786")){
            mAd=MobileAds.getRewardedVideoAdInstance(this);

            mAd.loadAd("ca-app-pub-0000000000000000/0000000002", new AdRequest.Builder()
                    .build());
            if(mAd.isLoaded())
            {
                mAd.show();
            }else{
                advertisement();
            }
        }

    }

    /**
     * Called from the interstitial's onAdLoaded; it does nothing if no ad is loaded.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }


    }


    /**
     * Assigned in onCreate before any purchase check runs.
     */
    DatabaseHandler dh;

    public void showverificationDialog(){
        // Purchase check that cannot be cancelled. Either outcome returns the pager to page 16,
        // the first page that needs no purchase or network.
        Verification v=new Verification(Main.this, new Verification.ConfirmCallBack() {
            @Override
            public void onPositive() {
                viewPager.setCurrentItem(16);
            }

            @Override
            public void onNegative() {
                viewPager.setCurrentItem(16);
            }
        });

        v.setCancelable(false);
        v.show();
    }
    /**
     * Builds a new interstitial on each call and shows it from onAdLoaded as soon as loading
     * finishes; purchased users get nothing.
     */
    public void advertisement(){
        if (!dh.isItemPurchased("com.ilmsoftkids.mfb_ur.786")){
            interstitialAd=new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded(){
                    displayInterstitial();
                }
            });
            adRequest=new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brivalia.mfb_ur.Main");
        super.onResume();
    }


    @Override
    protected void onPause() {

        // Stopping playback and removing every pending handler message (null token) keeps delayed
        // ads from firing after the screen is left.
        super.onPause();

        obj.isplaying();
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Last page the scroll listener saw at rest; it starts at 36 like current_position, and
     * onPageSelected never sets it to 0.
     */
    private int selectedPage = 36;
    /**
     * Created with the activity on the main thread, so posted ad tasks run on that thread.
     */
    private Handler handler = new Handler();


    /**
     * Runs videoadds 10000 ms (10 s) later. runnable keeps only the latest task; onPause and
     * onBackPressed cancel every task still pending on handler.
     */
    public void adsdelay() {



        runnable = new Runnable() {
            @Override
            public void run() {

                videoadds();
            }
        };
        handler.postDelayed(runnable, 10000);

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the player and pending ads are then cleared and the home
        // screen is started in its place.
        super.onBackPressed();

        obj.isplaying();
        handler.removeCallbacksAndMessages(null);
        Intent i = new Intent(Main.this, MainActivity.class);
        startActivity(i);
        Main.this.finish();

    }
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brivalia.mfb_ur.Main");
        super.onStart();
    }




}
