package com.jd.jmworkstation.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.jmworkstation.widget.jmwebviewcore.IJSHandler;

import java.lang.ref.WeakReference;

/**
 * The web page's messages to its screen (absent from the tree, written with what NativeJSBridge
 * calls): the bridge sends them from the page's thread, they reach the screen's handleJsMessage on
 * the main thread while the screen lives (it is held weakly).
 */
public class JSMessageHandler extends Handler {
    private final WeakReference<IJSHandler> jsHandlerRef;

    public JSMessageHandler(IJSHandler handler) {
        super(Looper.getMainLooper());
        jsHandlerRef = new WeakReference<>(handler);
    }

    public WeakReference<IJSHandler> getJsHandlerRef() {
        return jsHandlerRef;
    }

    @Override
    public void handleMessage(Message msg) {
        IJSHandler handler = jsHandlerRef.get();
        if (handler != null) {
            handler.handleJsMessage(msg);
        }
    }
}
