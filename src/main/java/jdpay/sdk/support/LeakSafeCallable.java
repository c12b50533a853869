/*
 * Callable that reaches its task only through an ILeakProxy;
 * SafeThreadPoolExecutor.submit(Callable) wraps tasks this way.
 */
package jdpay.sdk.support;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

import java.util.concurrent.Callable;

public class LeakSafeCallable<T> implements Callable<T> {

    public static <V> Callable<V> wrap(Callable<V> c) {
        return LeakProxy.create(c, new LeakProxy.Create<Callable<V>>() {
            @Override
            public Callable<V> create(ILeakProxy<Callable<V>> proxy) {
                return new LeakSafeCallable<>(proxy);
            }
        });
    }

    public final ILeakProxy<Callable<T>> proxy;

    public LeakSafeCallable(ILeakProxy<Callable<T>> proxy) {
        this.proxy = proxy;
    }

    @Override
    public T call() throws Exception {
        // With no real task, the result comes from TypeResolver.defaultCallableValue(this): zero
        // or false for a resolved primitive or boxed type, otherwise null.
        final Callable<T> delegate = proxy.getReal();
        return delegate != null ? delegate.call() : TypeResolver.defaultCallableValue(this);
    }

}
