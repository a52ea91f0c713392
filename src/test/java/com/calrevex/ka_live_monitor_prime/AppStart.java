package com.calrevex.ka_live_monitor_prime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as its host runs it: the README's start command selects this class (the
 * normal test run leaves it out). It launches MainActivity against the stand-in transit server,
 * waits for the first loads, writes target/start.png and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHarness.remoteConfig("warning_enabled=true\nwarning_title=Works\nwarning_text=Line 2 runs by bus tonight\n");
        MainActivity activity = AppHarness.launch().get();
        View root = activity.getWindow().getDecorView();
        // The window is measured and laid out at exactly 1080 by 1920 before drawing, because
        // draw() on a tree that was never laid out gives an empty picture. The bitmap has the same
        // size, so the whole window fits in it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream does not create folders, so the target directory must already exist or
        // this throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("API: " + AppHarness.server().baseUrl());
        StringBuilder sheet = new StringBuilder();
        texts(activity.findViewById(R.id.bottom_sheet), sheet);
        System.out.println("Bottom sheet (" + activity.defaultMode + "):" + sheet);
        System.out.println("Warning button shown: " + (activity.findViewById(R.id.cloud_msg).getVisibility() == View.VISIBLE));
        System.out.println("Map sources (features): " + com.mapbox.maps.StyleProbe.featureCounts(AppHarness.style(activity)));
        System.out.println("Picture: target/start.png");
    }

    /** The texts of the shown text views and fields under view, in layout order. */
    private static void texts(View view, StringBuilder out) {
        // A hidden view's whole subtree is skipped, so texts inside a GONE or INVISIBLE container
        // never show up in the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views and fields add nothing. A TextView is never a ViewGroup, so only groups
        // are walked further.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
