/*
 * Wraps any object behind an ILeakProxy so LeakSafeHandler can queue it in Message.obj; wrap
 * builds the wrapper through LeakProxy.create.
 */
package jdpay.sdk.support;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

public class LeakSafeRef {

    public final ILeakProxy<Object> leakProxy;

    public LeakSafeRef(ILeakProxy<Object> leakProxy) {
        this.leakProxy = leakProxy;
    }

    public static Object wrap(Object realRef) {
        return LeakProxy.create(realRef, new LeakProxy.Create<Object>() {
            @Override
            public Object create(ILeakProxy<Object> proxy) {
                return new LeakSafeRef(proxy);
            }
        });
    }

    public Object unwrap() {
        // Returns whatever the proxy yields, and LeakSafeHandler stores that back into
        // Message.obj.
        return leakProxy.getReal();
    }
}
