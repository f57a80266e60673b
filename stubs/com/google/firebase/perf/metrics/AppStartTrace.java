// Stand-in for Firebase Performance's start-up trace: no service is reachable, so each lifecycle
// time goes to the log.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class AppStartTrace {

    private static void log(String stage, String activity) {
        Log.i("AppStartTrace", stage + " " + activity + " at " + SystemClock.elapsedRealtime() + " ms");
    }

    public static void setLauncherActivityOnCreateTime(String activity) {
        log("onCreate", activity);
    }

    public static void setLauncherActivityOnStartTime(String activity) {
        log("onStart", activity);
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
        log("onResume", activity);
    }
}
