/*
 * Handles calls that the TN container makes into native code through an IBridgeProcessor built at
 * construction. Each call arrives as a method name and an argument array holding a params
 * JSONObject and two callback objects, which are wrapped into a TNPromise. An optional
 * TnBridgeEventCallback sees every call first and can claim it. Otherwise the name is matched
 * against methodType to run sendEvent, saveCacheDataStorage or syncCacheDataState.
 * syncCacheDataState looks up a cached view by pageUUID and uuid and pushes the new state into it
 * as a Bundle.
 */
package jd.dd.jdbimtaronativemodule.mix;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jd.taronative.api.interfaces.IBridgeProcessor;

import java.lang.ref.WeakReference;

import jd.dd.jdbimtaronativemodule.bean.TnBaseEntity;
import jd.dd.jdbimtaronativemodule.log.LogProxy;
import jd.dd.jdbimtaronativemodule.utils.JsonUtils;
import jd.dd.jdbimtaronativemodule.utils.TnBundleUtils;
import jd.dd.jdbimtaronativemodule.utils.TnViewCacheUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TnBridgeModule {

    private static final String moduleName = "icsTaroNative";
    private static final String TAG = "TnBridgeModule";

    private Context mContext;
    private TnBaseEntity mEntity;
    private IBridgeProcessor mBridgeProcessor;

    /**
     * When set, sees every bridge call first; returning true stops the built-in handling for that
     * call.
     */
    @Nullable
    private TnBridgeEventCallback eventCallback;
    public TnBridgeModule(Context mContext, TnBaseEntity mEntity) {
        this.mContext = mContext;
        this.mEntity = mEntity;
        this.init();
    }

    private void init() {
        this.mBridgeProcessor = new IBridgeProcessor() {
            // Takes params[0] when it is a JSONObject and substitutes an empty object for any
            // other value, including null.
            private @Nullable JSONObject getTnParams(Object[] params) {
                try {
                    Object bufTnParams = params[0];
                    JSONObject emptyParams = new JSONObject("{}");
                    JSONObject tnParams = bufTnParams instanceof JSONObject ? (JSONObject) bufTnParams: emptyParams;
                    return tnParams;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // Expects params[1] and params[2] to be the success and failure callbacks; an entry of
            // another type becomes a null callback inside the promise. A null or empty array
            // yields no promise.
            private  @Nullable TNPromise getTnPromise(Object[] params) {
                if (params != null && params.length > 0) {
                    Object bufSuccessCallBack = params[1];
                    Object bufFailedCallBack = params[2];

                    IBridgeProcessor.IBridgeCallback tmpSuccess = (bufSuccessCallBack instanceof IBridgeProcessor.IBridgeCallback) ? (IBridgeProcessor.IBridgeCallback) bufSuccessCallBack: null;
                    IBridgeProcessor.IBridgeCallback tmpFailed = (bufFailedCallBack instanceof IBridgeProcessor.IBridgeCallback) ? (IBridgeProcessor.IBridgeCallback) bufFailedCallBack: null;

                    TNPromise tmpPromise = new TNPromise(tmpSuccess, tmpFailed);
                    return tmpPromise;
                }

                return  null;
            }

            // Always returns null; results go back to the caller only through the promise
            // callbacks.
            @Override
            public Object execute(WeakReference<Activity> weakReference, String methodName, Object... params) {
                TNPromise promise = null;
                try {
                    JSONObject tnParams = this.getTnParams(params);
                    promise = this.getTnPromise(params);
                    // A claimed call is not matched against the built-in methods.
                    if (eventCallback != null && eventCallback.onBridgeEvent(methodName, tnParams, promise)) {
                        return null;
                    }

                    // Names must equal a methodType value exactly; an unknown name matches no
                    // branch and the call does nothing.
                    if (methodName.equals(methodType.sendEvent.toString())) {
                        sendEvent(promise, tnParams);
                    } else if (methodName.equals(methodType.saveCacheDataStorage.toString())) {
                        saveCacheDataStorage(tnParams);
                    } else if (methodName.equals(methodType.syncCacheDataState.toString())) {
                        syncCacheDataState(tnParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from parsing or a handler is reported through the failure
                    // callback with code "-10000" and the exception message, if that callback
                    // exists. Example: sendEvent params without "eventType" make sendEvent throw,
                    // it rethrows as a RuntimeException, and the caller receives reject("-10000",
                    // message).
                    if (promise != null && promise.failedCallBack != null) {
                        promise.reject(ErrCode.JDIMErrorTNInvokeParamNotMatch.toString(), e.getMessage());
                    }
                }

                return null;
            }
        };
    }

    public IBridgeProcessor getBridgeProcessor() {
        return this.mBridgeProcessor;
    }

    /**
     * Requires string fields uuid, pageUUID, eventType and eventSubType plus an object eventData;
     * a missing field throws, and the wrapping RuntimeException reaches execute's catch.
     */
    public void sendEvent(TnBridgeModule.TNPromise promise, JSONObject tnParams) {
        if (tnParams == null) { return; }
        try {
            String uuid = tnParams.getString("uuid");
            String pageUUID = tnParams.getString("pageUUID");
            String eventType = tnParams.getString("eventType");
            String eventSubType = tnParams.getString("eventSubType");
            JSONObject eventDataJson = tnParams.getJSONObject("eventData");
            JsonUtils.getInstance().jsonStringToHashMap(eventDataJson.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 同步缓存状态
     */
    public void syncCacheDataState(JSONObject tnParams) {
        // A missing "state" object or "uuid" string throws inside the outer try; the error is
        // printed and the sync is skipped.
        if (tnParams == null) return;

        try {
            JSONObject state = tnParams.getJSONObject("state");

            // pageUUID is optional: if it is absent, the error is logged and this empty default is
            // used for the cache key.
            String pageUUID = "";
            try {
                pageUUID = state.getString("pageUUID");

                TextUtils.isEmpty(pageUUID);
            } catch (Exception e) {
                LogProxy.e(TAG, e.toString());
            }

            String uuid = state.getString("uuid");
            String cacheKey = TnViewCacheUtils.getCacheKey(pageUUID, uuid);
            TnViewCacheUtils.TnView tnView = TnViewCacheUtils.getTnView(cacheKey);
            // Nothing happens when no view is cached under this key.
            if (tnView != null) {
                // The whole state object, ids included, is converted to a Bundle and synced.
                tnView.tnViewLayout.syncMemoryBundle(TnBundleUtils.jsonObjectToBundle(state));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveCacheDataStorage(JSONObject tnParams) {

    }

    /**
     * Null removes the callback, so every call goes to the built-in handling again.
     */
    public void setEventCallback(@Nullable TnBridgeEventCallback callback) {
        this.eventCallback = callback;
    }

    /**
     * TN的module名字
     */
    public String getModuleName() {
        return moduleName;
    }


    public String getName() {
        return "JDIMChatNativeChannel";
    }

    /**
     * toString returns the wire name that incoming method names are matched against, so renaming a
     * constant alone does not change matching.
     */
    public enum methodType {

        sendEvent("sendEvent"),

        saveCacheDataStorage("saveCacheDataStorage"),

        syncCacheDataState("syncCacheDataState");

        private String val;

        methodType(String val) {
            this.val = val;
        }

        @Override
        public String toString() {
            return this.val;
        }
    }

    /**
     * Wraps the two bridge callbacks; either may be null.
     */
    public static class TNPromise {
        private final IBridgeProcessor.IBridgeCallback successCallBack;

        private final IBridgeProcessor.IBridgeCallback failedCallBack;

        public TNPromise(IBridgeProcessor.IBridgeCallback successCallBack, IBridgeProcessor.IBridgeCallback failedCallBack) {
            this.successCallBack = successCallBack;
            this.failedCallBack = failedCallBack;
        }

        /**
         * Needs a non-null failure callback, as resolve needs a success callback; execute checks
         * failedCallBack before rejecting.
         */
        public void reject(Object... result) {
            this.failedCallBack.call(result);
        }

        public void resolve(Object... result) {
            this.successCallBack.call(result);
        }
    }

    /**
     * toString yields the numeric string sent to the failure callback, for example "-10000" for a
     * params mismatch.
     */
    public enum ErrCode {

        // TNParams格式不匹配
        JDIMErrorTNInvokeParamNotMatch("-10000"),

        // TN View创建失败
        JDIMErrorTNCreateViewFailed("-10001"),

        // TN 楼层数据为null
        JDIMErrorTNFloorDataIsNull("-10002"),

        // TN容器数据无法渲染
        JDIMErrorTNFloorDataNotAvailable("-10003");


        private String val;

        ErrCode(String val) {
            this.val = val;
        }

        @Override
        public String toString() {
            return this.val;
        }
    }
}
