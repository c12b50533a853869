/*
 * Serves bridge calls from the Taro side by dispatching on the method name. It forwards publish
 * and subscribe to a shared EventBusHandler and reads or writes an optional shared cache map. A
 * subscribe call wraps the passed callback in a TNEventSubscriber, so later publishes from either
 * side reach it as JSON. Only getCache returns a value; every other path returns null.
 */
package jd.dd.jdbimtaronativemodule.helper;

import android.app.Activity;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.utils.TNLogger;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * taro 唤起native端的具体处理实现
 **/
public class TNCommBridge implements IBridgeProcessor {

    private static final String TAG = "TNCommBridge";

    /**
     * These values must match the method names the Taro side sends, because execute compares them
     * exactly in a switch.
     */
    public static final String METHOD_PUB_MSG = "publishMsg";
    public static final String METHOD_SUB_MSG = "subscribeMsg";
    public static final String METHOD_SET_CACHE = "setCache";
    public static final String METHOD_GET_CACHE = "getCache";
    public static final String METHOD_REMOVE_CACHE = "removeCache";

    private final EventBusHandler mEventBus;
    /**
     * A null map disables the three cache methods, since each of them checks for null first.
     */
    private final Map<String, Object> mCacheData;

    /**
     * Leaves the cache null, so a bridge built this way only supports publish and subscribe.
     */
    public TNCommBridge(EventBusHandler eventBus) {
        this(eventBus, null);
    }

    public TNCommBridge(EventBusHandler eventBus, Map<String, Object> cacheData) {
        mEventBus = eventBus;
        mCacheData = cacheData;
    }

    @Override
    public Object execute(WeakReference<Activity> sceneContext, String method, Object... params) {
        TNLogger.verbose("HomeBridge method : ", method, params);
        if (params != null && params.length > 0) {
            switch (method) {
                case METHOD_PUB_MSG: {
                    // The payload must already be a JSONObject. A call with a payload of any other
                    // type is dropped without an error.
                    if (params[0] instanceof String && params.length > 1 && params[1] instanceof JSONObject) {
                        String key = (String) params[0];
                        JSONObject value = (JSONObject) params[1];
                        EventBody eventBody = new EventBody(key, value);
                        mEventBus.publishEvent(eventBody);
                    }
                } break;
                case METHOD_SUB_MSG: {
                    // IBridgeCallback resolves to IBridgeProcessor.IBridgeCallback, which this
                    // class inherits by implementing that interface. Each call wraps the callback
                    // in a new subscriber, so subscribing twice to one key delivers every event
                    // twice.
                    if (params[0] instanceof String && params.length > 1) {
                        String key = (String) params[0];
                        Object param1 = params[1];
                        TNEventSubscriber subscriber = null;
                        if (param1 instanceof IBridgeCallback) {
                            subscriber = new TNEventSubscriber((IBridgeCallback) param1);
                        }
                        if (subscriber != null) {
                            mEventBus.subscribeEvent(key, subscriber);
                        }
                    }
                } break;

                case METHOD_SET_CACHE: {
                    // The value is stored as given, of any type, and it replaces any earlier entry
                    // under the same key.
                    if (mCacheData != null && params[0] instanceof String && params.length > 1) {
                        String key = (String) params[0];
                        Object value = params[1];
                        mCacheData.put(key, value);
                    }
                } break;
                case METHOD_GET_CACHE: {
                    // Returns null both for a missing key and when the cache is disabled, so the
                    // caller cannot tell the two cases apart.
                    if (mCacheData != null && params[0] instanceof String) {
                        String key = (String) params[0];
                        return mCacheData.get(key);
                    }
                } break;

                case METHOD_REMOVE_CACHE: {
                    if (mCacheData != null && params[0] instanceof String) {
                        String key = (String) params[0];
                        mCacheData.remove(key);
                    }
                } break;

            }

        }
        return null;
    }

}
