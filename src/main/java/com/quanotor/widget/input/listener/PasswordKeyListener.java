package com.quanotor.widget.input.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Takes the digits, letters and signs of a password (printable ASCII, no space). Also an input filter: pasted or set text passes the same test as typed keys.
 */
public class PasswordKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = new char[126 - 33 + 1];

    static {
        for (char c = 33; c <= 126; c++) {
            ACCEPTED[c - 33] = c;
        }
    }

    protected final EditText editText;

    public PasswordKeyListener(EditText editText) {
        this.editText = editText;
    }

    @NonNull
    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
