/*
 * Base for repositories. It keeps a per-instance list of request packet ids that subclasses add,
 * query and remove under a lock, and it runs work either on the main looper or on the shared
 * thread dispatcher. TAG is static, so one value is shared by all subclasses.
 */
package jd.dd.waiter.v2.file;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class BaseRepo {

    protected static String TAG;

    private final Handler             mUIHandler     = new Handler(Looper.getMainLooper());
    /**
     * Every access synchronizes on this list, so callers on any thread can use it. Null or empty
     * ids are never stored.
     */
    protected final List<String> mNetRequestIds = new ArrayList<>();


    /**
     * Adding an id that is already present keeps a single entry, so one removePacketId call clears
     * it.
     */
    protected void addPacketId(String packetId) {
        if (TextUtils.isEmpty(packetId)) {
            return;
        }
        synchronized (mNetRequestIds) {
            if (mNetRequestIds.contains(packetId) == false) {
                mNetRequestIds.add(packetId);
            }
        }
    }

    protected boolean containsPacketId(String packetId) {
        if (TextUtils.isEmpty(packetId)) {
            return false;
        }
        synchronized (mNetRequestIds) {
            return mNetRequestIds.contains(packetId);
        }
    }

    public void onCleared() {
    }

    protected void initLogTAG(Class<?> claz) {
        if (claz != null) {
            TAG = claz.getSimpleName();
        }
    }

    protected void removePacketId(String packetId) {
        if (TextUtils.isEmpty(packetId)) {
            return;
        }
        synchronized (mNetRequestIds) {
            mNetRequestIds.remove(packetId);
        }
    }

    protected void runInMainThread(Runnable runnable) {
        mUIHandler.post(runnable);
    }

    protected void runInThreadPool(Runnable runnable) {
        DDThreadFactory.obtainThreadDispatcher().execute(runnable);
    }

}
