/*
 * Small static helpers for the album screens: a stored flag for the video-replace reminder, a
 * global click throttle, a bounds-checked video test and an mm:ss duration formatter.
 */
package com.jd.lib.unification.album.utils;

import android.content.Context;

import com.jd.lib.un.utils.PreferenceUtils;
import com.jd.lib.unification.album.entity.LocalMedia;

import java.util.ArrayList;

public class AlbumUtils {

    public static boolean getVideoReplaceReminders(Context context) {
        return PreferenceUtils.getBoolean8(context, "videoReplaceReminders", false);
    }

    public static void setVideoReplaceReminders(Context context, boolean isChecked) {
        PreferenceUtils.putBoolean5(context, "videoReplaceReminders", isChecked);
    }

    private static long mLastClickTime;
    private static long mCriticalMaxTime = 500;

    /**
     * All callers share one static timestamp, so throttling is global. With clicks at 1000, 1300
     * and 1600 ms, the second returns true and keeps 1000; the third comes 600 ms later, returns
     * false and resets the timestamp. A zero or negative gap counts as a new click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (0 < timeD && timeD < mCriticalMaxTime) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }


    public static boolean isVideo(ArrayList<LocalMedia> mediaLists, int position) {
        LocalMedia media = null;
        if (mediaLists != null && position >= 0 && mediaLists.size() > position) {
            media = mediaLists.get(position);
        }
        return media != null && PictureMimeType.isVideo(media.getPictureType());
    }
    /**
     * 将时间戳转换为时间
     *
     * @param time 时间
     */
    public static String parseTime(long time) {
        // For example, 125000 ms gives minute 2 and second 5, formatted as "02:05". Minutes are
        // not capped, so 100 minutes prints as three digits.
        long minute = time / 60000;
        long second = (long) Math.floor(time % 60000 / 1000f);
        StringBuilder duration = new StringBuilder();
        if (minute < 10) {
            duration.append("").append("0");
        }
        duration.append(minute).append(":");
        if (second < 10) {
            duration.append("0");
        }
        duration.append(second);
        return duration.toString();
    }
}
