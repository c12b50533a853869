/*
 * Keeps a short in-memory history of visited activities and serializes it as a JSON array of
 * strings. recordActivity appends to the tail and drops the oldest entry once 15 are held, and
 * toJson reads the entries back oldest first.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;

public class ActivityStack {
    private static LinkedList<String> activityStack = new LinkedList<>();

    public static String toJson() {
        try {
            JSONArray jsonArray = new JSONArray();
            Iterator<String> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                jsonArray.put(next);
            }
            return jsonArray.toString();
        } catch (Exception e) {
        }
        // An empty string, not "[]", signals that serialization failed.
        return "";
    }

    public static void recordActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // A pagePath switch of "0" turns recording off.
            if ("0".equals(PerfConfig.getPagePath())) {
                return;
            }
            if (activityStack.size() >= 15) {
                activityStack.poll();
            }
            // Entries look like "MainActivity@1a2b3c": the simple class name, then the hash code
            // in hex.
            activityStack.offerLast(activity.getClass().getSimpleName() + "@" + Integer.toHexString(activity.hashCode()));
        } catch (Exception e) {
        }
    }
}
