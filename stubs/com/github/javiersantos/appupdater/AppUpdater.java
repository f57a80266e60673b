// Stand-in for the update checker library. No store is reachable here, so the store's latest
// version comes from the system property "appupdater.latestVersion" (unset: no update). When it
// is newer than the app's versionName, a dialog offers the update (opening the store page), the
// dismiss button and, when its text is not null, a do-not-show-again button. showEvery(n) lets
// it show at most once in n starts.
package com.github.javiersantos.appupdater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.javiersantos.appupdater.enums.Display;

public class AppUpdater {

    public static final String LATEST_VERSION_PROPERTY = "appupdater.latestVersion";

    private final Context context;
    private String content;
    private String dismiss;
    private String doNotShowAgain;
    private int showEvery = 1;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * The display mode is ignored in this stub, which always shows a dialog, unlike AppUpdater,
     * which shows the update as a dialog, snackbar or notification according to this mode.
     */
    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        this.content = content;
        return this;
    }

    public AppUpdater setButtonDismiss(String dismiss) {
        this.dismiss = dismiss;
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String doNotShowAgain) {
        this.doNotShowAgain = doNotShowAgain;
        return this;
    }

    public AppUpdater showEvery(int times) {
        showEvery = times;
        return this;
    }

    public void start() {
        final SharedPreferences prefs = context.getSharedPreferences("appupdater", 0);
        int starts = prefs.getInt("starts", 0);
        prefs.edit().putInt("starts", starts + 1).apply();
        String latest = System.getProperty(LATEST_VERSION_PROPERTY);
        if (latest == null || prefs.getBoolean("never", false) || starts % showEvery != 0
                || !isNewer(latest, installedVersion())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage(content)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(dismiss, null);
        if (doNotShowAgain != null) {
            builder.setNeutralButton(doNotShowAgain, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putBoolean("never", true).apply();
                }
            });
        }
        builder.show();
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Compares dotted versions part by part as numbers. */
    private static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = part(a, i);
            int y = part(b, i);
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
