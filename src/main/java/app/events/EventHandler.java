/*
 * A shared event handler whose debug, enable, event, request and response methods all have empty
 * bodies, so those calls are accepted and dropped, and getToken always returns an empty string.
 */
package app.events;

import android.app.Application;

public class EventHandler {
    public static EventHandler instance = new EventHandler();

    public static EventHandler getInstance() {
        return instance;
    }

    /**
     * The context is unused, and a new handler is built only if the public field was set to null.
     */
    public static EventHandler init(Application context) {
        if (instance == null) {
            instance = new EventHandler();
        }
        return instance;
    }

    public void setDebug(boolean enabled) {
    }

    public String getToken() {
        return "";
    }

    public void onEvent(Object event) {
    }

    public void onResponse(Object event, ArvrSceneCallback callback) {
    }

    public void onRequest(Object event, Listener listener, Marker marker) {
    }

    public void setEnabled(boolean enabled) {
    }

    public interface Listener {
        void onSuccess();

        void onFail(int code);
    }

    public interface Marker {
    }
}
