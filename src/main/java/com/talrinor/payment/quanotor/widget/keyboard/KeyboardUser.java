package com.talrinor.payment.quanotor.widget.keyboard;

import android.widget.EditText;

/**
 * An input that types with the cashier's own keyboard: the keyboard's mode and the field it types in.
 */
public interface KeyboardUser {
    int getKeyboardMode();

    EditText getEditText();
}
