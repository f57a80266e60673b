// Stand-in for Firebase Analytics: no analytics service is reachable, so screens go to the log.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * classOverride is ignored here, while Firebase reports it in place of the activity's class
     * name.
     */
    public void setCurrentScreen(Activity activity, String screenName, String classOverride) {
        Log.i("FirebaseAnalytics", "screen: " + screenName + " (" + activity.getClass().getName() + ")");
    }
}
