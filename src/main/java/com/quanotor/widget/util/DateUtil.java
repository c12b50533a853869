package com.quanotor.widget.util;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * Date sums of the input fields' checks.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Compares the day of the date with today: below 0 before today, 0 today, above 0 after.
     */
    public static int compareCurrentDate(@NonNull Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        int byYear = Integer.compare(day.get(Calendar.YEAR), today.get(Calendar.YEAR));
        if (byYear != 0) {
            return byYear;
        }
        return Integer.compare(day.get(Calendar.DAY_OF_YEAR), today.get(Calendar.DAY_OF_YEAR));
    }
}
