package com.jd.jmworkstation.jmview.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * View styling helpers of the navigation bar, and a bitmap's bytes for the web bridge.
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /**
     * Gives the view the background colour, a fifth darker while it is pressed, so a tap shows.
     */
    public static void darkenBackground(View view, int color) {
        int pressed = Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        states.addState(new int[]{}, new ColorDrawable(color));
        view.setBackground(states);
    }

    /** The bitmap as JPEG bytes at full quality, as a page receives a chosen photo. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
