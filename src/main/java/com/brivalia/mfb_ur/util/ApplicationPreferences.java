/*
 * Wraps one Android SharedPreferences file in static typed setters and getters. Each method
 * reopens the file from the given Context in private mode; setters commit at once, so each value
 * is stored before setPref returns. Doubles are kept as raw long bits, so they must be read back
 * with getPref_latlng. Getters return a default for a missing key: null, false, 0 or 0f, except
 * getPref_App, which returns true.
 */
package com.brivalia.mfb_ur.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPreferences {

	/**
	 * Every method opens this same file, so all types share one key space; reading a key with a
	 * getter of another type makes SharedPreferences throw ClassCastException.
	 */
	static String PREFS_NAME="ilmaalphaandnumapp";
	/**
	 * Overwritten by every call; no method relies on a handle left by an earlier one.
	 */
	static SharedPreferences preferences;
	static SharedPreferences.Editor editor;


	
	/**
	 * Set Preferences.
	 * 
	 * @return void.
	 */
	public static void setPref(Context context, String PREFS_KEY, String pre_val) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
		editor.putString(PREFS_KEY, pre_val);
		// commit() writes synchronously on the calling thread.
		editor.commit();
	}
	
	public static void setPref(Context context, String PREFS_KEY, Boolean pre_val) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
		editor.putBoolean(PREFS_KEY, pre_val);
		editor.commit();
	}
	
	public static void setPref(Context context, String PREFS_KEY, int pre_val) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
		editor.putInt(PREFS_KEY, pre_val);
		editor.commit();
	}
	public static void setPref(Context context, String PREFS_KEY, float pre_val) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
		editor.putFloat(PREFS_KEY, pre_val);
		editor.commit();
	}
	public static void setPref(Context context, String PREFS_KEY, double pre_val) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
		// SharedPreferences has no double type, so the IEEE bit pattern is stored as a long; for
		// example, 1.0 is stored as 0x3FF0000000000000.
		editor.putLong(PREFS_KEY, Double.doubleToLongBits(pre_val));
		editor.commit();
	}
	
	
	/**
	 * Get a double Preference stored as long bits.
	 * 
	 * @return double.
	 */
	public static double getPref_latlng(Context context, String PREFS_KEY) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 // Reads the long bits that the double setPref writes. A missing key yields 0.0.
		 return Double.longBitsToDouble(preferences.getLong(PREFS_KEY, Double.doubleToLongBits(0)));
	}
	
	/**
	 * Get String Preference.
	 * 
	 * @return String.
	 */
	public static String getPref_string(Context context, String PREFS_KEY) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Returns null when the key was never set or was removed.
		return preferences.getString(PREFS_KEY, null);
	}
	public static Boolean getPref_boolean(Context context, String PREFS_KEY) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(PREFS_KEY, false);
	}
	public static Boolean getPref_App(Context context, String PREFS_KEY) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Unlike getPref_boolean, a missing key yields true here.
		return preferences.getBoolean(PREFS_KEY, true);
	}
	public static int getPref_int(Context context, String PREFS_KEY) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return preferences.getInt(PREFS_KEY, 0);
	}
	public static float getPref_float(Context context, String PREFS_KEY) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return preferences.getFloat(PREFS_KEY, 0);
	}
	
	/**
	 * To remove saved value of Preference
	 * 
	 * @return void.
	 */
	public static void removePref(Context context, String PREFS_KEY) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Removing an absent key leaves the stored values unchanged.
		editor.remove(PREFS_KEY);
		editor.commit();
	}
}
