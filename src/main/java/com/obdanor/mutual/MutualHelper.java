/*
 * Static helpers for the routing code: turning a link lookup into a MutualResp, applying a
 * request's flags, request code and extras to a RouteBuilder or an Intent and launching it,
 * loosely converting values, and reporting a handled record. Reporting runs two independent steps.
 * First, when the record enables it and carries a click id, a click event is sent with click and
 * page data. Then, when a service code is present, a plugin-startup report is sent under a
 * resolved source name.
 */
package com.obdanor.mutual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jm.performance.PerformanceAware;
import com.jm.performance.buried.VmpReporter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.model.MutualLinkResponse;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.router.RouteBuilder;

public class MutualHelper {

    /**
     * Appends serviceCode and/or identification as track params after the given ones. When both
     * are empty, sources is returned as is, even if null. Otherwise a new array is built: with 3
     * sources and both values set, the result has length 5, with serviceCode at index 3 and
     * identification at index 4. With null sources and only identification, the result is a
     * one-element array.
     */
    private static TrackParam[] buildExtraParams(String serviceCode, String identification, TrackParam[] sources) {
        boolean un_service_code = TextUtils.isEmpty(serviceCode);
        boolean un_identification = TextUtils.isEmpty(identification);
        if (un_service_code && un_identification) { //走原逻辑
            return sources;
        }


        // Counts the non-empty values. Both-empty has already returned, so this is 1 or 2.
        int sourceSize = un_service_code || un_identification ? 1 : 2;

        TrackParam[] tmp;
        if (sources == null) {
            tmp = new TrackParam[sourceSize];
        } else {
            // copyOf leaves the caller's array untouched and pads the new tail slots with null,
            // which are filled below.
            tmp = Arrays.copyOf(sources, sources.length + sourceSize);
        }
        int len = tmp.length;
        if (sourceSize == 1) {
            if (!un_service_code) {
                tmp[len - 1] = TrackParam.of("serviceCode", serviceCode);
            } else {
                tmp[len - 1] = TrackParam.of("identification", identification);
            }

        } else {
            tmp[len - 2] = TrackParam.of("serviceCode", serviceCode);
            tmp[len - 1] = TrackParam.of("identification", identification);
        }
        return tmp;
    }

    /**
     * Copies code, type, routing, category and developer info from the lookup result. Both
     * arguments are dereferenced, so neither may be null.
     */
    static MutualResp toMutualResp(MutualReq req, MutualLinkResponse linkResp) {
        MutualResp mutualResp = new MutualResp();
        mutualResp.setUrl(req.getApi());
        mutualResp.setApi(req.getParam());
        mutualResp.setCode(linkResp.getCode());
        mutualResp.setType(linkResp.getType());
        mutualResp.setRouting(linkResp.getRouting());
        mutualResp.setCategoryId(linkResp.getCategoryId());
        mutualResp.setCategoryName(linkResp.getCategoryName());
        mutualResp.setDeveloperInfos(linkResp.getDeveloperInfos());
        return mutualResp;
    }


    /**
     * -1 marks flags and requestCode as unset, and null extras are skipped. A null request or
     * builder returns the builder unchanged, which may be null.
     */
    public static RouteBuilder applyOptions(RouteBuilder routeBuilder, MutualReq req) {
        if (req == null || routeBuilder == null) {
            return routeBuilder;
        }
        int flags = req.flags;
        if (flags != -1) {
            routeBuilder.withFlags(flags);
        }
        int requestCode = req.requestCode;
        if (requestCode != -1) {
            routeBuilder.withRequestCode(requestCode);
        }
        Bundle extras = req.extras;
        if (extras != null) {
            routeBuilder.putExtras(extras);
        }
        return routeBuilder;
    }

    /**
     * Flags and extras go onto the intent before the launch. A request code leads to
     * startActivityForResult only when the context is an Activity. A null request or intent does
     * nothing, and a null context fails at the launch.
     */
    public static void startWithOptions(Context context, Intent intent, MutualReq req) {
        if (req == null || intent == null) {
            return;
        }
        int flags = req.flags;
        if (flags != -1) {
            intent.addFlags(flags);
        }
        Bundle extras = req.extras;
        if (extras != null) {
            intent.putExtras(extras);
        }
        int requestCode = req.requestCode;
        if (requestCode != -1) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot take a result, so the request code is dropped.
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from outside
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // The same new-task rule applies to a plain launch from a non-Activity context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }


    /**
     * Handles only the String, boolean, int and long targets, and only the primitive class
     * objects: Boolean.class or Integer.class fall through to null. String targets accept anything
     * via String.valueOf, so null becomes "null". A boolean from a String is true only for "true"
     * in any case. A Long to int keeps the low 32 bits, so 4294967297L gives 1. Unparsable strings
     * throw NumberFormatException. Other source types return null.
     */
    static <T> T castTo(Object src, Class<T> cls) {
        if (cls == String.class) {
            if (src instanceof String) {
                return (T) src;
            } else {
                return (T) String.valueOf(src);
            }
        }
        if (cls == boolean.class) {
            if (src instanceof Boolean) {
                return (T) src;
            } else if (src instanceof String) {
                return (T) Boolean.valueOf((String) src);
            }
        }
        if (cls == int.class) {
            if (src instanceof Integer) {
                return (T) src;
            } else if (src instanceof Long) {
                return (T) Integer.valueOf(((Long) src).intValue());
            } else if (src instanceof String) {
                return (T) Integer.valueOf((String) src);
            }
        }
        if (cls == long.class) {
            if (src instanceof Long) {
                return (T) src;
            } else if (src instanceof Integer) {
                return (T) Long.valueOf(((Integer) src).longValue());
            } else if (src instanceof String) {
                return (T) Long.valueOf((String) src);
            }
        }
        return null;
    }

    /**
     * Wraps the url as {"url": url} and routes it as the param of the "openUrl" api.
     */
    public static void openUrl(Context context, String url) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        MutualRouter.openWithParam(context, "openUrl", jsonObject.toJSONString());
    }

    /**
     * Priority order: identification, then record.clickId, then record.pageId, then the default
     * constant.
     */
    private static String resolveSourceName(String identification, MutualRecord record) {
        if (!TextUtils.isEmpty(identification)) {
            return identification;
        }
        String source = "JmAndroid"; //默认值
        if (record == null) {
            return source;
        }

        if (!TextUtils.isEmpty(record.clickId)) {
            return record.clickId;
        } else if (!TextUtils.isEmpty(record.pageId)) {
            return record.pageId;
        }
        return source;
    }

    /**
     * The null resp means a PageParamBuilder on the record receives null.
     */
    static void handle(Context context, MutualRecord record) {
        handleWithResp(context, record, null);
    }

    /**
     * A null record does nothing. The plugin-startup report does not depend on whether the click
     * event was sent.
     */
    static void handleWithResp(Context context, MutualRecord record, MutualResp resp) {
        if (record == null) {
            return;
        }
        String serviceCode = record.serviceCode;
        String identification = record.identification;

        if (record.zwxEnabled && !TextUtils.isEmpty(record.clickId)) {
            String clickId = record.clickId;
            //兼容处理: 判断旧的common上报渠道是否有pageId字段,如果没有则取新的一唯兔上报渠道(即引用上报渠道)
            String pageId = record.pageId;
            String clickParam;
            // Both references are weak, so their targets may already be collected. The fallback
            // uses the record's static params plus serviceCode and identification.
            WeakReference<PageParamBuilder> refParamBuilder = record.refClickParamGenerator;
            if (refParamBuilder != null && refParamBuilder.get() != null) {
                clickParam = refParamBuilder.get().buildPageParam(resp);
            } else {
                clickParam = JdmaTracker.toJsonString(buildExtraParams(serviceCode, identification, record.clickParams));
            }

            // The page object supplies a page id only when the record has none.
            if (TextUtils.isEmpty(pageId)) {
                WeakReference<PerformanceAware> refPerformance = record.refPageInterface;
                if (refPerformance != null && refPerformance.get() != null) {
                    pageId = record.refPageInterface.get().getPageID();
                }
            }
            String pageParam;
            // The page object's own param replaces record.pageParams entirely. The extra
            // serviceCode and identification entries are added only in the fallback.
            WeakReference<PerformanceAware> refPerformance = record.refPageInterface;
            if (refPerformance != null && refPerformance.get() != null) {
                pageParam = record.refPageInterface.get().getPageParam();
            } else {
                pageParam = JdmaTracker.toJsonString((buildExtraParams(serviceCode, identification, record.pageParams)));
            }
            JdmaTracker.sendClick(context, clickId, clickParam, pageId, pageParam, record.extraInfo);
        }

        if (TextUtils.isEmpty(serviceCode)) {
            return;
        }

        // Reached only with a non-empty serviceCode, whatever happened in the click step.
        VmpReporter.reportPluginStartup(context, serviceCode, resolveSourceName(identification, record));

    }


}
