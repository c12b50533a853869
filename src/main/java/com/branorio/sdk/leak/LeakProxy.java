package com.branorio.sdk.leak;

/**
 * Builds a wrapper around an object that the wrapper reaches only through a leak proxy.
 */
public final class LeakProxy {

    public interface Create<T> {
        T create(ILeakProxy<T> proxy);
    }

    private LeakProxy() {
    }

    /**
     * A null object gets no wrapper.
     */
    public static <T> T create(T real, Create<T> factory) {
        if (real == null) {
            return null;
        }
        return factory.create(new LeakPrevent<>(real));
    }
}
