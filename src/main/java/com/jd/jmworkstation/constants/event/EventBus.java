package com.jd.jmworkstation.constants.event;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.activity.basic.ResponseCallback;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The older app's bus of gateway events (absent from the tree, written with the calls of its tab
 * host): a registered ResponseCallback hears the app's net events (App.postNetEvent) until it is
 * unregistered; an answer of the older requests goes to its handleResponse, any other event to
 * onServerEvent.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<ResponseCallback, App.NetEventListener> listeners = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(final ResponseCallback callback) {
        App.NetEventListener listener = event -> {
            if (event.data instanceof NetResponse.Request) {
                Map<String, Object> map = new HashMap<>();
                map.put(NetConstants.RESPONSE_KEY, ((NetResponse.Request) event.data).getResponse());
                return callback.handleResponse(map);
            }
            return callback.onServerEvent(event);
        };
        if (listeners.putIfAbsent(callback, listener) == null) {
            App.getInstance().registerNetEvents(listener);
        }
    }

    public void unregister(ResponseCallback callback) {
        App.NetEventListener listener = listeners.remove(callback);
        if (listener != null) {
            App.getInstance().unregisterNetEvents(listener);
        }
    }
}
