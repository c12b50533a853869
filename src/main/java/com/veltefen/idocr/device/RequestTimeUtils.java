/*
 * Encodes the current local time as hex for the request id built by DeviceIdHelper. getRequestTime
 * uses the six-digit half-year form when IconSizeProvider.getOffset() is 8, and a field-by-field
 * form otherwise.
 */
package com.veltefen.idocr.device;

import java.util.Calendar;

public class RequestTimeUtils {

    /**
     * Counts the seconds since the start of the current half-year, at midnight beginning January
     * or July. It adds 86400 except on the first day of that half, then writes the count in hex
     * with leading zeros up to six digits. At 00:00:10 on the second day this gives 86410 + 86400
     * = 172810 = 0x2a30a, returned as "02a30a"; on the first day it gives "00000a".
     */
    public static String getDayOfYearHex() {
        Calendar sourceDate = Calendar.getInstance();
        int i = sourceDate.get(Calendar.YEAR);
        int i2 = sourceDate.get(Calendar.MONTH) + 1;
        int i3 = sourceDate.get(Calendar.DAY_OF_MONTH);
        int i4 = sourceDate.get(Calendar.HOUR_OF_DAY);
        int i5 = sourceDate.get(Calendar.MINUTE);
        int i6 = sourceDate.get(Calendar.SECOND);
        int i7 = sourceDate.get(Calendar.MILLISECOND);
        int round;
        Calendar halfYearCalendar = Calendar.getInstance();
        // i2 is the 1-based month, while Calendar.set takes a 0-based month, so 0 is January and 6
        // is July.
        if (i2 < 7) {
            halfYearCalendar.set(i, 0, 1, 0, 0, 0);
            round = (int) ((((long) 86400) + ((sourceDate.getTimeInMillis() - halfYearCalendar.getTimeInMillis()) / 1000)) );
            if (i2 == 1 && i3 == 1) {
                round = (int) ((sourceDate.getTimeInMillis() - halfYearCalendar.getTimeInMillis()) / 1000) ;
            }
        } else {
            halfYearCalendar.set(i, 6, 1, 0, 0, 0);
            round = (int) ((((long) 86400) + ((sourceDate.getTimeInMillis() - halfYearCalendar.getTimeInMillis()) / 1000)) );
            if (i2 == 7 && i3 == 1) {
                round = (int) ((sourceDate.getTimeInMillis() - halfYearCalendar.getTimeInMillis()) / 1000) ;
            }
        }
        // A half-year plus one day stays below 0x1000000 seconds, so the padded result has exactly
        // six digits.
        String timeString = Integer.toHexString(round);
        int length = timeString.length();
        StringBuilder reqID = new StringBuilder();
        while (length < 6) {
            reqID.append("0");
            length++;
        }
        reqID.append(timeString);
        LogUtils2.log("getReqTime：" + reqID.toString(), LogUtils2.logLevel);
        return reqID.toString();
    }

    public static String getRequestTime() {

        if (IconSizeProvider.getOffset() == 8) {
            return getDayOfYearHex();
        }

        Calendar sourceDate = Calendar.getInstance();
        int year = sourceDate.get(Calendar.YEAR);
        int month = sourceDate.get(Calendar.MONTH) + 1;
        int dayOfMonth = sourceDate.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = sourceDate.get(Calendar.HOUR_OF_DAY);
        int minute = sourceDate.get(Calendar.MINUTE);
        int second = sourceDate.get(Calendar.SECOND);
        int millisecond = sourceDate.get(Calendar.MILLISECOND);
        // Year and month are left unpadded. The month, 1 to 12, is always one hex digit (1 to c),
        // and years 256 to 4095 take three digits.
        String yearStr = Integer.toHexString(year);
        String monthStr = Integer.toHexString(month);
        LogUtils2.log("年：" + monthStr.length(), LogUtils2.logLevel);
        String dayStr = Integer.toHexString(dayOfMonth);
        if (dayStr.length() < 2) {
            dayStr = "0" + dayStr;
        }
        String hourStr = Integer.toHexString(hourOfDay);
        if (hourStr.length() < 2) {
            hourStr = "0" + hourStr;
        }
        String minuteStr = Integer.toHexString(minute);
        if (minuteStr.length() < 2) {
            minuteStr = "0" + minuteStr;
        }

        String secondStr = Integer.toHexString(second);

        if (secondStr.length() < 2) {
            secondStr = "0" + secondStr;
        }

        // Milliseconds 0 to 999 need at most three hex digits (999 is 3e7). They are padded to
        // four, and only one of the three checks can match.
        String millisecondStr = Integer.toHexString(millisecond);
        if (millisecondStr.length() == 1) {
            millisecondStr = "000" + millisecondStr;
        }
        if (millisecondStr.length() == 2) {
            millisecondStr = "00" + millisecondStr;
        }
        if (millisecondStr.length() == 3) {
            millisecondStr = "0" + millisecondStr;
        }
        StringBuilder reqID = new StringBuilder();
        // Example: month 3, day 5 at 14:07:09.250 gives the three year digits followed by 3, 05,
        // 0e, 07, 09 and 00fa, which is 16 characters in all.
        reqID.append(yearStr).append(monthStr).append(dayStr).append(hourStr).append(minuteStr).append(secondStr).append(millisecondStr);

        LogUtils2.log("getReqTime：" + reqID.toString(), LogUtils2.logLevel);
        return reqID.toString();
    }

}
