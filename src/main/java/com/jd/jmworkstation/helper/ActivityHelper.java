package com.jd.jmworkstation.helper;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The older tab host's tab change (absent from the tree, written with the call it makes): a keyboard
 * that the page left open goes down when another tab comes up.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void onTabChanged(Activity host, String tab) {
        InputMethodManager input = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null && host.getWindow() != null) {
            input.hideSoftInputFromWindow(host.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
