/*
 * Static hook that builds IQuicBaseProvider instances through a factory set with registerFactory;
 * createProvider returns null until a factory has been registered.
 */
package jd.dd.network.quic;

import jd.dd.waiter.util.LogUtils;

public class QuicFuncHelper {

    private static final String TAG = "QuicFuncHelper";
    /**
     * Static and unsynchronised; each registration replaces the one before.
     */
    private static IQuicBaseProviderFactory mExecutorFactory;

    public static IQuicBaseProvider createProvider(IQuicEventListener eventListener, String host, int port, int timeout, int idleTimeout) {
        IQuicBaseProviderFactory executorFactory = mExecutorFactory;
        if (null == executorFactory) {
            LogUtils.e(TAG, "IQuicExecutorFactory is null!");
            return null;
        }
        return executorFactory.create(eventListener, host, port, timeout, idleTimeout);
    }

    public static void registerFactory(IQuicBaseProviderFactory executorFactory) {
        QuicFuncHelper.mExecutorFactory = executorFactory;
    }

}
