/*
 * Keeps its own loader machinery instead of borrowing one from an owner. init builds a private
 * ModelStore, a LoaderManagerImpl over it and an application-context ChatListLoader reporting back
 * here. destroy tears down the active loader, drops both references and clears the store.
 * addStorage always returns true and removeStorage does nothing.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import androidx.annotation.NonNull;

import jd.dd.DDApp;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.loader.cursor.LoaderManagerImpl;
import jd.dd.waiter.v2.server.loader.cursor.ModelStore;

public class LocalCursorLoader extends CursorLoader {
    private static final String TAG = LocalCursorLoader.class.getSimpleName();

    private Command mCommand = null;

    private ModelStore mModelStore;

    public LocalCursorLoader(String pin) {
        super(pin);
    }

    @Override
    public void destroy() {
        // The loader is destroyed before manager is nulled, since destroyLoader needs it. loaderId
        // is not reset, so a later update goes through restartLoader.
        if (INVALID_LOADER_ID != loaderId) {
            destroyLoader(loaderId);
        }

        loader = null;
        manager = null;
        if (null != mModelStore) {
            mModelStore.clear();
        }
        LogUtils.d(TAG, "[" + mPin + "] Remove a loader " + this.hashCode());
    }

    @Override
    public void init() {
        mModelStore = new ModelStore();
        manager = LoaderManagerImpl.getInstance(mModelStore);
        loader = new ChatListLoader(DDApp.getApplication());
        loader.setOnLoadListener(this);
        LogUtils.d(TAG, "[" + mPin + "] Add a loader " + hashCode());
    }

    @NonNull
    @Override
    public boolean addStorage(@NonNull Object owner) {
        return true;
    }

    @Override
    public void removeStorage(Object owner) {

    }
}
