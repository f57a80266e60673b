/*
 * Keeps one lazily created instance holding a MediaPlayer and a flag; isplaying() stops, resets
 * and releases the player only when that flag is 1, then clears it.
 */
package com.brivalia.mfb_ur.util;

import android.media.MediaPlayer;

public class SingleTon {
    public static SingleTon _instance = null;
    
    public MediaPlayer mp = null;
    		public int isplaying=0;

    public static synchronized SingleTon getInstance() {
        if (_instance == null) {
            _instance = new SingleTon();
        }
        return _instance;
    }
    public void isplaying(){
    	if(isplaying==1){
    		mp.stop();
    		mp.reset();
    		isplaying=0;
    		mp.release();
    	}
    }
}
