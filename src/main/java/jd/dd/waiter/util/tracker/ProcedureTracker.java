/*
 * Keeps tracking points in one static map keyed by the string each point's route builds, so every
 * ProcedureTracker instance reads and writes the same entries. A point is stored with its own
 * route, then found by any route that builds the same key, either left in place (pickPoint) or
 * taken out (pollPoint). A null route or point, or an empty key, makes the lookup return null or
 * the call do nothing.
 */
package jd.dd.waiter.util.tracker;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ProcedureTracker {

    /**
     * Static, so entries live as long as the class, not as long as any tracker object.
     */
    private static Map<String, TrackPoint> procedures = new HashMap<String, TrackPoint>();

    /**
     * 取一个跟踪点.不会将这个跟踪点从容器中移除
     */
    public TrackPoint pickPoint(TrackRoute route) {
        if (route == null) {
            return null;
        }
        String key = route.buildKey();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return procedures.get(key);
    }

    /**
     * 取一个跟踪点.会将这个跟踪点从容器中移除
     */
    public TrackPoint pollPoint(TrackRoute route) {
        if (route == null) {
            return null;
        }
        String key = route.buildKey();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        TrackPoint point = null;
        // Returns null when the key is absent, otherwise removes the entry and returns it.
        if (procedures.containsKey(key)) {
            point = procedures.get(key);
            procedures.remove(key);
        }

        return point;
    }

    public void removePoint(TrackRoute route) {
        if (route == null) {
            return;
        }
        String key = route.buildKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (procedures.containsKey(key)) {
            procedures.remove(key);
        }
    }

    public void storePoint(TrackPoint point) {
        if (point == null) {
            return;
        }

        TrackRoute route = point.getKey();
        if (route == null) {
            return;
        }
        String key = route.buildKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Replaces any point already stored under the same key.
        procedures.put(key, point);
    }

    /**
     * Subclasses hold the data; the route, read through getKey, decides where the point is stored.
     */
    public static abstract class TrackPoint<T> {

        public abstract T getData();

        public abstract void setData(T data);

        private TrackRoute route;

        public TrackRoute getKey() {
            return route;
        }

        public void setKey(TrackRoute route) {
            this.route = route;
        }

    }

    /**
     * Two different route objects that build equal strings address the same entry.
     */
    public static abstract class TrackRoute {

        public abstract String buildKey();
    }

}
