package jd.dd.waiter.util;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import jd.dd.utils.BaseGson;

/**
 * The chat SDK's event statistics: clicks, page views and exposures, handed to the host's
 * {@link IStaticProvider} (set by the host when it starts the SDK); without one they are logged.
 */
public class StaticUtil {
    private static final String TAG = "StaticUtil";

    private static volatile IStaticProvider sProvider;

    /**
     * The host's event tracker.
     */
    public interface IStaticProvider {

        void onEvent(Context context, String eventId, String eventParam, String pageName);

        void onPageView(Context context, String pageName);
    }

    public static void setStaticProvider(IStaticProvider provider) {
        sProvider = provider;
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String eventParam) {
        onEvent(context, eventId, eventParam, null);
    }

    public static void onEvent(Context context, String eventId, String eventParam, String pageName) {
        IStaticProvider provider = sProvider;
        if (provider != null) {
            provider.onEvent(context, eventId, eventParam, pageName);
        } else {
            LogUtils.d(TAG, "event " + eventId + " " + eventParam + " " + pageName);
        }
    }

    public static void onEventPV(Context context, String pageName) {
        IStaticProvider provider = sProvider;
        if (provider != null) {
            provider.onPageView(context, pageName);
        } else {
            LogUtils.d(TAG, "page " + pageName);
        }
    }

    /**
     * A click of the account myPin, in the chat session sid where there is one.
     */
    public static void statClick(String eventId, String myPin) {
        statClick(eventId, myPin, null);
    }

    public static void statClick(String eventId, String myPin, String sid) {
        onEvent(null, eventId, params(myPin, sid, null), null);
    }

    public static void statExposure(String eventId, String myPin) {
        statExposure(eventId, myPin, null, null);
    }

    public static void statExposure(String eventId, String myPin, String sid, String venderId) {
        onEvent(null, eventId, params(myPin, sid, venderId), null);
    }

    private static String params(String myPin, String sid, String venderId) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("pin", myPin);
        if (sid != null) {
            map.put("sid", sid);
        }
        if (venderId != null) {
            map.put("venderId", venderId);
        }
        return BaseGson.instance().gson().toJson(map);
    }
}
