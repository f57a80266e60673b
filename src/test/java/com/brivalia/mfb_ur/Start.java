/*
 * Launches the app under Robolectric and saves a picture of its first screen. It looks up the
 * manifest's launcher intent, builds that activity through setup and visible, and lets the main
 * looper run what startup posted. It then draws the window's decor view into a bitmap written as a
 * PNG.
 */
package com.brivalia.mfb_ur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, not a test: Robolectric is this app's host here. It starts the manifest's launcher
 * activity, draws its window to target/start.png and prints that file's path.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Clips played at launch need shadow media info, just as in the tests.
        TestSupport.giveEveryClipMedia();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        // The class name comes from the launcher intent, so this follows whichever activity the
        // manifest marks.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is measured and laid out and has the
        // nonzero size the bitmap needs.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        TestSupport.idle();

        View window = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes the draw call below produce real pixels in this ARGB bitmap.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/start.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png);
    }
}
