/*
 * LeakRef that holds its target only weakly. isAlive reports true unconditionally and clear does
 * nothing, so a collected target shows up only as null from getReal.
 */
package jdpay.sdk.support;

import java.lang.ref.WeakReference;

public class DirectLeakRef<T> implements LeakRef<T> {

    public final WeakReference<T> ref;

    public DirectLeakRef(T realRef) {
        ref = new WeakReference<>(realRef);
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public T getReal() {
        return ref.get();
    }

    @Override
    public String toString() {
        return "DirectLeakRef{real=" + ref.get() + "}";
    }
}
