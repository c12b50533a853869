package com.talrinor.payment.quanotor.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of the values the cashier shows or sends.
 */
public final class CheckUtil {

    private CheckUtil() {
    }

    /**
     * @return whether url is a web address the cashier may load (http or https)
     */
    public static boolean isURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * A bank card number: 12 to 21 digits (spaces between groups aside).
     */
    public static boolean isBankCard(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        String number = cardNo.replaceAll("\\s", "");
        return number.length() >= 12 && number.length() <= 21 && TextUtils.isDigitsOnly(number);
    }

    /**
     * A resident ID card number: 15 digits, or 17 digits and a check digit or X.
     */
    public static boolean isID(String cert) {
        if (cert == null) {
            return false;
        }
        String number = cert.trim();
        if (number.length() == 15) {
            return TextUtils.isDigitsOnly(number);
        }
        if (number.length() == 18) {
            char last = number.charAt(17);
            return TextUtils.isDigitsOnly(number.substring(0, 17))
                    && (Character.isDigit(last) || last == 'X' || last == 'x');
        }
        return false;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 (spaces between groups aside).
     */
    public static boolean isMobile(String mobile) {
        if (mobile == null) {
            return false;
        }
        String number = mobile.replaceAll("\\s", "");
        return number.length() == 11 && number.charAt(0) == '1' && TextUtils.isDigitsOnly(number);
    }

    /**
     * A card holder's name: 1 to 50 characters.
     */
    public static boolean isName(String name) {
        if (name == null) {
            return false;
        }
        int length = name.trim().length();
        return length >= 1 && length <= 50;
    }
}
