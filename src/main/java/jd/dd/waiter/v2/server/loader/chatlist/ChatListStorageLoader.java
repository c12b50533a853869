/*
 * Chat-list cursor loader bound to an activity. addStorage takes a ComponentActivity and uses its
 * LoaderManager, and removeStorage destroys the active loader and releases both references.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;

public class ChatListStorageLoader extends ChatListCursorLoader {

    private static final String TAG = ChatListStorageLoader.class.getSimpleName();

    protected ChatListStorageLoader(String pin) {
        super(pin);
    }

    @Override
    @NonNull
    public boolean addStorage(@NonNull Object storage) {
        // Each call replaces manager and loader, so the most recently added activity owns the
        // query; a storage that is not a ComponentActivity throws ClassCastException.
        ComponentActivity owner = (ComponentActivity) storage;
        LogUtils.d(TAG, "[" + mPin + "] Add a loader " + hashCode() + " by owner: " + owner.hashCode());
        manager = LoaderManager.getInstance(owner);
        loader = new ChatListLoader(owner);
        loader.setOnLoadListener(this);
        return true;
    }

    @Override
    public void destroy() {
        // do nothing
    }

    @Override
    public void init() {
        // do nothing
    }

    @Override
    public void removeStorage(Object storage) {
        if (INVALID_LOADER_ID != loaderId) {
            destroyLoader(loaderId);
            // Resetting the id makes the next update go through initLoader and createQuery again
            // for the new owner.
            loaderId = INVALID_LOADER_ID;
        }

        loader = null;
        manager = null;

        LogUtils.d(TAG, "[" + mPin + "] Remove a loader " + hashCode());
    }
}
