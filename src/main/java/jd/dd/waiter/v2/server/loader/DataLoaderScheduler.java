package jd.dd.waiter.v2.server.loader;

import java.util.List;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.ResponseCache;

/**
 * Holds the loaders of one pin and passes commands, storages and teardown to each of them in list
 * order.
 */
public abstract class DataLoaderScheduler {
    private static final String TAG = "DataLoaderScheduler";

    // the pin of account
    protected String mPin = null;
    // data loaders
    protected List<DataLoader> mDataLoaders = null;
    // the scheduler listener
    private Response.IResponseListener mListener;
    protected ResponseCache mResponseCache;

    public DataLoaderScheduler(String pin) {
        mPin = pin;
    }

    /**
     * Create all of the data loaders, and put them into a list.
     */
    protected abstract List createDataLoaders();

    /**
     * Add the storage to all of the loaders.
     */
    public void addStorage(Object storage) {
        // Storages given before init, or after release, are ignored with a warning.
        if (null == mDataLoaders) {
            LogUtils.w(TAG, "[" + mPin + "] NO data loader map exists");
            return;
        }

        for (DataLoader loader : mDataLoaders) {
            loader.addStorage(storage);
        }
    }

    /**
     * Go through the data loaders to execute the command.
     * @param command The executable command.
     */
    public void execute(Command command) {
        if (null == mDataLoaders) {
            LogUtils.w(TAG, "[" + mPin + "] NO data loader map exists");
            return;
        }

        // Every loader sees every command; each loader decides on its own whether to handle it.
        for (DataLoader loader : mDataLoaders) {
            loader.execute(command);
        }
    }

    /**
     * Get the pin of the scheduler.
     */
    public final String getPin() {
        return mPin;
    }

    /**
     * Initialize all of the data loaders.
     */
    public void init() {
        // Init runs only once; loaders are created a single time per scheduler.
        if (null != mDataLoaders) {
            return;
        }

        mDataLoaders = createDataLoaders();
    }

    /**
     * Notify the response is ready
     * @param response The ready response.
     */
    protected final void onResponseReady(Response response) {
        // After release the representor clears the listener, so late responses are dropped here.
        if (null == mListener) {
            return;
        }
        mListener.onResponseReady(response);
    }

    /**
     * Clear all of the related objects.
     */
    public void release() {
        if (null == mDataLoaders) {
            LogUtils.w(TAG, "[" + mPin + "] NO data loader map exists");
            return;
        }

        // Each loader is destroyed before the list is cleared, so none keeps running once its
        // scheduler is gone.
        for (DataLoader loader : mDataLoaders) {
            loader.destroy();
        }

        mDataLoaders.clear();
        mDataLoaders = null;

        LogUtils.d(TAG, "[" + mPin + "] Release a scheduler " + hashCode());
    }

    /**
     * Remove the storage from all of the loaders.
     */
    public void removeStorage(Object storage) {
        // When no loaders exist the storage is still dereferenced for the log, so a null storage
        // throws here.
        if (null == mDataLoaders) {
            LogUtils.w(TAG, "[" + mPin + "] NO data loader map exists with storage "
                    + storage.hashCode());
            return;
        }

        for (DataLoader loader : mDataLoaders) {
            loader.removeStorage(storage);
        }
    }

    /**
     * Set the listener.
     */
    public void setListener(Response.IResponseListener listener) {
        mListener = listener;
    }

    /**
     * Set the response cache object.
     */
    public final void setResponseCache(ResponseCache responseCache) {
        mResponseCache = responseCache;
    }
}
