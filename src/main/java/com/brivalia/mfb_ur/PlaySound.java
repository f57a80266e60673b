/*
 * Keeps one shared MediaPlayer slot: getInstance lazily creates the single instance under a lock,
 * and isplaying() releases the player whenever the flag equals 1.
 */
package com.brivalia.mfb_ur;

import android.media.MediaPlayer;

public class PlaySound {


private static PlaySound _instance = null;
    MediaPlayer mp = null;
    int isplaying = 0;
    private PlaySound()
    {}
    public static synchronized PlaySound getInstance()
    {
        if (_instance== null)
        {
            _instance = new PlaySound();
        }
        return _instance;
    }
    public void isplaying()
    {
        if (isplaying==1) {

            mp.release();


        }
    }
}
