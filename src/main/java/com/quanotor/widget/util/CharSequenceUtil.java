package com.quanotor.widget.util;

import androidx.annotation.Nullable;

/**
 * Character tests of the input fields' checks. An empty or null sequence passes none of the is*
 * tests.
 */
public final class CharSequenceUtil {

    /**
     * The character that stands for a hidden digit or letter in masked text.
     */
    public static final char MASK = '*';

    private CharSequenceUtil() {
    }

    public static CharSequence getNoWhiteSpaceSequence(@Nullable CharSequence s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb;
    }

    public static boolean hasSpace(@Nullable CharSequence s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDigit(@Nullable CharSequence s) {
        return all(s, false, false, true);
    }

    public static boolean isMaskDigit(@Nullable CharSequence s) {
        return all(s, true, false, true);
    }

    public static boolean isEnLetter(@Nullable CharSequence s) {
        return all(s, false, true, false);
    }

    public static boolean isMaskEnLetter(@Nullable CharSequence s) {
        return all(s, true, true, false);
    }

    public static boolean isEnLetterOrDigit(@Nullable CharSequence s) {
        return all(s, false, true, true);
    }

    private static boolean all(@Nullable CharSequence s, boolean mask, boolean letter, boolean digit) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean ok = (digit && c >= '0' && c <= '9')
                    || (letter && ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')))
                    || (mask && c == MASK);
            if (!ok) {
                return false;
            }
        }
        return true;
    }
}
