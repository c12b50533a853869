package com.quanotor.widget.input.fiilter.abs;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the text at most getMaxLength characters long, read on each edit.
 */
public abstract class AbsMaxInputFilter implements InputFilter {

    protected abstract int getMaxLength();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = getMaxLength() - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null;
        }
        keep += start;
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
