/*
 * Owns an ordered list of DataLoaders, built once by createDataLoaders when init runs, and passes
 * storage add and remove calls on to every loader in it. execute offers a command to each loader
 * in list order and stops at the first that accepts it, so the list order sets which loader wins.
 * release releases every loader and drops the list. After that, execute, addStorage, removeStorage
 * and release only log a warning and return, until init builds the list again. Responses reach the
 * outside listener through onResponseReady.
 */
package com.jd.sdk.imlogic.interf.loader;

import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.ResponseCache;
import com.jd.sdk.imlogic.interf.repositories.RepositoryStore;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.List;

/**
 * 数据调度器
 */
public abstract class DataLoaderScheduler {

    private static final String TAG = "DataLoaderScheduler";

    protected List<DataLoader> mDataLoaders = null;
    private Response.IResponseListener mListener;

    protected ResponseCache mResponseCache;
    protected RepositoryStore mRepositoryStore;

    protected String mPin;

    public DataLoaderScheduler(String pin) {
        LogUtils2.debug(TAG, "[" + pin + "] Create a scheduler " + hashCode());
        this.mPin = pin;
    }

    public final String getPin() {
        return mPin;
    }

    /**
     * A second call to init keeps the existing list, so loaders are never created twice.
     */
    public void init() {
        if (mDataLoaders != null) {
            return;
        }

        // 创建数据加载器
        mDataLoaders = createDataLoaders();
    }

    public void setListener(Response.IResponseListener listener) {
        this.mListener = listener;
    }

    public final void setRepositoryStore(RepositoryStore store) {
        this.mRepositoryStore = store;
    }

    public final void setResponseCache(ResponseCache responseCache) {
        this.mResponseCache = responseCache;
    }

    public void addStorage(Object key) {
        if (mDataLoaders == null) {
            LogUtils2.warn(TAG, "[" + mPin + "] NO data loader map exists");
            return;
        }

        // Every loader receives the key; the boolean result from each addStorage is ignored.
        for (DataLoader dataLoader : mDataLoaders) {
            dataLoader.addStorage(key);
        }
    }

    /**
     * Release current task with the key
     * 释放某个对话关键字
     *
     * @param key 对话关键字
     */
    public void removeStorage(Object key) {
        if (mDataLoaders == null) {
            LogUtils2.warn(TAG, "[" + mPin + "] NO data loader map exists with storage " + key.hashCode());
            return;
        }

        for (DataLoader dataLoader : mDataLoaders) {
            dataLoader.removeStorage(key);
        }
    }

    /**
     * 释放所有资源
     */
    public void release() {
        // 释放所有数据加载器资源
        if (mDataLoaders == null) {
            LogUtils2.warn(TAG, "[" + mPin + "] NO data loader map exists");
            return;
        }

        // 释放数据获取器
        for (DataLoader loader : mDataLoaders) {
            loader.release();
        }
        // Setting the list to null lets a later init build fresh loaders.
        mDataLoaders.clear();
        mDataLoaders = null;

        LogUtils2.debug(TAG, "[" + mPin + "] Release a scheduler " + hashCode());
    }

    /**
     * 执行任务，根据命令选择子数据请求器
     * <p>
     * 针对每个具体能处理的命令，不会继续执行其他数据请求器
     *
     * @param command 执行命令
     */
    public void execute(Command command) {

        if (mDataLoaders == null) {
            LogUtils2.warn(TAG, "[" + mPin + "] NO data loader map exists");
            return;
        }

        // 逐个处理任务
        for (DataLoader loader : mDataLoaders) {
            // The try is placed inside the loop. A loader that throws is logged and skipped, and
            // the next loader still gets the command. For example, with loaders A, B and C: if A
            // throws and B returns true, C is never asked.
            try {
                long start = System.currentTimeMillis();

                // The elapsed time is logged only for the loader that accepts the command.
                boolean isThis = loader.execute(command);

                long end = System.currentTimeMillis();

                if (isThis) {
                    LogUtils2.verbose(TAG, "[" + mPin + "] Execute task elapsed time " + (end - start)
                            + ", dataLoader is [ " + loader.getClass().getSimpleName() + ":" + loader.hashCode() + " ] "
                            + "Command is [ " + command.command + " ]");
                    // Stops at the first loader that accepts, so later loaders never see that
                    // command.
                    break;
                }
            } catch (Exception e) {
                LogUtils2.error(TAG, "[" + mPin + "] Exception : dataLoader is [ " + loader.getClass().getSimpleName()
                                + ":" + loader.hashCode() + " ] "
                                + "Command is [ " + command.command + " ]",
                        e);
            }
        }
    }

    /**
     * Subclasses supply the loaders and their priority order; init calls this method.
     */
    protected abstract List<DataLoader> createDataLoaders();
    // 数据回调
    protected final void onResponseReady(Response response) {
        if (mListener == null) {
            return;
        }

        mListener.onResponseReady(response);
    }
}
