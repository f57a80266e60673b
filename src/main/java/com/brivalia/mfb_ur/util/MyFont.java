/*
 * Loads one asset typeface into a static field when constructed and applies it to text views and
 * buttons only when the type is NORMAL_FONT. Each new instance reloads the shared typeface.
 */
package com.brivalia.mfb_ur.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MyFont {

	public static final int NORMAL_FONT = 1;

	private static final String NORMAL_FONT_NAME = "fonts/ebrimabd.ttf";


	private static Typeface normalFont;


	Context mContext;

	public MyFont(Context context) {
		
		mContext = context;
		initFonts();
	}

	

	private void initFonts() {
		normalFont = Typeface.createFromAsset(mContext.getAssets(), NORMAL_FONT_NAME);
	}

	/**
	 * Set Font to the given TextView
	 */
	public void setTextFont(TextView view, int type) {
		
		if (NORMAL_FONT == type) {
			view.setTypeface(normalFont);
		}
	}
	
	/**
	 * Set Font to the given view, It might be a Button
	 */
	public void setTextFont(View view, int type) {
		
		// Throws ClassCastException unless view is a TextView; a Button passes because it extends
		// TextView.
		if (NORMAL_FONT == type) {
			((TextView) view).setTypeface(normalFont);
		}
	}
	
	public void setButtonFont(Button view, int type) {
		
		if (NORMAL_FONT == type) {
			view.setTypeface(normalFont);
		}
	}

}
