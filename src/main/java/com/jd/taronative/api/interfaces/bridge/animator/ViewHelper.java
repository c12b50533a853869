package com.jd.taronative.api.interfaces.bridge.animator;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers for the script's view commands: a view's running view animation cleared before another starts, and
 * the count of a group's shown children.
 */
public final class ViewHelper {
    public static final ViewHelper INSTANCE = new ViewHelper();

    private ViewHelper() {
    }

    public static void clear(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /** The children that are shown (VISIBLE); invisible and gone ones are not counted. */
    public int getVisibleChildCount(ViewGroup group) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }
}
