/*
 * Password transformation that shows every character as one fixed mask character while keeping the
 * source's length, so cursor and selection offsets still line up.
 */
package com.weltetia.manto.widget.input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

final class PasswordMaskTransformation extends PasswordTransformationMethod {
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    final class MaskedCharSequence implements CharSequence {

        /**
         * Kept by reference and read on each length() call, so edits to a mutable source change
         * the masked length too.
         */
        private CharSequence wrapped;

        MaskedCharSequence(CharSequence value) {
            this.wrapped = value;
        }

        @Override
        public char charAt(int index) {
            return '\u25CF';
        }

        @Override
        public int length() {
            return wrapped.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Subsequences are wrapped again, so they stay masked.
            return new MaskedCharSequence(wrapped.subSequence(start, end));
        }
    }
}
