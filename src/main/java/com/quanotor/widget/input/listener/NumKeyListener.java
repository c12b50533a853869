package com.quanotor.widget.input.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Takes digits only. Also an input filter: pasted or set text passes the same test as typed keys.
 */
public class NumKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789".toCharArray();

    protected final EditText editText;

    public NumKeyListener(EditText editText) {
        this.editText = editText;
    }

    @NonNull
    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
