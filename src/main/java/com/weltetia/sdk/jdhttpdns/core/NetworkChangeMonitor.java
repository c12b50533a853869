/*
 * Relays Android connectivity-change broadcasts to a static list of listeners. register attaches a
 * new receiver to the given context. On each broadcast that receiver calls every listener in the
 * order they were added. The list is shared by all receivers and lives as long as the class is
 * loaded.
 */
package com.weltetia.sdk.jdhttpdns.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class NetworkChangeMonitor {

    public interface NetworkChangeListener {
        void onNetworkChange();
    }

    private static ArrayList<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();

    static ArrayList getListeners() {
        return listeners;
    }

    public static void addListener(NetworkChangeListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public static void register(Context context) {
        // Each call registers another receiver, so calling register twice makes every listener run
        // twice per broadcast.
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    public static void removeListener(NetworkChangeListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    static class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getListeners() != null) {
                // A listener that adds or removes listeners inside onNetworkChange changes the
                // list mid-iteration, which the ArrayList iterator rejects with
                // ConcurrentModificationException.
                for (NetworkChangeListener listener : (ArrayList<NetworkChangeListener>) getListeners()) {
                    listener.onNetworkChange();
                }
            }
        }
    }
}
