package com.quanotor.widget.input.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Takes digits, the mask character '*' of a masked number and the space that groups a card or phone number. Also an input filter: pasted or set text passes the same test as typed keys.
 */
public class MaskNumberKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789* ".toCharArray();

    protected final EditText editText;

    public MaskNumberKeyListener(EditText editText) {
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
