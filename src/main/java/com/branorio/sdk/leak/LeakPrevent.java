package com.branorio.sdk.leak;

import java.lang.ref.WeakReference;

/**
 * A leak proxy over a weak reference.
 */
public class LeakPrevent<T> implements ILeakProxy<T> {

    private final WeakReference<T> ref;

    public LeakPrevent(T real) {
        ref = new WeakReference<>(real);
    }

    @Override
    public T getReal() {
        return ref.get();
    }
}
