package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.utils;

/** Dates of the calendar as numbers. */
public class CalendarUtil {

    /** "yyyy-MM-dd" (or "yyyy-M-d", "yyyy-MM") as {year, month, day}; a part that is absent is 1. */
    public static int[] strToArray(String date) {
        int[] out = {1900, 1, 1};
        if (date == null) {
            return out;
        }
        String[] parts = date.trim().split("-");
        for (int i = 0; i < parts.length && i < 3; i++) {
            try {
                out[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }
}
