/*
 * Request that flows through mutual routing: target api, a JSON param string, caller, request
 * code, flags, extras, ddParam, module name and a weakly held completion listener. Requests are
 * made only by the builder. toBuilder copies a request so dispatch code can change its api, param,
 * module or callbackEnabled without altering the original. Typed getters read from paramMap, which
 * is parsed from param on first use, and return a fallback when a key is missing or reading fails.
 */
package com.obdanor.mutual;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obdanor.entity.DDParam;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class MutualReq {
    /**
     * Used by build whenever the caller is null or empty.
     */
    static final String DEFAULT_CALLER = "JmAndroid";

    String api;
    String param;
    String caller;
    int requestCode;
    int flags = -1;
    Bundle extras;
    WeakReference<MutualCallback> listener;
    DDParam ddParam;
    // 互通调用入口，true - 可回调，false - 不可回调（走名称规则的调用）
    boolean callbackEnabled;
    // (动态组概念) 调用的模块名称，可用于找到对应的调用接口
    private String moduleName;
    /**
     * Parsed view of param. It is null until first read, and build always resets it, so each copy
     * parses its own param.
     */
    private Map<String, Object> paramMap;

    private MutualReq(String api) {
        this.api = api;
    }

    public static MutualReqBuilder toBuilder(MutualReq req) {
        return MutualReqBuilder.copyFrom(req);
    }

    /**
     * Package-level access to the private module name, used by the builder when it copies and
     * builds.
     */
    static String readModuleName(MutualReq req) {
        return req.moduleName;
    }

    static void writeModuleName(MutualReq req, String name) {
        req.moduleName = name;
    }

    static void writeParamMap(MutualReq req, Map map) {
        req.paramMap = map;
    }

    /**
     * Parses param into paramMap once: an empty param gives an empty map, and anything else goes
     * through JSON.parseObject, which throws on text that is not a JSON object. A missing key
     * returns defaultValue; otherwise MutualHelper.castTo converts the value. For example, with
     * param {"closePage":true}, getBooleanParam("closePage") is true and any other key gives
     * false.
     */
    @SuppressWarnings("unchecked")
    private <T> T readTypedParam(String key, Class<T> type, T defaultValue) {
        if (paramMap == null) {
            if (TextUtils.isEmpty(param)) {
                paramMap = new HashMap();
            } else {
                paramMap = JSON.parseObject(param);
            }
        }
        Object value = paramMap.get(key);
        if (value == null) {
            return defaultValue;
        }
        return (T) MutualHelper.castTo(value, type);
    }

    public static MutualReqBuilder newBuilder() {
        return new MutualReqBuilder();
    }

    public String getApi() {
        return api;
    }

    /**
     * Each typed getter catches any parsing or casting exception and returns its fallback: false,
     * 0, 0L or def.
     */
    public boolean getBooleanParam(String key) {
        try {
            return readTypedParam(key, boolean.class, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getCaller() {
        return caller;
    }

    public DDParam getDdParam() {
        return ddParam;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public int getIntParam(String key) {
        try {
            return readTypedParam(key, int.class, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getLongParam(String key) {
        try {
            return readTypedParam(key, long.class, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getParam() {
        return param;
    }

    /**
     * Parses the same way as readTypedParam but without a catch, so a malformed param throws to
     * the caller. It returns the stored map itself.
     */
    public Map<String, Object> getParamMap() {
        if (paramMap == null) {
            if (TextUtils.isEmpty(param)) {
                paramMap = new HashMap();
            } else {
                paramMap = JSON.parseObject(param);
            }
        }
        return paramMap;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public WeakReference<MutualCallback> getListener() {
        return listener;
    }

    public String getStringParam(String key, String def) {
        try {
            return readTypedParam(key, String.class, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public boolean isCallbackEnabled() {
        return callbackEnabled;
    }

    /**
     * True only when a ddParam exists with a non-empty waiter pin; the dispatcher sends pins only
     * then.
     */
    public boolean hasWaiterPin() {
        return ddParam != null && !TextUtils.isEmpty(ddParam.getWaiterPin());
    }

    @Override
    public String toString() {
        return "MutualReq{" +
                "caller='" + caller + '\'' +
                ", api='" + api + '\'' +
                ", param='" + param + '\'' +
                ", extras=" + extras +
                ", requestCode=" + requestCode +
                ", mFlags=" + flags +
                ", paramMap=" + paramMap +
                ", refRequestListener=" + listener +
                ", ddParam ='" + ddParam + '\'' +
                '}';
    }

    /**
     * Builder defaults differ from the bare field values: requestCode is -1, flags is -1 and
     * callbackEnabled is true, so a new request can call back unless told otherwise.
     */
    @SuppressWarnings("unused")
    public static class MutualReqBuilder {
        private String api;
        private String caller;
        private String param;
        private int requestCode = -1;
        private int flags = -1;
        private Bundle extras;
        private MutualCallback listener;
        private DDParam ddParam;
        // 互通调用入口，true - 可回调，false - 不可回调（走名称规则的调用）
        private boolean callbackEnabled = true;
        private String moduleName;

        static MutualReqBuilder copyFrom(MutualReq req) {
            return fromRequest(req);
        }

        /**
         * Copies every field except paramMap. The listener is unwrapped, so a collected one
         * becomes null and the copy has no listener. Extras and ddParam stay shared references.
         */
        private static MutualReqBuilder fromRequest(MutualReq req) {
            MutualReqBuilder b = new MutualReqBuilder();
            b.api = req.api;
            b.caller = req.caller;
            b.param = req.param;
            b.extras = req.extras;
            b.requestCode = req.requestCode;
            b.flags = req.flags;
            if (req.listener != null && req.listener.get() != null) {
                b.listener = req.listener.get();
            }
            b.ddParam = req.ddParam;
            b.callbackEnabled = req.callbackEnabled;
            b.moduleName = MutualReq.readModuleName(req);
            return b;
        }

        public MutualReqBuilder setApi(String api) {
            this.api = api;
            return this;
        }

        public MutualReqBuilder setCallbackEnabled(boolean callbackEnable) {
            this.callbackEnabled = callbackEnable;
            return this;
        }

        /**
         * An empty caller is replaced with DEFAULT_CALLER inside the builder itself, so later
         * builds from the same builder keep it. The listener gets a new WeakReference, so the
         * caller must keep the callback reachable for it to be notified.
         */
        public MutualReq build() {
            MutualReq r = new MutualReq(this.api);
            if (TextUtils.isEmpty(caller)) {
                caller = DEFAULT_CALLER;
            }
            r.caller = caller;
            r.param = param;
            r.extras = extras;
            r.requestCode = requestCode;
            r.flags = flags;
            if (listener != null) {
                r.listener = new WeakReference<>(listener);
            }
            r.ddParam = ddParam;
            r.callbackEnabled = callbackEnabled;
            MutualReq.writeModuleName(r, moduleName);
            //  写null
            MutualReq.writeParamMap(r, null);
            return r;
        }

        public MutualReqBuilder setCaller(String caller) {
            this.caller = caller;
            return this;
        }

        public MutualReqBuilder setDdParam(DDParam ddParam) {
            this.ddParam = ddParam;
            return this;
        }

        public MutualReqBuilder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public MutualReqBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public MutualReqBuilder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public MutualReqBuilder setParam(String param) {
            this.param = param;
            return this;
        }

        public MutualReqBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public MutualReqBuilder setListener(MutualCallback listener) {
            this.listener = listener;
            return this;
        }
    }
}
