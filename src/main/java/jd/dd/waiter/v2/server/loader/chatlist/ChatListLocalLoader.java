/*
 * Chat-list cursor loader whose LoaderManager comes from LoaderManagerImpl over a private
 * ModelStore rather than from an activity, so it works without a UI owner. init builds the store,
 * manager and ChatListLoader and must precede any update command. destroy tears the active loader
 * down and releases them.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import androidx.annotation.NonNull;

import jd.dd.DDApp;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.loader.cursor.LoaderManagerImpl;
import jd.dd.waiter.v2.server.loader.cursor.ModelStore;

public class ChatListLocalLoader extends ChatListCursorLoader {

    private static final String TAG = ChatListLocalLoader.class.getSimpleName();

    private Command mCommand = null;
    private ModelStore mModelStore;

    public ChatListLocalLoader(String pin) {
        super(pin);
    }

    @Override
    @NonNull
    public boolean addStorage(@NonNull Object storage) {
        // do nothing
        return true;
    }

    @Override
    public void destroy() {
        // The loader is destroyed before manager is nulled, because destroyLoader returns early
        // once manager is null.
        if (INVALID_LOADER_ID != loaderId) {
            destroyLoader(loaderId);
        }

        loader = null;
        manager = null;
        // The guard covers destroy being called without a prior init.
        if (mModelStore != null) {
            mModelStore.clear();
        }

        LogUtils.d(TAG, "[" + mPin + "] Remove a loader " + hashCode());
    }

    @Override
    public void init() {
        mModelStore = new ModelStore();
        // The store is created first because the manager is obtained from it.
        manager = LoaderManagerImpl.getInstance(mModelStore);
        loader = new ChatListLoader(DDApp.getApplication());
        loader.setOnLoadListener(this);
        LogUtils.d(TAG, "[" + mPin + "] Add a loader " + hashCode());
    }

    @Override
    public void removeStorage(Object storage) {
        // do nothing
    }
}
