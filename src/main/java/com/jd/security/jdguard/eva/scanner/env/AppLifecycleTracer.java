/*
 * Records when the app's activities start and stop in a capped in-memory list that can be exported
 * as JSON. The instance registers itself for activity lifecycle callbacks on the application
 * context taken from AppContextProvider. onActivityStarted and onActivityStopped keep a count of
 * started activities. The first start is stored as ENTER and later ones as START. A stop that
 * brings the count back to zero is stored as LEAVE and then empties the list; other stops are
 * stored as STOP. getTraceJson turns the list into objects keyed "1" for the activity class, "2"
 * for the time and "3" for the action code.
 */
package com.jd.security.jdguard.eva.scanner.env;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jd.security.jdguard.core.AppContextProvider;

public class AppLifecycleTracer implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities currently started; zero means none is started.
     */
    private int startedCount = 0;

    /**
     * The constructor argument only sets the initial capacity; addEntry is what keeps the list at
     * 200 records or fewer.
     */
    private List<TraceRecord> entries = new ArrayList<>(MAX_ENTRIES);

    private static final int MAX_ENTRIES = 200;

    /**
     * Lets the callbacks be attached only once and detached only while they are attached.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Read once when the instance is created; register and unregister do nothing unless this value
     * is an Application.
     */
    private Context appContext = AppContextProvider.getContext();

    private class TraceRecord {
        public long timestamp;
        public String activityName;
        public TraceAction action;

        TraceRecord(long ts, Activity activity, TraceAction type) {
            this.timestamp = ts;
            this.action = type;
            this.activityName = activity.getClass().getName();
        }
    }


    /**
     * mActCode is the number written under key "3" in the exported JSON.
     */
    enum TraceAction {
        START(0),
        STOP(1),
        LEAVE(2),
        ENTER(3);

        private TraceAction(int actCode) {
            mActCode = actCode;
        }
        private int mActCode;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the single instance.
     */
    private static final class Holder {
        final static AppLifecycleTracer INSTANCE = new AppLifecycleTracer();
    }

    /**
     * Returns false and drops the record once 200 are stored; returns true when the record is
     * appended.
     */
    private boolean addEntry(Activity activity, TraceAction type) {
        if (entries == null) {
            return false;
        }
        if (entries.size() >= MAX_ENTRIES) {
            return false;
        }

        return entries.add(new TraceRecord(System.currentTimeMillis(), activity, type));
    }

    /**
     * delete all entries
     */
    private void clearEntries() {
        try {
            if (entries == null) {
                return;
            }
            entries.clear();
        } catch (Throwable e) {
        }
    }

    public static AppLifecycleTracer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds the same output as getTraceJson: null for an empty list or for any JSON failure.
     */
    private JSONArray buildJsonArray() {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        try {
            JSONArray ja = new JSONArray();
            for (TraceRecord record : entries) {
                JSONObject jo = new JSONObject();
                jo.put("1", record.activityName);
                jo.put("2", record.timestamp);
                jo.put("3", record.action.mActCode);
                ja.put(jo);
            }
            return ja;
        } catch (Throwable e) {
            return null;
        }
    }

    public void reset() {
        try {
            clearEntries();
        } catch (Throwable e) {
        }
    }

    public int getEntryCount() {
        return entries == null ? 0 : entries.size();
    }

    /**
     * Returns null rather than an empty array when there are no entries. For example, a single
     * ENTER for MainActivity at time t gives [{"1":"...MainActivity","2":t,"3":3}].
     */
    public JSONArray getTraceJson() {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        try {
            JSONArray ja = new JSONArray();
            for (TraceRecord record : entries) {
                JSONObject jo = new JSONObject();
                jo.put("1", record.activityName);
                jo.put("2", record.timestamp);
                jo.put("3", record.action.mActCode);
                ja.put(jo);
            }
            return ja;
        } catch (Throwable e) {
            return null;
        }

    }

    public void register() {
        // getAndSet(true) returns the old value, so only the first call after construction or
        // after unregister attaches the callbacks.
        if ((appContext instanceof Application) && !(registered.getAndSet(true))) {
            Application app = (Application)appContext;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public void unregister() {
        try {
            // Detaches only if currently attached and resets the flag, so a later register can
            // attach again.
            if ((appContext instanceof  Application) && (registered.getAndSet(false))) {
                Application app = (Application)appContext;
                app.unregisterActivityLifecycleCallbacks(this);
            }
        } catch (Throwable th) {}
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // the first started activity marks the app coming to the foreground
        if (startedCount == 0) {
            addEntry(activity, TraceAction.ENTER);
        } else {
            addEntry(activity, TraceAction.START);
        }
        // The count is increased after the record is added, so the zero check above sees the count
        // from before this activity started.
        startedCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // the last stopped activity marks the app leaving the foreground
        if (--startedCount == 0) {
            addEntry(activity, TraceAction.LEAVE);
            // Because the list is cleared right after LEAVE is added, that LEAVE record is
            // discarded too. Trace: A starts (ENTER), B starts (START), B stops (STOP, count 1), A
            // stops (count 0, LEAVE, then the list is empty).
            clearEntries();
        } else {
            addEntry(activity, TraceAction.STOP);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
