package com.jd.jmworkstation.utils;

import android.view.View;
import android.widget.TextView;

import com.meltatix.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older message screen's view helpers (absent from the tree, written with the members it calls),
 * and the forum pages' counts and times (as CommonUtils makes them).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The unread badge: hidden at 0, the count up to 99, "99+" above. */
    public static void setBadgeCount(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as a list shows it: the time of day when it is today, month and
     * day within this year, else the date; text of another form as it is.
     */
    public static String formatDisplayTime(String time) {
        if (time == null || time.length() < 16) {
            return time;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (time.startsWith(today)) {
            return time.substring(11, 16);
        }
        return time.startsWith(today.substring(0, 4)) ? time.substring(5, 10) : time.substring(0, 10);
    }

    /** A count as a list shows it: the number below 10000, else in 万 (12.3万). */
    public static String formatCount(long count) {
        return CommonUtils.formatCountWithUnit(count);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in ms, 0 for another form. */
    public static long toTimestamp(String time) {
        return CommonUtils.parseTimeToMillis(time);
    }

    /**
     * shows or hides a red point of the older tab host (msgType 1 DD, 3 forum, 4 me): the app's
     * event 228 with the packet's "extra" tag {msgType, isShow}, which the host and the DD chat list hear.
     */
    public static void setRedPointState(int msgType, boolean isShow) {
        java.util.Map<String, Object> extra = new java.util.HashMap<>();
        extra.put("msgType", msgType);
        extra.put("isShow", isShow);
        com.meltatix.protocol.http.HttpPacket packet = new com.meltatix.protocol.http.HttpPacket() {
        };
        packet.addTag("extra", extra);
        com.jd.jmworkstation.App.getInstance().postNetEvent(new com.jd.jmworkstation.net.event.NetEvent(228, packet));
    }
}
