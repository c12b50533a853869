package jd.dd.waiter.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The chat screens' keyboard helper (written from its callers): hides the keyboard of a view's
 * window (the IM SDK's own form) and shows it for the view that should take the typing; the flag
 * keeps the keyboard open when the chatting screen would close it on show.
 */
public class InputMethodUtils {

    public static boolean flag;

    public static void hideImm(Context context, View view) {
        com.jd.sdk.imui.utils.InputMethodUtils.hideImm(context, view);
    }

    public static void showImm(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
