/*
 * Handler.Callback that forwards to a real callback reached through an ILeakProxy. wrap lets
 * LeakProxy.create build the proxy and put this wrapper around it.
 */
package jdpay.sdk.support;

import android.os.Handler;
import android.os.Message;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

public class LeakSafeHandlerCallback implements Handler.Callback {

    public final ILeakProxy<Handler.Callback> callbackProxy;

    public LeakSafeHandlerCallback(ILeakProxy<Handler.Callback> callbackProxy) {
        this.callbackProxy = callbackProxy;
    }

    public static Handler.Callback wrap(Handler.Callback realCallback) {
        return LeakProxy.create(realCallback, new LeakProxy.Create<Handler.Callback>() {
            @Override
            public Handler.Callback create(ILeakProxy<Handler.Callback> proxy) {
                return new LeakSafeHandlerCallback(proxy);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        Handler.Callback callback = callbackProxy.getReal();
        // Returns false once the real callback is gone. Handler then falls back to its own
        // handleMessage instead of treating the message as consumed.
        return null != callback && callback.handleMessage(msg);
    }
}
