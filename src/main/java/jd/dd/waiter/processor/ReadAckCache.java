/*
 * Keeps a small, process-wide record of message ids that ReadStatusUpdateTask has applied as read
 * by another client, so other code can ask whether a mid was already seen.
 */
package jd.dd.waiter.processor;

import com.jd.sdk.libbase.storage.cache.LruCache;

import jd.dd.waiter.util.LogUtils;

public class ReadAckCache {
    private static final String TAG = "ReadAckCache";
    private static final int SIZE = 10;
    /**
     * sizeOf returns 1 per entry, so SIZE caps the count of ids rather than their length; ids are
     * stored as decimal strings with empty values.
     */
    private final LruCache<String, String> mRecords = new LruCache<String, String>(SIZE) {
        @Override
        protected int sizeOf(String key, String value) {
            return 1;
        }
    };
    private static ReadAckCache mInstance;

    private ReadAckCache() {
    }

    /**
     * Creates the single instance lazily on the first call; the lock is taken only while it is
     * still null.
     */
    public static ReadAckCache getInstance() {
        if (mInstance == null) {
            synchronized (ReadAckCache.class) {
                if (mInstance == null) {
                    mInstance = new ReadAckCache();
                }
            }
        }
        return mInstance;
    }

    public void add(long mid) {
        LogUtils.d(TAG, " hit put cache " + mid);
        // A duplicate mid is not put again.
        if (contains(mid)) {
            return;
        }
        mRecords.put(String.valueOf(mid), "");
    }

    public void clear() {
        mRecords.evictAll();
    }

    public boolean contains(long mid) {
        boolean flag = mRecords.containsKey(String.valueOf(mid));
        if (flag) {
            LogUtils.d(TAG, " hit cache " + mid);
        }
        return flag;
    }

}
