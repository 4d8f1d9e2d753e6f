/*
 * Starts the test server, launches the LAUNCHER activity named in the manifest, and follows each
 * screen that finishes after starting another. The loop stops at the first screen that stays open
 * or starts nothing. After a fixed pause for early replies, it prints the texts actually visible
 * in that screen's window, renders its decor view into a bitmap saved as target/start.png, and
 * fails if that final screen is itself finishing.
 */
package com.belvoro.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The start: does the host's part. Launches the manifest's LAUNCHER activity, follows the screens
 * it hands on to, prints the visible texts of the screen it reaches and writes a PNG of it
 * (target/start.png). README: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity;
        // the assertion turns that into a readable failure.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // A screen that finishes after starting the next one is followed; the loop ends at the
        // first screen that stays open or starts nothing.
        while (activity.isFinishing() && Shadows.shadowOf(activity).peekNextStartedActivity() != null) {
            activity = ServerTest.follow(activity);
        }
        long until = System.currentTimeMillis() + 1500;
        // Used as a fixed 1.5-second wait, since the condition only becomes true once that time
        // has passed.
        ServerTest.waitFor("the first replies", () -> System.currentTimeMillis() > until);

        View root = activity.getWindow().getDecorView();
        // The configured 360×640 dp at xxhdpi density 3 gives a 1080×1920 pixel window, and native
        // graphics mode makes draw produce real pixels in this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        System.out.println("Screen: " + activity.getClass().getName());
        printShown(root);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
        assertFalse(activity.isFinishing());
    }

    /** Prints the texts on the screen: the shown views inside the window. */
    private static void printShown(View v) {
        // A hidden view, or one with no on-screen rectangle, is skipped together with its whole
        // subtree, so clipped or scrolled-off text is not printed.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printShown(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
