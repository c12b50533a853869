/*
 * Borrows an activity's loader machinery. addStorage casts the owner to a ComponentActivity, uses
 * its LoaderManager and builds a ChatListLoader on it reporting to this class. removeStorage
 * destroys the active loader and drops both references. init and destroy do nothing, so the
 * loader's life follows the add and remove calls.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;

public class StorageCursorLoader extends CursorLoader {
    private static final String TAG = StorageCursorLoader.class.getSimpleName();

    protected StorageCursorLoader(final String pin) {
        super(pin);
    }

    @Override
    @NonNull
    public boolean addStorage(@NonNull Object owner) {
        final ComponentActivity activity = (ComponentActivity) owner;
        LogUtils.d(TAG,
                   "[" + mPin + "] Add a loader " + this.hashCode()
                           + " by owner: " + activity.hashCode());

        manager = LoaderManager.getInstance(activity);
        loader = new ChatListLoader(activity);
        loader.setOnLoadListener(this);
        return true;
    }

    @Override
    public void removeStorage(Object owner) {
        // The loader is destroyed before manager is nulled. loaderId keeps its value, so after a
        // new addStorage the next update restarts rather than initialises.
        if (INVALID_LOADER_ID != loaderId) {
            destroyLoader(loaderId);
        }

        loader = null;
        manager = null;
        LogUtils.d(TAG, "[" + mPin + "] Remove a loader " + this.hashCode());
    }

    @Override
    public void destroy() {

    }

    @Override
    public void init() {

    }
}
