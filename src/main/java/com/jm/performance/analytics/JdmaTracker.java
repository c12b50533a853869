/*
 * Wraps the JDMA analytics SDK. init builds a JDMAConfig from the RuntimeConfig and AppInfo
 * providers and starts the SDK, and the send methods then report clicks, exposures, page views and
 * custom data. The click, exposure and page-view overloads all funnel into sendClick,
 * sendExposureData or sendPageViewData. These turn TrackParam arrays into JSON strings with
 * toJsonString and into the message map with buildParamMap, which also stamps the user pin and
 * belonging id and type from the UserIdentity provider when that provider exists. Failures in init
 * and in those three core send methods are caught and reported through
 * PerformanceManager.reportEvent instead of reaching callers.
 */
package com.jm.performance.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.jdma.JDMA;
import com.weltetia.jdma.JDMAConfig;
import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.minterface.BaseEvent;
import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdma.minterface.CustomInterfaceParam;
import com.weltetia.jdma.minterface.ExposureInterfaceParam;
import com.weltetia.jdma.minterface.JDMABaseInfo;
import com.weltetia.jdma.minterface.PvInterfaceParam;
import com.jm.performance.JmConfig;
import com.jm.performance.PerformanceManager;
import com.jm.performance.PerformanceAware;
import com.jm.performance.util.BaseInfoHelper;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import logging2.LogFacade;
import performance.AppInfo;
import performance.RuntimeConfig;
import performance.UserIdentity;

import org.jetbrains.annotations.NotNull;

public class JdmaTracker {
    /**
     * Builds the string map attached to a message and, as a side effect, sets the message's pin.
     * Identity entries go in first and tag entries second, so a tag whose key is businessType
     * overwrites the identity value. Entries with an empty key or a null value are skipped, which
     * also keeps ConcurrentHashMap from throwing on nulls. Values are stringified, so of("n", 3)
     * becomes "3". A null or empty tag array yields only the identity entries, or an empty map
     * when there is no identity provider.
     */
    static ConcurrentHashMap<String, String> buildParamMap(BaseEvent interfaceParam, TrackParam... param) {
        UserIdentity identity = PerformanceManager.getProvider(UserIdentity.class);
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        if (identity != null && interfaceParam != null) {
            interfaceParam.pin = identity.getPin();
            String venderId = identity.getBelongID();
            if (!TextUtils.isEmpty(venderId)) {
                map.put("JingMai_VenderId", venderId);
            }
            String businessType = identity.getBelongType();
            if (!TextUtils.isEmpty(businessType)) {
                map.put("businessType", businessType);
            }
        }

        if (param != null && param.length > 0) {
            for (TrackParam p : param) {
                if (p != null && !TextUtils.isEmpty(p.key) && p.value != null) {
                    map.put(p.key, String.valueOf(p.value));
                }
            }
        }
        return map;
    }

    /**
     * 提供给JDMA的设备基础信息
     */
    private static final JDMABaseInfo baseInfo = new JDMABaseInfo() {
        @Override
        public int getOsVersionInt() {
            return BaseInfoHelper.getOsVersionInt();
        }

        @Override
        public String getOsVersionName() {
            return BaseInfoHelper.getOsVersionName();
        }

        @Override
        public String getScreenSize() {
            return BaseInfoHelper.getScreenWidth() + "*" + BaseInfoHelper.getScreenHeight();
        }

        @Override
        public String getDeviceModel() {
            return BaseInfoHelper.getDeviceModel();
        }

        @Override
        public String getDeviceBrand() {
            return BaseInfoHelper.getDeviceBrand();
        }

        @Override
        public String getAndroidId() {
            return BaseInfoHelper.getAndroidId();
        }

        @Override
        public String getSimOperator() {
            return BaseInfoHelper.getSimOperator();
        }
    };

    /**
     * 说明: 用于获取会话信息
     */
    public static String getSessionInfo(Context context) {
        return JDMaInterface.getSessionInfo(context);
    }

    /**
     * Must run before the send methods so that JDMA has a config. It returns without starting JDMA
     * when either provider is missing, or when the device and config check below holds.
     */
    public static void init(Context context) {
        // Init is skipped only when all three conditions hold: isHonorDevice matches, the API
        // level is at least the configured minimum (35 by default), and the configured disable
        // flag is true. The flag is false by default, so with default config init proceeds on
        // every device.
        if(isHonorDevice() &&  Build.VERSION.SDK_INT >= JmConfig.INSTANCE.getLong("crash", "honorDisableMinApi", 35L) && JmConfig.INSTANCE.getBoolean("crash", "honorDisableInit", false)) {
            LogFacade.debug("JDMA" , "isHonor  and false");
            return;
        }
        LogFacade.debug("JDMA" , "init tracker " + isHonorDevice());
        RuntimeConfig runtimeConfig = PerformanceManager.getProvider(RuntimeConfig.class);
        AppInfo appInfo = PerformanceManager.getProvider(AppInfo.class);
        if (runtimeConfig == null || appInfo == null) {
            return;
        }
        // The version code fills both appVersionCode and appBuildId, and the device id becomes the
        // uid.
        JDMAConfig config = new JDMAConfig.JDMAConfigBuilder()
                .siteId(runtimeConfig.getSiteId())
                .reportDomain(runtimeConfig.getReportDomain())
                .appDevice("ANDROID")//当前sdk上报的数据来自于xx端
                .appVersionName(appInfo.getVersionName())//当前sdk嵌入app的版本name
                .appVersionCode(String.valueOf(appInfo.getVersionCode()))//当前sdk嵌入app的版本code
                .appBuildId(String.valueOf(appInfo.getVersionCode()))//当前sdk嵌入app的构建版本id
                .channel(appInfo.getChannel())//渠道
                .uid(appInfo.getDeviceId())//用户uuid
                .JDMABaseInfo(baseInfo)
                .build();
        // SDK logging is switched off before the start call. A failure in startWithConfig is
        // reported with the exception message and blank page and event ids and is not rethrown, so
        // the app keeps running without analytics.
        try {
            JDMA.setShowLog(false);
            JDMA.startWithConfig(context, config);
        } catch (Exception e) {
            HashMap<String, String> crashInfo = new HashMap<>();
            crashInfo.put("exception", String.valueOf(e.getMessage()));
            crashInfo.put("pageId", "");
            crashInfo.put("eventId", "");
            PerformanceManager.reportEvent("380", "startWithConfig", "[埋点]", "maidian", crashInfo);
        }
    }



    /**
     * 判断是否为honor设备
     *
     * @return true - 是honor设备，false - 非honor设备
     */
    private static boolean isHonorDevice() {
        // Matches by case-insensitive substring on either field, so any manufacturer or brand text
        // containing the word counts. A null field counts as no match.
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;

        // 检查制造商
        if (manufacturer != null && manufacturer.toLowerCase().contains("honor")) {
            return true;
        }

        // 检查品牌
        if (brand != null && brand.toLowerCase().contains("honor")) {
            return true;
        }

        return false;
    }

    public static void parseMobileCheckText(String urlSchemeText) {
        JDMA.parseTextOnMobileCheckMode(urlSchemeText);
    }

    /**
     * 自定义数据的传递字段使用
     */
    public static void sendCustomData(Context context, @NotNull CustomInterfaceParam customInterfaceParam) {
        JDMA.sendCustomData(context, customInterfaceParam);
    }

    /**
     * 发送无参点击数据
     *
     * @param eventId  当前点击事件id
     */
    public static void sendEvent(Context context, String eventId) {
        // With six arguments the trailing null binds to tagData itself, so buildParamMap receives
        // a null array and adds only identity entries.
        sendClick(context, eventId, null, null, null, null);
    }

    /**
     * 发送无参点击数据
     *
     * @param eventId 当前点击事件id
     * @param pageId  当前页面id
     */
    public static void sendEventWithPage(Context context, String eventId, String pageId) {
        sendClick(context, eventId, null, pageId, null, null);
    }

    /**
     * 发送有业务参数的点击数据
     *
     * @param eventId  当前点击事件id
     * @param names    点击事件中业务参数数据对
     */
    public static void sendEventWithParams(Context context, String eventId, TrackParam[] names) {
        // toJsonString returns null for a null or empty array, which sendClick then sends as an
        // empty event_param.
        sendClick(context, eventId, toJsonString(names), null, null, null);
    }

    /**
     * 发送有业务参数的普通点击数据
     *
     * @param eventId   当前点击事件id
     * @param eventData 点击事件中业务参数数据对
     * @param pageId    当前页面id
     * @param pageData  当前页面中业务参数数据对
     */
    public static void sendEventWithPageParams(Context context, String eventId, TrackParam[] eventData, String pageId, TrackParam[] pageData) {
        sendClick(context, eventId, toJsonString(eventData), pageId, toJsonString(pageData), null);
    }

    /**
     * 发送有业务参数的普通点击数据
     *
     * @param eventId   当前点击事件id
     * @param eventData 点击事件中业务参数数据对
     * @param pageId    当前页面id
     * @param pageData  当前页面中业务参数数据对
     * @param jsonParam 点击数据中业务参数，转为json串
     * @param tagData   额外放入map的数据对，可选填
     */
    public static void sendEventWithJson(Context context, String eventId, TrackParam[] eventData, String pageId, TrackParam[] pageData, TrackParam[] jsonParam, TrackParam[] tagData) {
        // tagData reaches the map as strings, while the other three arrays become JSON strings. A
        // null array in any slot just leaves that field null, except the event param, which
        // becomes "".
        sendClick(context, eventId, toJsonString(eventData), pageId, toJsonString(pageData), toJsonString(jsonParam), tagData);
    }

    /**
     * 发送点击数据
     *
     * @param eventId       当前点击事件id
     * @param eventParam    点击事件中业务参数
     * @param pageId        当前页面id
     * @param pageParam     当前页面中业务参数
     * @param jsonParam     当前点击数据中业务参数的json串
     * @param tagData       额外放入map的数据对，可选填
     */
    public static void sendClick(Context context,
                                 String eventId,
                                 String eventParam,
                                 String pageId,
                                 String pageParam,
                                 String jsonParam,
                                 TrackParam... tagData
    ) {
        try {
            final ClickInterfaceParam msg = new ClickInterfaceParam();
            msg.event_id = eventId; //事件id
            // A missing event param is sent as an empty string, whereas page_param and jsonParam
            // may stay null.
            msg.event_param = TextUtils.isEmpty(eventParam) ? "" : eventParam; //事件参数

            msg.page_id = pageId; //页面id
            // The page name mirrors the page id here, as it does in the exposure and page-view
            // paths.
            msg.page_name = pageId; //页面名称

            msg.page_param = pageParam; //页面参数
            // buildParamMap takes msg so that it can also set msg.pin before sending.
            msg.map = buildParamMap(msg, tagData); //map
            msg.jsonParam = jsonParam; //json串参数
            JDMA.sendClickData(context, msg);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception, page id and event id are recorded with String.valueOf, so a null id
            // appears as the text null. The caller sees no exception.
            HashMap<String, String> crashInfo = new HashMap<>();
            crashInfo.put("exception", String.valueOf(e));
            crashInfo.put("pageId", String.valueOf(pageId));
            crashInfo.put("eventId", String.valueOf(eventId));
            PerformanceManager.reportEvent("380", "sendClickData", "[埋点]", "maidian", crashInfo);
        }
    }

    /** A click whose event params come as JSON (buildParams) and whose page params come as pairs. */
    public static void sendClick(Context context, String eventId, String eventParam, String pageId, TrackParam[] pageParam) {
        sendClick(context, eventId, eventParam, pageId, toJsonString(pageParam), null);
    }

    /** A click with the page's params as pairs and the click's own data as a JSON string. */
    public static void sendClickWithExtra(Context context, String pageId, TrackParam[] pageParam, String eventId, String jsonParam) {
        sendClick(context, eventId, null, pageId, toJsonString(pageParam), jsonParam);
    }

    /** The params as one JSON object (toJsonString). */
    public static String buildParams(TrackParam... params) {
        return toJsonString(params);
    }

    public static void sendExposure(Context context, String eventId, TrackParam[] eventParam) {
        // Without page data or tags, the map holds only identity entries.
        sendExposureData(context, eventId, toJsonString(eventParam), null, null, null, null);
    }

    public static void sendExposureWithPage(Context context, String eventId, TrackParam[] eventParam, String pageId, TrackParam[] pageParam) {
        sendExposureData(context, eventId, toJsonString(eventParam), pageId, toJsonString(pageParam), null, null);
    }

    /**
     * 曝光数据采集接口
     *
     * @param eventId      当前曝光事件id
     * @param eventParam   当前曝光事件中业务参数
     * @param pageId       当前页面id
     * @param pageParam    当前页面中业务参数
     * @param jsonParam    曝光数据中业务参数的json串
     * @param tagData      额外放入map的数据对，可选填
     */
    public static void sendExposureData(Context context,
                                        String eventId,
                                        String eventParam,
                                        String pageId,
                                        String pageParam,
                                        String jsonParam,
                                        TrackParam[] tagData
    ) {
        try {
            final ExposureInterfaceParam msg = new ExposureInterfaceParam();
            msg.eventId = eventId;
            // Unlike sendClick, a null eventParam is sent as null rather than an empty string.
            msg.eventParam = eventParam;
            msg.page_id = pageId;
            msg.page_name = pageId;
            msg.page_param = pageParam;
            msg.jsonParam = jsonParam;
            msg.map = buildParamMap(msg, tagData);
            JDMA.sendExposureData(context, msg);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> crashInfo = new HashMap<>();
            crashInfo.put("exception", String.valueOf(e));
            crashInfo.put("pageId", String.valueOf(pageId));
            crashInfo.put("eventId", String.valueOf(eventId));
            PerformanceManager.reportEvent("380", "sendExposureData", "[埋点]", "maidian", crashInfo);
        }
    }

    public static void sendPageView(Context context, String pageId) {
        // With a null page param, sendPageViewData falls back to the context's own page param if
        // the context is PerformanceAware.
        sendPageViewData(context, pageId, null);
    }

    public static void sendPageViewWithParams(Context context, String pageId, TrackParam[] pageParam) {
        sendPageViewData(context, pageId, toJsonString(pageParam));
    }

    public static void sendPageViewWithMap(Context context, String pageId, TrackParam[] pageParam, TrackParam[] tagData) {
        sendPageViewData(context, pageId, toJsonString(pageParam), tagData);
    }

    /**
     * 发送页面pv是调用jdma接口
     *
     * @param pageId    页面id，为空时取自实现PerformanceAware的context
     * @param pageParam 当前pv数据中业务参数，为空时取自实现PerformanceAware的context
     * @param tagData   额外放入map的数据对，可选填
     */
    public static void sendPageViewData(Context context, String pageId, String pageParam, TrackParam... tagData) {
        try {
            // These fallbacks apply only to null. An explicitly empty page id is not replaced, and
            // the check below then drops it.
            if (pageId == null && context instanceof PerformanceAware) {
                pageId = ((PerformanceAware) context).getPageID();
            }
            if (pageParam == null && context instanceof PerformanceAware) {
                pageParam = ((PerformanceAware) context).getPageParam();
            }
            // Without a page id nothing is sent and nothing is reported.
            if (!TextUtils.isEmpty(pageId)) {
                final PvInterfaceParam msg = new PvInterfaceParam();
                msg.page_id = pageId;
                msg.page_name = pageId;
                msg.page_param = pageParam;
                msg.map = buildParamMap(msg, tagData);
                JDMA.sendPvData(context, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> crashInfo = new HashMap<>();
            crashInfo.put("exception", String.valueOf(e));
            crashInfo.put("pageId", String.valueOf(pageId));
            crashInfo.put("eventId", "");
            PerformanceManager.reportEvent("380", "sendPvData", "[埋点]", "maidian", crashInfo);
        }
    }

    /**
     * Sends a page view for a PerformanceAware page, preferring its ready-made param string and
     * otherwise serializing getPageParamPairs. For example, an empty param with pairs
     * [of("k","v")] sends page_param {"k":"v"}. If the pairs are null too, page_param is null and
     * sendPageViewData may fall back to the context's getPageParam.
     */
    public static void sendTrackablePage(Context context, PerformanceAware performanceAware) {
        if (performanceAware == null) {
            return;
        }
        // An empty page id passes this check but is dropped later by sendPageViewData.
        if (performanceAware.getPageID() == null)  {
            return;
        }
        String param = performanceAware.getPageParam();
        if (!TextUtils.isEmpty(param)) {
            sendPageViewData(context, performanceAware.getPageID(), param);
        } else {
            sendPageViewWithParams(context, performanceAware.getPageID(), performanceAware.getPageParamPairs());
        }
    }

    /**
     * Returns the varargs array itself, so callers can write toParamArray(TrackParam.of(...), ...)
     * where a TrackParam[] is expected. Called with no arguments it returns an empty array, which
     * toJsonString turns into null.
     */
    public static TrackParam[] toParamArray(TrackParam... params) {
        return params;
    }

    /**
     * Serializes the pairs into one fastjson object and keeps the value types, so 3 stays a
     * number, unlike in buildParamMap. A null or empty array gives null, and an array whose
     * entries are all skipped gives {}. For example, [of("a",1), of("",2), null] gives {"a":1}.
     * Duplicate keys keep the last value, and any exception is printed and yields null.
     */
    public static String toJsonString(TrackParam[] params) {
        String jsonString = null;
        try {
            if (params != null && params.length > 0) {
                JSONObject jsonObject = new JSONObject();
                for (TrackParam param: params) {
                    if (param != null && !TextUtils.isEmpty(param.key) && param.value != null) {
                        jsonObject.put(param.key, param.value);
                    }
                }
                jsonString = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
