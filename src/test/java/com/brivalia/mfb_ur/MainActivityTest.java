package com.brivalia.mfb_ur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheMenu() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.no_ads_button).getVisibility());
    }
}
