package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the Fragmentation library's SupportHelper (me.yokeyword:fragmentation, not served):
 * only hideSoftInput, which the video detail screen calls on its keyboard mask.
 */
public final class SupportHelper {
    private SupportHelper() {
    }

    /** Hides the soft keyboard of the view's window. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
