package app.ui.callback;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {


    private WeakReference<MessageListener> listenerRef = null;

    public WeakHandler2(MessageListener handler) {
        listenerRef = new WeakReference<>(handler);
    }


    @Override
    public void handleMessage(Message msg) {
        if (listenerRef.get() == null) {
            return;
        }
        listenerRef.get().onMessage(msg);
    }


}
