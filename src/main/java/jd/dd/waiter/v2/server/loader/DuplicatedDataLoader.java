/*
 * Keeps one child loader per storage object, keyed by the storage's hashCode, and sends all work
 * to a single current child. addStorage creates, configures and initialises a child through
 * create(), gives it the storage and makes it current. execute forwards commands only to that
 * current child. Children report back through an inner listener whose cookie is their storage id;
 * only responses from the current child are forwarded, while new commands from any child are
 * passed upward. init must run before addStorage, because the inner listener handed to each child
 * is built there.
 */
package jd.dd.waiter.v2.server.loader;

import java.util.Map;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;

public abstract class DuplicatedDataLoader extends DataLoader {
    private static final String TAG = "DuplicatedDataLoader";
    private static final boolean DEBUG = true;

    /**
     * Maps storage hashCode to its child loader. It is null until the first add and nulled again
     * on destroy or when the last child is removed.
     */
    private Map<Integer, DataLoader> mDataLoaderMap = null;
    /**
     * While mStorageId holds this value, no storage is current and execute returns early.
     */
    private static final int INVALID_STORAGE_ID = 0;
    private int mStorageId = INVALID_STORAGE_ID;
    /**
     * This child-facing listener shadows DataLoader.mListener. The inherited field, set through
     * setListener, still receives what send and sendNewCommand forward upward.
     */
    private IListener mListener = null;

    protected DuplicatedDataLoader(String pin) {
        super(pin);
    }

    @Override
    public boolean addStorage(Object storage) {
        if (null == storage) {
            return false;
        }

        if (null == mDataLoaderMap) {
            mDataLoaderMap = new SafeHashMap<>();
        }

        // Identity is the hashCode, so a second storage with the same hash code is refused and
        // addStorage returns false.
        int storageId = storage.hashCode();
        DataLoader matcher = mDataLoaderMap.get(storageId);
        if (null != matcher) {
            LogUtils.e(TAG, "[" + mPin + "] The data loader " + matcher.hashCode()
                    + " with storage Id " + storageId + " exists");
            return false;
        }

        // The child receives the cache and the listener before its init and gets the storage last.
        // The storage id is boxed as the cookie that onDataReady later unboxes.
        matcher = create();
        matcher.setResponseCache(mResponseCache);
        matcher.setListener(mListener, storageId);
        matcher.init();
        matcher.addStorage(storage);
        if (DEBUG) {
            LogUtils.d(TAG, "[" + mPin + "] Created a data loader " + matcher.hashCode()
                    + " with storage Id " + storageId);
        }
        mDataLoaderMap.put(storageId, matcher);
        // The newest storage becomes current. For example, after adding A (id 11) and then B (id
        // 22), commands go to B's child.
        mStorageId = storageId;
        return true;
    }

    /**
     * Clear all of the related objects.
     */
    @Override
    public void destroy() {
        // Every child is destroyed and the map is dropped; it is created again on the next add.
        if (null != mDataLoaderMap) {
            for (DataLoader loader : mDataLoaderMap.values()) {
                loader.destroy();
            }
            mDataLoaderMap = null;
        }
        // Until the next addStorage, execute is a no-op. mListener is kept, so adding a storage
        // after destroy still wires up new children.
        mStorageId = INVALID_STORAGE_ID;
    }

    @Override
    public void execute(Command command) {
        if (mStorageId == INVALID_STORAGE_ID) {
            LogUtils.e(TAG, "[" + mPin + "] No storage exists");
            return;
        }

        if (null == mDataLoaderMap) {
            LogUtils.e(TAG, "[" + mPin + "] No data loader map with storage "
                    + mStorageId + " exists");
            return;
        }

        // Only the current child runs the command; other children get nothing.
        DataLoader loader = mDataLoaderMap.get(mStorageId);
        if (null == loader) {
            LogUtils.e(TAG, "[" + mPin + "] No data loader with storage " + mStorageId + " exists");
            return;
        }

        loader.execute(command);
    }

    @Override
    public void init() {
        // Both callbacks go through this loader's inherited send and sendNewCommand, so they reach
        // the listener given to setListener.
        mListener = new IListener() {
            @Override
            public void onNewCommand(Command command, Object cookie, DataLoader loader) {
                // New commands from any child, current or not, are passed upward unchanged.
                sendNewCommand(command);
            }

            /**
             * Notify the data is ready.
             */
            @Override
            public void onDataReady(Response response, Object cookie, DataLoader loader) {
                // The cookie is the Integer storage id given to the child in addStorage.
                int storageId = (Integer) cookie;
                DuplicatedDataLoader.this.onDataReady(storageId, response);
            }
        };
    }

    /**
     * Create a data loader
     */
    protected abstract DataLoader create();

    /**
     * Get the data from the data loader.
     */
    private void onDataReady(int storageId, Response response) {
        // With current id 22, a reply from the child for 11 is dropped and a reply from the child
        // for 22 is sent upward.
        if (storageId != mStorageId) {
            if (DEBUG) {
                LogUtils.w(TAG, "[" + mPin + "] Ignore data with storage " + storageId
                        + " which is NOT needed of " + mStorageId);
            }
            return;
        }

        if (DEBUG) {
            LogUtils.w(TAG, "[" + mPin + "] Data is ready with storage " + storageId);
        }
        send(response);
    }

    /**
     * Remove the storage from the loader.
     *
     * @param storage The storage that should be removed.
     */
    @Override
    public void removeStorage(Object storage) {
        if (null == storage) {
            return;
        }

        if (null == mDataLoaderMap) {
            LogUtils.e(TAG, "[" + mPin + "] The data loader map does NOT exist");
            return;
        }

        int storageId = storage.hashCode();
        DataLoader matcher = mDataLoaderMap.get(storageId);
        if (null == matcher) {
            LogUtils.e(TAG, "[" + mPin + "] The data loader with storage Id " + storageId
                    + " does NOT exist");
            return;
        }

        // The child gives up its storage and is destroyed before it leaves the map.
        matcher.removeStorage(storage);
        matcher.destroy();

        mDataLoaderMap.remove(storageId);
        if (DEBUG) {
            LogUtils.d(TAG, "[" + mPin + "] Remove data loader " + matcher.hashCode() + ", "
                    + mDataLoaderMap.size() + " left");
        }

        if (mDataLoaderMap.size() > 0) {
            if (storageId == mStorageId) {
                // If the current storage was removed, the first key in the map's iteration order
                // becomes current. For example, removing B (22) with only A (11) left makes 11
                // current. Removing any other storage leaves the current one unchanged.
                mStorageId = mDataLoaderMap.keySet().iterator().next();
            }
            return;
        }

        if (DEBUG) {
            LogUtils.d(TAG, "[" + mPin + "] All data loaders are cleared");
        }
        // Dropping the map means the next addStorage starts a fresh one.
        mDataLoaderMap = null;
        // The id is reset only when no children are left; removing the current storage while
        // others remain makes one of the remaining storages current.
        mStorageId = INVALID_STORAGE_ID;
    }
}
