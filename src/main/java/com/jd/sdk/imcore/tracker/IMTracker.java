/*
 * Static entry points for analytics events: click, exposure and view calls turn RecordPair arrays
 * into JSON object strings and forward them to the TrackerProvider held by IMCoreApp. Each base
 * method looks the provider up on every call and does nothing when it is null. It also catches and
 * prints any exception, so such exceptions do not reach the caller. The overloads differ only in
 * which strings they build and pass, and any argument they are not given is passed on as null.
 */
package com.jd.sdk.imcore.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;

import org.json.JSONObject;

/**
 * IM 相关的：AppTracker 的统一接口。
 */
public class IMTracker {

    /**
     * Builds one JSON object from the pairs, skipping null pairs, empty keys and null values; a
     * later pair with the same key overwrites an earlier one. It returns null for a null or empty
     * array, and "{}" when every pair is skipped. For example, [("a",1), ("",2), ("b",null)] gives
     * {"a":1}. A failing put, such as one with a NaN or infinite number, is printed and leaves the
     * result null.
     */
    public static String getParamString(RecordPair[] pairs) {
        String paramString = null;
        try {
            if (pairs != null && pairs.length > 0) {
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < pairs.length; i++) {
                    RecordPair pair = pairs[i];
                    if (pair != null && !TextUtils.isEmpty(pair.key) && pair.value != null) {
                        jsonObject.put(pair.key, pair.value);
                    }
                }
                paramString = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramString;
    }

    public static void trackClick(Context reference, String eid) {
        trackClickBase(reference, eid, null, null, null, null);
    }

    public static void trackClick(Context reference, String eid, RecordPair[] pairs) {
        String paramString = getParamString(pairs);
        trackClickBase(reference, eid, paramString, null, null, null);
    }

    public static void trackClick(Context reference, String eid, String pageName) {
        trackClickBase(reference, eid, null, pageName, null, null);
    }

    /**
     * params fills the pvid slot and otherPairs the result slot of trackClickBase.
     */
    public static void trackClick(Context reference, String eid, RecordPair[] params, String pageName,
                                  RecordPair[] otherPairs) {
        String param = getParamString(params);
        String other = getParamString(otherPairs);
        trackClickBase(reference, eid, param, pageName, other, null);
    }

    public static void trackClick(Context reference, String eid, RecordPair[] params, String pageName,
                                  RecordPair[] otherPairs, RecordPair[] climbsPairs, RecordPair[] pairs) {
        String param = getParamString(params);
        String other = getParamString(otherPairs);

        // The last pairs array goes through as the varargs array unchanged, while climbsPairs is
        // first turned into a JSON string.
        trackClickBase(reference, eid, param, pageName, other, getParamString(climbsPairs), pairs);
    }

    /**
     * Overloads that stop at the climbs argument leave the varargs empty, so the provider gets an
     * empty pairs array there rather than null.
     */
    public static void trackClickBase(Context reference, String eid, String pvid, String pageName, String result,
                                      String climbs, RecordPair... pairs) {
        try {
            TrackerProvider trackerProvider = IMCoreApp.getInstance().getTrackerProvider();
            if (trackerProvider == null) {
                return;
            }
            trackerProvider.trackClick(reference, eid, pvid, pageName, result, climbs, pairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackExposure(Context reference, String eid, RecordPair[] pairs) {
        String paramString = getParamString(pairs);
        trackExposureBase(reference, eid, paramString, null, null, null, null);
    }

    public static void trackExposure(Context reference, String eid, RecordPair[] params, String pageName,
                                     RecordPair[] otherPairs) {
        String param = getParamString(params);
        String other = getParamString(otherPairs);
        trackExposureBase(reference, eid, param, pageName, other, null, null);
    }

    /**
     * Unlike the click path, extPairs is a plain array, so the overloads above hand the provider
     * null for it.
     */
    public static void trackExposureBase(Context reference, String eid, String pvid, String pageName, String params,
                                         String coordinate, RecordPair[] extPairs) {
        try {
            TrackerProvider trackerProvider = IMCoreApp.getInstance().getTrackerProvider();
            if (trackerProvider == null) {
                return;
            }
            trackerProvider.trackExposure(reference, eid, pvid, pageName, params, coordinate, extPairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackView(Context reference, String eid, RecordPair[] pairs) {
        String params = getParamString(pairs);
        trackViewBase(reference, eid, params);
    }

    public static void trackView(Context reference, String eid, RecordPair[] params, RecordPair[] otherPairs) {
        String param = getParamString(params);
        trackViewBase(reference, eid, param, otherPairs);
    }

    public static void trackViewBase(Context reference, String eid, String pageName, RecordPair... pairs) {
        try {
            TrackerProvider trackerProvider = IMCoreApp.getInstance().getTrackerProvider();
            if (trackerProvider == null) {
                return;
            }
            // The provider receives pageName as its query argument.
            trackerProvider.trackView(reference, eid, pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the array Java builds from the varargs, so callers can write pairs inline where an
     * array is expected; with no arguments it returns an empty array.
     */
    public static RecordPair[] createArray(RecordPair... records) {
        return records;
    }
}
