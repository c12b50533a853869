/*
 * Routes a dialog's cancel event through an ILeakProxy, so the real listener is reached only
 * through getReal; wrap is the entry point and the constructor just stores the proxy.
 */
package jdpay.sdk.support;

import android.content.DialogInterface;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

public class CancelListenerWrapper implements DialogInterface.OnCancelListener {

    public static DialogInterface.OnCancelListener wrap(DialogInterface.OnCancelListener l) {
        // The factory turns the proxy that LeakProxy.create supplies into a wrapper, and whatever
        // create returns is handed back as the listener.
        return LeakProxy.create(l, new LeakProxy.Create<DialogInterface.OnCancelListener>() {
            @Override
            public DialogInterface.OnCancelListener create(ILeakProxy<DialogInterface.OnCancelListener> proxy) {
                return new CancelListenerWrapper(proxy);
            }
        });
    }

    public final ILeakProxy<DialogInterface.OnCancelListener> proxy;

    public CancelListenerWrapper(ILeakProxy<DialogInterface.OnCancelListener> proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A null from getReal means there is no listener to reach, so the cancel is dropped.
        final DialogInterface.OnCancelListener delegate = proxy.getReal();
        if (delegate != null) {
            delegate.onCancel(dialog);
        }
    }

}
