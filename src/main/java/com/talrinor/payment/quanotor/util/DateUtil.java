package com.talrinor.payment.quanotor.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * The cashier's times and dates: a moment as a string of milliseconds, the time between two such
 * moments, and an ID card holder's age from the birth date in the 18-digit number.
 */
public final class DateUtil {

    private static final int ID_LENGTH = 18;

    private DateUtil() {
    }

    /**
     * Now, in milliseconds since the epoch, as a string.
     */
    public static String getCurrentTimeStr() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The milliseconds from start to end; 0 when either is not such a time.
     */
    public static long getTimeLag(@Nullable String start, @Nullable String end) {
        Long from = parseMillis(start);
        Long to = parseMillis(end);
        if (from == null || to == null) {
            return 0;
        }
        return to - from;
    }

    /**
     * The holder's age today (by the device's clock); 0 when the number holds no birth date.
     */
    public static int getAgeByIDNumber(@Nullable String idNumber) {
        return getAgeByIDNumber(idNumber, null);
    }

    /**
     * The holder's age at the given time (the server's, in milliseconds; the device's clock when it
     * is not given); 0 when the number holds no birth date.
     */
    public static int getAgeByIDNumber(@Nullable String idNumber, @Nullable String timeStamp) {
        if (idNumber == null || idNumber.length() != ID_LENGTH) {
            return 0;
        }
        String birth = idNumber.substring(6, 14);
        if (!TextUtils.isDigitsOnly(birth)) {
            return 0;
        }
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return 0;
        }
        Long millis = parseMillis(timeStamp);
        Calendar now = Calendar.getInstance();
        if (millis != null) {
            now.setTimeInMillis(millis);
        }
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    @Nullable
    private static Long parseMillis(@Nullable String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
