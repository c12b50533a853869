package jd.dd.jdbimtaronativemodule.utils;

import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

/**
 * The Taro module's worker threads: template files are read and written off the calling thread,
 * on the chat SDK's shared cached pool.
 */
public final class CoreThreadManager {

    private CoreThreadManager() {
    }

    public static void executeOnCachedThread(Runnable runnable) {
        ThreadUtils2.execute(runnable);
    }
}
