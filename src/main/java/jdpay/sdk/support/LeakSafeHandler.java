/*
 * Handler that passes message payloads through LeakSafeRef when sending and unwraps them on
 * delivery. Handled messages are forwarded to a JDHandler held through a LeakPrevent proxy.
 * setHandler must be called before any message reaches handleMessage, which reads handlerProxy
 * without a null check.
 */
package jdpay.sdk.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.branorio.sdk.handler.JDHandler;
import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakPrevent;

public class LeakSafeHandler extends Handler {

    public ILeakProxy<JDHandler> handlerProxy;

    public LeakSafeHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public void setHandler(JDHandler handler) {
        this.handlerProxy = new LeakPrevent<>(handler);
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        if (msg.obj instanceof LeakSafeRef) {
            // Unwrapped before super.dispatchMessage, so a Message callback or Handler.Callback
            // sees the real object rather than the wrapper.
            msg.obj = ((LeakSafeRef) msg.obj).unwrap();
        }
        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // Covers a direct call to handleMessage; after dispatchMessage the object is already
        // unwrapped and this check fails.
        if (msg.obj instanceof LeakSafeRef) {
            msg.obj = ((LeakSafeRef) msg.obj).unwrap();
        }
        JDHandler handler = handlerProxy.getReal();
        if (null != handler) {
            handler.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
        // Send paths such as sendMessage and sendMessageDelayed reach this method, so each queued
        // message carries the wrapped payload.
        msg.obj = LeakSafeRef.wrap(msg.obj);
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
