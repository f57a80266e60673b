/*
 * Supplies a ViewPager with one inflated page per entry of letters. Each page holds a letter
 * button and five word buttons, all taken from the same position in their arrays. Every button is
 * labelled with its raw resource's entry name. On a tap it hands its clip to the PlaySound
 * singleton, so the player held there is always the latest one started.
 */
package com.brivalia.mfb_ur;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * One page per letter sound: the letter and its five words, each a button that plays its clip
 * through the shared PlaySound. width and height are the display's size in pixels.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The order matches the sound arrays: WORD_IDS[i] shows words[i][position].
     */
    private static final int[] WORD_IDS = {R.id.word1, R.id.word2, R.id.word3, R.id.word4, R.id.word5};

    private final Context context;
    /**
     * Each of the five arrays must hold at least letters.length ids, because position ranges over
     * letters.
     */
    private final int[][] words;
    private final int[] letters;
    private final int width;
    private final int height;

    public ViewPagerAdapter(Context context, int[] sound1, int[] sound2, int[] sound3, int[] sound4,
                            int[] sound5, int[] letters, int width, int height) {
        this.context = context;
        this.words = new int[][]{sound1, sound2, sound3, sound4, sound5};
        this.letters = letters;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getCount() {
        // The letters array alone sets the page count.
        return letters.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so the layout params fit the container, and the page is added
        // explicitly below.
        View page = LayoutInflater.from(context).inflate(R.layout.viewpager_item, container, false);
        // The letter takes a quarter of the display height and each word a ninth. On a 1080 by
        // 1920 display that is 480 and 213 pixels, with every button 720 pixels wide from width *
        // 2 / 3.
        bind(page.findViewById(R.id.letter), letters[position], height / 4);
        for (int i = 0; i < WORD_IDS.length; i++) {
            bind(page.findViewById(WORD_IDS[i]), words[i][position], height / 9);
        }
        container.addView(page);
        return page;
    }

    private void bind(Button button, final int sound, int buttonHeight) {
        // The label is the resource's entry name, so a clip stored as alif2 shows "alif2".
        button.setText(context.getResources().getResourceEntryName(sound));
        button.getLayoutParams().width = width * 2 / 3;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaySound obj = PlaySound.getInstance();
                // isplaying() is called while mp still refers to the previous player, before the
                // new one replaces it.
                obj.isplaying();
                obj.mp = MediaPlayer.create(context, sound);
                obj.mp.start();
                // Marks the shared player as in use for the next caller that checks the flag.
                obj.isplaying = 1;
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing exactly the view that instantiateItem returned keeps the pager's pages and keys
        // in step.
        container.removeView((View) object);
    }
}
