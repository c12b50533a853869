package com.jd.jmworkstation.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * The older app's touch feedback of title buttons (absent from the tree, written with the member
 * its chat list calls): each view gets the normal colour as its background and the pressed colour
 * while it is pressed.
 */
public final class ViewShakeHelper {

    private ViewShakeHelper() {
    }

    public static void apply(int normalColor, int pressedColor, View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
            background.addState(new int[0], new ColorDrawable(normalColor));
            view.setBackground(background);
        }
    }
}
