// Stand-in for the tutorial overlay library: after the delay it lays the content layout over the
// activity, with a rightward swipe motion at the target view when animated; a tap dismisses it.
// showOnce(key) shows it only the first time for that key, remembered on the device.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Marks the key as shown only when the delayed show actually runs on an activity that is not
 * finishing, so if the activity finishes during the delay, the tutorial can still appear next
 * time; the swipe hint here is a fixed 48-pixel white square that moves half the target's width.
 */
public class TutoShowcase {

    private final Activity activity;
    private int contentLayout;
    private int targetId;
    private boolean swipeRight;
    private long delay;
    private long duration;
    private boolean animated;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setContentView(int layout) {
        contentLayout = layout;
        return this;
    }

    public TutoShowcase on(int viewId) {
        targetId = viewId;
        return this;
    }

    public TutoShowcase displaySwipableRight() {
        swipeRight = true;
        return this;
    }

    public TutoShowcase delayed(long millis) {
        delay = millis;
        return this;
    }

    public TutoShowcase duration(long millis) {
        duration = millis;
        return this;
    }

    public TutoShowcase animated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public void showOnce(String key) {
        final SharedPreferences shown = activity.getSharedPreferences("tutoshowcase", 0);
        if (shown.getBoolean(key, false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    shown.edit().putBoolean(key, true).apply();
                    show();
                }
            }
        }, delay);
    }

    private void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(180, 0, 0, 0));
        LayoutInflater.from(activity).inflate(contentLayout, overlay, true);
        View target = activity.findViewById(targetId);
        if (swipeRight && target != null) {
            Rect bounds = new Rect();
            target.getGlobalVisibleRect(bounds);
            View finger = new View(activity);
            finger.setBackgroundColor(Color.WHITE);
            int size = 48;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = bounds.left + bounds.width() / 4;
            params.topMargin = bounds.top + bounds.height() * 2 / 3;
            overlay.addView(finger, params);
            if (animated) {
                TranslateAnimation swipe = new TranslateAnimation(0, bounds.width() / 2f, 0, 0);
                swipe.setDuration(duration);
                swipe.setRepeatCount(Animation.INFINITE);
                finger.startAnimation(swipe);
            }
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(overlay);
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
