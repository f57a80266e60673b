// Stand-in for the rate-prompt library. monitor() counts launches and keeps the install day on
// the device; the prompt shows once the install days, the launch times and the remind interval
// since "later" are all met (debug: always). Rate opens the store page and ends the prompting,
// later restarts the remind interval, no thanks ends it.
package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Keeps its counters and dates in SharedPreferences named app_rate; the remind date reads as zero
 * until later is first tapped, so the interval check passes before that; with() builds a fresh
 * instance with default settings whenever the application context differs.
 */
public class AppRate {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static AppRate instance;

    private final Context app;
    private final SharedPreferences prefs;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showLaterButton = true;
    private boolean debug;
    private OnClickButtonListener listener;

    private AppRate(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("app_rate", 0);
    }

    public static AppRate with(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new AppRate(context);
        }
        return instance;
    }

    public AppRate setInstallDays(int days) {
        installDays = days;
        return this;
    }

    public AppRate setLaunchTimes(int times) {
        launchTimes = times;
        return this;
    }

    public AppRate setRemindInterval(int days) {
        remindInterval = days;
        return this;
    }

    public AppRate setShowLaterButton(boolean show) {
        showLaterButton = show;
        return this;
    }

    public AppRate setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AppRate setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public void monitor() {
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("install_date")) {
            editor.putLong("install_date", System.currentTimeMillis());
        }
        editor.putInt("launch_times", prefs.getInt("launch_times", 0) + 1).apply();
    }

    public static void showRateDialogIfMeetsConditions(Activity activity) {
        AppRate rate = with(activity);
        if (rate.debug || rate.meetsConditions()) {
            rate.show(activity);
        }
    }

    private boolean meetsConditions() {
        long now = System.currentTimeMillis();
        return prefs.getBoolean("prompting", true)
                && prefs.getInt("launch_times", 0) >= launchTimes
                && now >= prefs.getLong("install_date", now) + installDays * DAY
                && now >= prefs.getLong("remind_date", 0) + remindInterval * DAY;
    }

    private void show(final Activity activity) {
        DialogInterface.OnClickListener clicks = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    prefs.edit().putLong("remind_date", System.currentTimeMillis()).apply();
                } else {
                    prefs.edit().putBoolean("prompting", false).apply();
                }
                if (listener != null) {
                    listener.onClickButton(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate it now", clicks)
                .setNegativeButton("No, thanks", clicks);
        if (showLaterButton) {
            builder.setNeutralButton("Remind me later", clicks);
        }
        builder.show();
    }
}
