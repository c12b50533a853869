/*
 * Stands in for a dismiss listener. wrap hands the listener and a factory to LeakProxy.create. The
 * factory builds this class around the ILeakProxy it is given, and the result is returned as a
 * plain OnDismissListener. Each dismiss event is then forwarded to whatever listener getReal
 * yields at that moment.
 */
package jdpay.sdk.support;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

/**
 * 防止引用被内存泄漏的{@link DialogInterface.OnDismissListener}引发内存泄漏。
 */
public class DismissListenerProxy implements DialogInterface.OnDismissListener {

    public final ILeakProxy<DialogInterface.OnDismissListener> listenerProxy;

    public DismissListenerProxy(@NonNull ILeakProxy<DialogInterface.OnDismissListener> listenerProxy) {
        this.listenerProxy = listenerProxy;
    }

    public static DialogInterface.OnDismissListener wrap(DialogInterface.OnDismissListener listener) {
        return LeakProxy.create(listener, new LeakProxy.Create<DialogInterface.OnDismissListener>() {
            @NonNull
            @Override
            public DialogInterface.OnDismissListener create(@NonNull ILeakProxy<DialogInterface.OnDismissListener> proxy) {
                return new DismissListenerProxy(proxy);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When getReal returns null the event is dropped quietly instead of throwing.
        final DialogInterface.OnDismissListener listener = listenerProxy.getReal();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
