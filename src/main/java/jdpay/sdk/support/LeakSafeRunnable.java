/*
 * Runnable that runs its task only while ILeakProxy.getReal still returns it;
 * SafeThreadPoolExecutor wraps each task given to execute this way.
 */
package jdpay.sdk.support;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

public class LeakSafeRunnable implements Runnable {

    public static Runnable wrap(Runnable r) {
        return LeakProxy.create(r, new LeakProxy.Create<Runnable>() {
            @Override
            public Runnable create(ILeakProxy<Runnable> proxy) {
                return new LeakSafeRunnable(proxy);
            }
        });
    }

    public final ILeakProxy<Runnable> proxy;

    public LeakSafeRunnable(ILeakProxy<Runnable> proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        // A null delegate makes run a no-op rather than an error.
        final Runnable delegate = proxy.getReal();
        if (delegate != null) {
            delegate.run();
        }
    }

}
