package com.talrinor.payment.quanotor.widget.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The system keyboard for the cashier's inputs that bring their own keyboard: kept from showing
 * on focus, and hidden when another keyboard takes over.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void disableSystemKeyboard(@NonNull TextView editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public static void hideSystemKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
