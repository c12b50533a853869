/*
 * Assembles one Bundle of page parameters: Builder collects optional identifiers, raw message
 * data, extra info and sizing, and build() writes them next to fixed app and SDK sections. A raw
 * data packet given as a string first goes through normalizeDataPacket, which parses it as JSON
 * and, when body.data is a string holding a JSON object, replaces it with that object so the
 * packet turns into nested Bundles instead of one string. Builder setters only store values and
 * return the builder; all conversion happens in build().
 */
package jd.dd.jdbimtaronativemodule.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import jd.dd.jdbimtaronativemodule.HostAppInfo;
import jd.dd.jdbimtaronativemodule.bean.TnBaseEntity;
import jd.dd.jdbimtaronativemodule.log.LogProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class TnDataBundleUtils {

    private static final String TAG = "TnDataBundleUtils";

    /**
     * Written as the version entry of every Bundle that build() returns.
     */
    private static final String VERSION = "1.0.0";
    
    /**
     * 规范化数据包格式
     */
    static String normalizeDataPacket(String origin) {
        // Used by build() for the rawData packet; the result is a string either way, rewritten
        // JSON or the input unchanged.
        return handleDataSimple(origin);
    }
    
    /**
     * 处理数据包
     */
    private static String handleDataSimple(String strData) {
        try {
            // If the packet is not a JSON object the parse throws and the catch below returns the
            // input untouched.
            JSONObject root = new JSONObject(strData);
            JSONObject body = root.optJSONObject("body");
            // optJSONObject returns null both when body is missing and when it is not an object,
            // and in either case the input string itself is returned.
            if (body == null) {
                return strData;
            }

            // opt returns null only for a missing key; a JSON null data value arrives as
            // JSONObject.NULL, is not a String, and so root is simply re-serialized.
            Object dataObj = body.opt("data");
            if (dataObj == null) {
                // Returned through toString rather than as strData, so whitespace in the input
                // text is not kept.
                return root.toString();
            }

            String dataStr;
            if (dataObj instanceof String) {
                dataStr = (String) dataObj;
            } else {
                dataStr = dataObj.toString();
            }

            // Attempt to parse the inner string.
            if (dataObj instanceof String) {
                // Worked case: a data value of "{\"a\":1}" becomes the object {"a":1}; plain text
                // or a string holding a JSON array fails the JSONObject parse and stays a string.
                try {
                    // If the data field is a JSONObject, inline it.
                    body.put("data", new JSONObject(dataStr));
                } catch (JSONException ignored) {
                    // If it's just a plain string, leave it as is.
                }
            }
            // body is the same object held inside root, so editing it in place means serializing
            // root carries the inlined data.
            return root.toString();
        } catch (JSONException e) {
            // Any parse failure is logged through LogProxy and the caller gets the input packet
            // back.
            LogProxy.e(TAG, "handleDataSimple error: " + e.toString());
            return strData;
        }
    }
    
    /**
     * 构建器
     */
    public static class Builder {
        /**
         * build() converts this map on every call and nests it under cacheData then storage.
         */
        private HashMap<String, Object> cacheData;
        private Context context;
        private Object abExperimentGroup;
        private String pageUUID;
        /**
         * Has a non-empty default, so pageId is written unless the setter is given null or an
         * empty string.
         */
        private String pageId = "DongdongChat_Main";
        private String rawDataPacket;
        private Bundle rawDataBundle;
        /**
         * Defaults to empty, so venderId is left out of the Bundle until a non-empty value is set.
         */
        private String venderId = "";
        private String extraInfo;
        private String target;
        private String uuid;

        /**
         * Boxed so that null means not set: width then falls back to the screen width, while
         * height is left out entirely.
         */
        private Integer containerHeight;
        private Integer containerWidth;
        // Flag to control whether to include appVer
        private boolean includeAppVer = false;

        public Builder setIncludeAppVer(boolean includeAppVer) {
            this.includeAppVer = includeAppVer;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }
        
        public Builder setCacheData(HashMap<String, Object> cacheData) {
            this.cacheData = cacheData;
            return this;
        }
        
        /**
         * The int argument is boxed, so passing 0 still counts as set and writes containerHeight
         * 0.
         */
        public Builder setContainerHeight(int containerHeight) {
            this.containerHeight = containerHeight;
            return this;
        }
        
        public Builder setContainerWidth(int containerWidth) {
            this.containerWidth = containerWidth;
            return this;
        }
        
        public Builder setVenderId(String venderId) {
            this.venderId = venderId;
            return this;
        }
        
        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
        
        public Builder setPageUUID(String pageUUID) {
            this.pageUUID = pageUUID;
            return this;
        }
        
        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }
        
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        
        public Builder setAbExperimentGroup(Object abExperimentGroup) {
            this.abExperimentGroup = abExperimentGroup;
            return this;
        }

        public Builder setRawDataPacket(String rawDataPacket) {
            this.rawDataPacket = rawDataPacket;
            return this;
        }

        // Optional: setter for pre-built rawData Bundle (takes priority over packet)
        public Builder setRawDataBundle(Bundle rawDataBundle) {
            this.rawDataBundle = rawDataBundle;
            return this;
        }
        
        public Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }
        
        /**
         * Each call creates a new top-level Bundle from the current field values, so the builder
         * can be changed and built again.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putString("version", VERSION);
            
            // 基础字段
            if (!TextUtils.isEmpty(uuid)) {
                // Identifier strings are checked with TextUtils.isEmpty, so null and "" are both
                // treated as absent and their keys are omitted.
                bundle.putString("uuid", uuid);
            }
            
            if (!TextUtils.isEmpty(pageUUID)) {
                bundle.putString("pageUUID", pageUUID);
            }
            if (!TextUtils.isEmpty(pageId)) {
                bundle.putString("pageId", pageId);
            }
            if (!TextUtils.isEmpty(venderId)) {
                bundle.putString("venderId", venderId);
            }
            
            if (!TextUtils.isEmpty(target)) {
                bundle.putString("target", target);
            }
            
            // 处理 abExperimentGroup (Object 类型)
            if (abExperimentGroup != null) {
                // Whenever a group is set the abExperiment key is written, holding either the
                // converted map or, after any exception, an empty Bundle.
                try {
                    // 将 Object 转 JSON 字符串，再转成Map
                    HashMap<String, Object> stringMap = new HashMap<>();
                    // The object goes through a JSON round trip into a raw HashMap, so the values
                    // are whatever JSON types the group held.
                    String json = JsonUtils.getInstance().toJson(abExperimentGroup);
                    // An empty toJson result keeps the empty map without parsing, so abExperiment
                    // becomes an empty Bundle.
                    stringMap = TextUtils.isEmpty(json) ? stringMap :
                            JsonUtils.getInstance().fromJson(json, HashMap.class);
                    bundle.putBundle("abExperiment", Arguments.toBundle(stringMap));
                } catch (Exception e) {
                    LogProxy.e(TAG, "Failed to serialize abExperimentGroup: " + e.getMessage());
                    // 即使失败也添加空的 bundle
                    bundle.putBundle("abExperiment", Arguments.toBundle(new HashMap<String, Object>()));
                }
            }
            
            // 处理 rawData：优先使用传入的 Bundle；其次解析规范化后的数据包字符串
            if (rawDataBundle != null) {
                bundle.putBundle("rawData", rawDataBundle);
            } else if (!TextUtils.isEmpty(rawDataPacket)) {
                // Normalizing first means a body.data string holding a JSON object ends up as a
                // nested map inside rawData.
                String normalized = normalizeDataPacket(rawDataPacket);
                try {
                    bundle.putBundle(
                            "rawData",
                            Arguments.toBundle(JsonUtils.getInstance().fromJson(normalized, HashMap.class))
                    );
                } catch (Exception e) {
                    // On a parse failure only the log is written and rawData is left out of the
                    // Bundle.
                    LogProxy.e(TAG, "Failed to parse rawData: " + e.getMessage());
                }
            }
            
            // 处理extraInfo
            if (!TextUtils.isEmpty(extraInfo)) {
                try {
                    // extraInfo 按 JSON 字符串解析
                    bundle.putBundle("extraInfo", Arguments.toBundle(JsonUtils.getInstance().fromJson(extraInfo, HashMap.class)));
                } catch (Exception e) {
                    // A malformed extraInfo string is logged and the extraInfo key is omitted; the
                    // other keys are unaffected.
                    LogProxy.e(TAG, "Failed to parse extraInfo: " + e.getMessage());
                }
            }
            
            // App数据，使用Bundle
            Bundle appData = new Bundle();
            // appData is written on every build, with art and siteId read from HostAppInfo at
            // build time.
            appData.putString("art", HostAppInfo.instance().appArt());
            appData.putInt("siteId", HostAppInfo.instance().appSiteId());
            if (includeAppVer) {
                appData.putString("appVer", HostAppInfo.instance().appVersion());
            }
            bundle.putBundle("appData", appData);
            
            // 根据需要添加容器尺寸
            if (containerWidth != null) {
                // An explicit width, even 0, takes precedence over the context fallback.
                bundle.putInt("containerWidth", containerWidth);
            } else if (context != null) {
                // Without an explicit width, the screen width in pixels from the context is put
                // into containerWidth; no height fallback exists.
                bundle.putInt("containerWidth", context.getResources().getDisplayMetrics().widthPixels);
            }
            if (containerHeight != null) {
                bundle.putInt("containerHeight", containerHeight);
            }
            
            // 添加SDK数据 - 确保使用 Bundle
            Bundle sdkData = new Bundle();
            // sdkData is always present and holds only sdkVersion.
            sdkData.putString("sdkVersion", HostAppInfo.instance().sdkVersion());
            bundle.putBundle("sdkData", sdkData);
            
            // 缓存数据
            if (cacheData != null) {
                // The map sits one level down, so readers find it at cacheData then storage.
                Bundle cacheBundle = new Bundle();
                cacheBundle.putBundle("storage", Arguments.toBundle(cacheData));
                bundle.putBundle("cacheData", cacheBundle);
            }

            return bundle;
        }
    }
    
    /**
     * 原始数据处理接口
     */
    public interface RawDataHandler {
        /**
         * 处理原始数据字符串
         */
        String handleData(String originalData, TnBaseEntity entity);
    }
}
