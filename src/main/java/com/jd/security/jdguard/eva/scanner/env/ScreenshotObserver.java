/*
 * Records screenshot events and short bursts of motion and environment sensor readings. It keeps a
 * capped, de-duplicated list of screenshot images seen in external image storage. A shared
 * instance is created with getOrCreate, then register starts watching the images content URI and
 * unregister stops it. onChange queries each changed item's display name and date added, and
 * recordScreenshot/addRecord store the matches. clearRecords, getRecordCount and toJsonArray read
 * or reset the same list.
 */
package com.jd.security.jdguard.eva.scanner.env;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class ScreenshotObserver extends ContentObserver {

    /**
     * Assigned only by getOrCreate, so getInstance returns null until getOrCreate has run once.
     */
    private static ScreenshotObserver instance;
    private List<ScreenshotRecord> records;
    private static final int MAX_RECORDS = 200;
    private Context context;

    /**
     * Tracks whether this observer is registered with the resolver, so repeated register or
     * unregister calls act at most once each.
     */
    private AtomicBoolean observing = new AtomicBoolean(false);

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (uri == null) {
            return;
        }
        if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI == null) {
            return;
        }
        // A substring match lets item URIs under the images collection (the collection URI plus an
        // id) pass, while changes to other media collections are ignored.
        if (uri.toString().contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
            String fileName = "";
            long ts = 0;
            String[] projection = new String[] {
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED
            };

            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    int timestampIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                    if (nameIndex >= 0) {
                        fileName = cursor.getString(nameIndex);
                    }
                    if (timestampIndex >= 0) {
                        ts = cursor.getLong(timestampIndex);
                    }
                    // Only display names containing "screenshot" in any letter case are kept; a
                    // missing name column leaves fileName empty and the item is skipped.
                    if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().contains("screenshot")) {
                        recordScreenshot(fileName, ts);
                    }
                }
            } catch (Throwable e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * One detected screenshot; two records are equal when both the display name and the timestamp
     * match, and addRecord relies on this through List.contains.
     */
    private class ScreenshotRecord {
        public String fileName;
        public long timestamp;

        public ScreenshotRecord(String fileName, long timestamp) {
            this.fileName = fileName;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null) {
                return false;
            }
            ScreenshotRecord record = (ScreenshotRecord) (obj);
            return record.timestamp == this.timestamp && this.fileName.equals(record.fileName);
        }

        @NonNull
        @Override
        public String toString() {
            return String.format("[%s]->[%s]", fileName, timestamp);
        }
    }

    /**
     * Returns false when the list already holds MAX_RECORDS entries or an equal record, so after
     * 200 distinct screenshots later ones are dropped until clearRecords empties the list.
     */
    private boolean addRecord(String fileName, long ts) {
        if (records == null) {
            return false;
        }
        if (records.size() >= MAX_RECORDS) {
            return false;
        }
        ScreenshotRecord record = new ScreenshotRecord(fileName, ts);
        boolean existed = records.contains(record);
        if (existed) {
            return false;
        } else {
            return records.add(record);
        }
    }

    public ScreenshotObserver(Handler handler, Context context) {
        super(handler);
        records = new ArrayList<>(MAX_RECORDS);
        this.context = context;
    }

    public static ScreenshotObserver getInstance() {
        return instance;
    }

    /**
     * Double-checked creation: only the first call's handler and context are used, and later calls
     * return the existing instance whatever arguments they pass.
     */
    public static ScreenshotObserver getOrCreate(Handler handler, Context context) {
        if (instance == null) {
            synchronized(ScreenshotObserver.class) {
                if (instance == null) {
                    instance = new ScreenshotObserver(handler, context);
                }
            }
        }
        return instance;
    }

    public void clearRecords() {
        try {
            if (records == null) {
                return;
            }
            records.clear();
        } catch (Throwable e) {

        }
    }

    public int getRecordCount() {
        if (records == null) {
            return 0;
        } else {
            return records.size();
        }
    }

    /**
     * Only timestamps are emitted, in insertion order; two records with timestamps 100 and 250
     * give [100,250]. Null, not an empty array, signals that there are no records.
     */
    public JSONArray toJsonArray() {
        if (records == null || records.isEmpty()) {
            return null;
        }
        JSONArray array = null;
        try {
            array = new JSONArray();
            for (ScreenshotRecord record : records) {
                array.put(record.timestamp);
            }
        } catch (Throwable e1) {
            return null;
        }
        return array;
    }

    public void recordScreenshot(String fileName, long timestamp) {
        addRecord(fileName, timestamp);
    }

    public void register() {
        if (context == null) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return;
        }
        // getAndSet returns the previous flag, so only the first call after an unregister actually
        // registers with the resolver.
        boolean _observing = observing.getAndSet(true);
        if (!_observing) {
            cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
        }
    }

    public void unregister() {
        if (context == null) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return;
        }
        boolean _observing = observing.getAndSet(false);
        if (_observing) {
            cr.unregisterContentObserver(this);
        }
    }
}
