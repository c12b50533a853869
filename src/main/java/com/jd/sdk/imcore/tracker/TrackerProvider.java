/*
 * Callback interface for the host's tracking. IMTracker forwards click, exposure and view events
 * to it, with JSON strings already built from RecordPair arrays. The varargs pairs may arrive as
 * empty arrays, and extPairs may arrive as null.
 */
package com.jd.sdk.imcore.tracker;

import android.content.Context;

/**
 * App 运营包的数据埋点 的接口
 * <p>
 * 目的：由外层 App 实现本接口，并且在 IMCoreApp#init 的时候传入。
 */
public interface TrackerProvider {
    void trackClick(Context reference, String eid, String pvid, String pageName, String result, String climbs,
                    RecordPair... pairs);

    void trackExposure(Context reference, String eid, String pvid, String pageName, String params, String coordinate,
                       RecordPair[] extPairs);

    void trackView(Context reference, String eid, String query, RecordPair... pairs);
}
