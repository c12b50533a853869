package com.jd.jmworkstation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.login.LoginModelManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older app's application object (absent from the tree, written with the members its screens
 * call). It sets up the image loader its screens show pictures with. The manifest's Application is com.jd.jm.app.JmApplication; this object reaches it through
 * ApplicationHolder, logs out through the login module, and hands the app's messages (a code and a
 * Bundle) to the open screens that registered for them.
 */
public class App {

    /** An open screen that hears the app's messages. */
    public interface MessageListener {
        void onNotify(int what, Bundle data);
    }

    private static final App INSTANCE = new App();

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private App() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        }
    }

    public static App getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return ApplicationHolder.getApplication();
    }

    public Context getApplicationContext() {
        return getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public void register(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * register under the names of other versions' screens; the codes say what the screen waits
     * for, and it picks its messages by their code.
     */
    public void registerMessages(MessageListener listener, int... whats) {
        register(listener);
    }

    public void addMessageListener(MessageListener listener, int... whats) {
        register(listener);
    }

    public void register(MessageListener listener, int... whats) {
        register(listener);
    }

    public void registerMessageListener(MessageListener listener, int... whats) {
        register(listener);
    }

    /** Hands an action of a screen to the app's receivers of it (a broadcast within the app). */
    public void dispatch(Intent intent) {
        getContext().sendBroadcast(new Intent(intent).setPackage(getContext().getPackageName()));
    }

    /** Hands the message to every registered screen on the main thread. */
    public void postEvent(final int what, final Bundle data) {
        mainHandler.post(() -> {
            for (MessageListener listener : listeners) {
                listener.onNotify(what, data);
            }
        });
    }

    /** Logs the current account out; the app's observers hear it when notify is true. */
    public void logout(boolean notify) {
        LoginModelManager.getInstance().logout(0, notify, 1, null);
    }

    public void logout() {
        logout(true);
    }

    /** An open screen that hears the answers of the net requests (NetEvent). */
    public interface NetEventListener {
        /** Returns whether the screen handled the event. */
        boolean onNetResult(NetEvent event);
    }

    private final List<NetEventListener> netListeners = new CopyOnWriteArrayList<>();

    /**
     * Lets the screen hear the net requests' answers while it is open; the task codes say what it
     * waits for, and the screen picks its answers by their code in onNetResult.
     */
    public void registerNetEvents(NetEventListener listener, int... taskCodes) {
        if (!netListeners.contains(listener)) {
            netListeners.add(listener);
        }
    }

    public void unregisterNetEvents(NetEventListener listener) {
        netListeners.remove(listener);
    }

    /** Hands a net request's answer to the registered screens on the main thread. */
    public void postNetEvent(final NetEvent event) {
        mainHandler.post(() -> {
            for (NetEventListener listener : netListeners) {
                listener.onNetResult(event);
            }
        });
    }
}
