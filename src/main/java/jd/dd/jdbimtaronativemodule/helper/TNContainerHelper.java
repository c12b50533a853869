/*
 * Offers the setup for a Taro container. It owns one event bus and one cache map, and exposes them
 * both to native code and to bridges it creates under the name "tnCommon". Native calls and bridge
 * calls work on the same objects, so an event or cache entry added on one side is visible on the
 * other. onDestroy clears both, which also clears them for any bridge made earlier.
 */
package jd.dd.jdbimtaronativemodule.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.taronative.api.TNContainerConfig;
import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.ITNDataOperator;
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * taro容器注册简易包装类
 **/
public class TNContainerHelper {

    /**
     * Registers the bridge under this name, so the Taro side must address bridge calls to
     * "tnCommon".
     */
    private static final String BRIDGE_NAME = "tnCommon";

    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;
    private final EventBusHandler mEventBus;
    private final Map<String, Object> mCacheData;

    /**
     * If lifecycleOwner is null, the activity is used when it is a LifecycleOwner; otherwise the
     * field stays null.
     */
    public TNContainerHelper(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner != null ?
                lifecycleOwner : (activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        mEventBus = new EventBusHandler();
        mCacheData = new HashMap<>();
    }

    public void subscribeEvent(@NonNull String action, @NonNull EventSubscriber subscriber) {
        mEventBus.subscribeEvent(action, subscriber);
    }

    public void publishEvent(@NonNull EventBody eventBody) {
        mEventBus.publishEvent(eventBody);
    }

    /**
     * Writes into the same map the bridges use, so a value added here can be read back with
     * getCache from the Taro side.
     */
    public void addCache(@NonNull String key, @NonNull Object cache) {
        mCacheData.put(key, cache);
    }

    public Object getCache(@NonNull String key) {
        return mCacheData.get(key);
    }

    public void removeCache(@NonNull String key) {
        mCacheData.remove(key);
    }

    /**
     * Each call makes a new bridge object, but every one of them shares this helper's bus and
     * cache.
     */
    public IBridgeProcessor createTNCommBridge() {
        return new TNCommBridge(mEventBus, mCacheData);
    }

    /**
     * Returns the same builder it was given, so calls can be chained.
     */
    public TNContainerConfig.Builder registerTNCommonBridge(@NonNull TNContainerConfig.Builder builder) {
        builder.bridgeProcessor(BRIDGE_NAME, createTNCommBridge());
        return builder;
    }

    /**
     * Existing bridges keep references to these objects, so after this call they see no
     * subscribers and an empty cache.
     */
    public void onDestroy() {
        mEventBus.destroy();
        mCacheData.clear();
    }

    /**
     * baseSize starts at -1 to mark it as unset.
     */
    public static class ConfigInfo {
        public String module;
        public String templateId;

        public TNLoadInfo loadInfo;
        public String directJSON;

        public ViewGroup container;
        public float baseSize = -1f;
        public JSONObject extra;
        public TNContainerConfig.Scene useScene;
        public ITNDataOperator dataOperator;
        public Map<String, IBridgeProcessor> bridgeMap;
    }

    /**
     * All three checks must pass: a non-empty module, a non-null container, and either loadInfo or
     * a non-empty directJSON. For example, module "a" with a container and only directJSON "{}"
     * passes, while the same info with both loadInfo null and directJSON empty fails.
     */
    private static boolean checkConfigInfo(@NonNull ConfigInfo configInfo) {
        boolean legalModule = !TextUtils.isEmpty(configInfo.module);
        if (!legalModule) {
            return false;
        }
        boolean legalContainer = configInfo.container != null;
        if (!legalContainer) {
            return false;
        }
        boolean legalLoad = configInfo.loadInfo != null || !TextUtils.isEmpty(configInfo.directJSON);
        if (!legalLoad) {
            return false;
        }
        return true;
    }

}
