/*
 * Checks three utilities under Robolectric. ApplicationPreferences writes, reads and removes typed
 * values. MyFont applies its bundled typeface only for NORMAL_FONT and gives every view the same
 * Typeface. SingleTon releases its player once and accepts a second call without error.
 */
package com.brivalia.mfb_ur.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * This is the Robolectric application, fresh for each test, so values written here do not
     * carry over.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesStoreReadAndRemoveValues() {
        ApplicationPreferences.setPref(context, "name", "alif");
        ApplicationPreferences.setPref(context, "seen", true);
        ApplicationPreferences.setPref(context, "page", 16);
        ApplicationPreferences.setPref(context, "volume", 0.5f);
        // Doubles also go through setPref and read back with getPref_latlng.
        ApplicationPreferences.setPref(context, "latitude", 31.5204);
        assertEquals("alif", ApplicationPreferences.getPref_string(context, "name"));
        assertTrue(ApplicationPreferences.getPref_boolean(context, "seen"));
        assertEquals(16, ApplicationPreferences.getPref_int(context, "page"));
        assertEquals(0.5f, ApplicationPreferences.getPref_float(context, "volume"), 0f);
        assertEquals(31.5204, ApplicationPreferences.getPref_latlng(context, "latitude"), 0.0);

        // After removal the string reads null and the boolean false, and a missing double reads
        // 0.0. getPref_App still answers true for the removed key.
        ApplicationPreferences.removePref(context, "name");
        ApplicationPreferences.removePref(context, "seen");
        assertNull(ApplicationPreferences.getPref_string(context, "name"));
        assertFalse(ApplicationPreferences.getPref_boolean(context, "seen"));
        assertTrue(ApplicationPreferences.getPref_App(context, "seen"));
        assertEquals(0.0, ApplicationPreferences.getPref_latlng(context, "missing"), 0.0);
    }

    @Test
    public void myFontSetsTheBundledFontOnlyForTheNormalType() {
        MyFont font = new MyFont(context);
        TextView text = new TextView(context);
        Button button = new Button(context);
        Typeface before = text.getTypeface();
        // 2 is not NORMAL_FONT, so the text view keeps the typeface it had.
        font.setTextFont(text, 2);
        assertSame(before, text.getTypeface());

        font.setTextFont(text, MyFont.NORMAL_FONT);
        font.setButtonFont(button, MyFont.NORMAL_FONT);
        // The family name recorded by the shadow shows that the typeface came from the bundled
        // asset.
        assertEquals("fonts/ebrimabd.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        // Both views get the same Typeface instance.
        assertSame(text.getTypeface(), button.getTypeface());
    }

    @Test
    public void singleTonStopsAndReleasesItsPlayerOnce() throws Exception {
        // The shadow player needs media info for the "clip" source before prepare can succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SingleTon holder = SingleTon.getInstance();
        holder.mp = new MediaPlayer();
        holder.mp.setDataSource("clip");
        holder.mp.prepare();
        holder.mp.start();
        // The flag is set by hand, as ViewPagerAdapter does with PlaySound after starting a clip.
        holder.isplaying = 1;

        // With the flag at 1, the call releases the player, which reaches END, and drops the flag
        // to 0.
        holder.isplaying();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(holder.mp).getState());
        assertEquals(0, holder.isplaying);
        // With the flag at 0, the second call must not touch the released player; the test fails
        // if it throws.
        holder.isplaying();
    }
}
