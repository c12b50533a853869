/*
 * Android Handler that hands every message to a replaceable MessageListener and drops messages
 * while none is set. Its constructor uses the creating thread's Looper, so messages are handled on
 * that thread, and postMessage attaches its object as the message's obj.
 */
package com.jd.ai.tts;

import android.os.Handler;
import android.os.Message;

public class TtsHandler extends Handler {
    private MessageListener listener;

    public static interface MessageListener{
        void onMessage(Message msg);
    }

    public TtsHandler(MessageListener lis) {
        listener = lis;
    }

    public void postEmpty(int what) {
        sendEmptyMessage(what);
    }

    public void postMessage(int what, Object object){
        final Message message = obtainMessage(what, object);
        message.sendToTarget();
    }

    public void setListener(MessageListener lis) {
        listener = lis;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null)
            listener.onMessage(msg);
    }
}
