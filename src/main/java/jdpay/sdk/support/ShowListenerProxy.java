/*
 * Stands in for a show listener in the same way. wrap passes the listener and a factory to
 * LeakProxy.create, and the factory builds this class around the supplied ILeakProxy. onShow looks
 * up the real listener on each call and forwards the event to it.
 */
package jdpay.sdk.support;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

/**
 * 防止引用被内存泄漏的{@link DialogInterface.OnShowListener}引发内存泄漏。
 */
public class ShowListenerProxy implements DialogInterface.OnShowListener {

    public final ILeakProxy<DialogInterface.OnShowListener> listenerProxy;

    public ShowListenerProxy(@NonNull ILeakProxy<DialogInterface.OnShowListener> listenerProxy) {
        this.listenerProxy = listenerProxy;
    }

    public static DialogInterface.OnShowListener wrap(DialogInterface.OnShowListener listener) {
        return LeakProxy.create(listener, new LeakProxy.Create<DialogInterface.OnShowListener>() {
            @NonNull
            @Override
            public DialogInterface.OnShowListener create(@NonNull ILeakProxy<DialogInterface.OnShowListener> proxy) {
                return new ShowListenerProxy(proxy);
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A null result means there is no listener to call, so the show event is ignored.
        final DialogInterface.OnShowListener listener = listenerProxy.getReal();
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
