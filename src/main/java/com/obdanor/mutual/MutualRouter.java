/*
 * Public entry point for opening routes. The open* methods build a MutualReq and hand it to
 * MutualDispatcher.route. resolve and resolveWithParam turn a URL string into a request. An empty
 * URL only reports an event, and the not-found URL opens the not-found page when asked to. An
 * accepted host with a "jmrouter/module/api" path becomes a request from the path and query.
 * Otherwise a scheme-based fallback applies: an api query, a nested url=, or an allowed web
 * domain. The lookup flag becomes callbackEnabled, while open decides whether anything is
 * launched.
 */
package com.obdanor.mutual;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jm.performance.PerformanceManager;
import com.jm.performance.env.EnvHelper;
import com.obdanor.entity.DDParam;
import com.obdanor.web.helper.WebLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MutualRouter {

    /**
     * Compares ignoring case.
     */
    static boolean isNotFoundUrl(String url) {
        return NOT_FOUND_URL.equalsIgnoreCase(url);
    }

    /**
     * Opens the not-found page first, then reports the event. The detail is included only when it
     * is non-empty.
     */
    static void reportNotFound(Context context, String reason, String higherDetail) {
        WebLauncher.openWeb(context, NOT_FOUND_URL);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("reason", reason);
        if (!TextUtils.isEmpty(higherDetail)) {
            paramsMap.put("detail", higherDetail);
        }
        PerformanceManager.reportEvent("378",
                "open_not_found_page",
                MutualDispatcher.category,
                "Interconnection",
                paramsMap);
    }


    public static final String API_KEY = "api";

    public static final String PARAM_KEY = "param";

    public static final String NOT_FOUND_NAME = "NotFound";

    public static final String NOT_FOUND_URL = "https://router.example/JMRouter/NotFound";


    /**
     * @param builder  构建器
     * @param callback 回调
     */
    public static void dispatch(Context context, MutualReq builder, MutualRecord callback) {
        // A null request is ignored. The record may be null.
        if (builder == null) {
            return;
        }

        MutualDispatcher.route(context, builder, callback);

    }

    /**
     * Uses an empty param rather than null, with no caller, record or listener.
     */
    public static void open(Context context, String api) {
        openWithCallback(context, null, api, "", null, null);
    }

    public static void openWithParam(Context context, String api, String param) {
        openWithCallback(context, null, api, param, null, null);
    }

    public static void openWithDDParam(Context context, String api, String param, DDParam ddParam) {
        openWithDDParamAndOptions(context, api, param, ddParam, null);
    }

    /***
     * 从dd打开
     * @param context
     * @param api
     * @param param
     * @param recordOptions
     */
    public static void openWithDDParamAndOptions(Context context, String api, String param, DDParam ddParam, MutualRecord recordOptions) {
        // The dd variant alone sets a ddParam. It attaches no listener, and it does not go through
        // openWithCallback.
        MutualReq builder = MutualReq.newBuilder().setCaller(null).setApi(api).setParam(param).setDdParam(ddParam).build();
        dispatch(context, builder, recordOptions);
    }

    public static void openWithParams(Context context, String api, String param, MutualRecord recordOptions) {
        openWithCallback(context, null, api, param, recordOptions, null);
    }


    /**
     * Every open* variant except the dd ones funnels through here.
     */
    public static void openWithCallback(Context context, String caller, String api, String param, MutualRecord record, MutualCallback callback) {
        MutualReq builder = MutualReq.newBuilder().setApi(api).setCaller(caller).setParam(param).setListener(callback).build();
        dispatch(context, builder, record);
    }


    /**
     * Returns the recognised request even when open is false, so callers can inspect a URL without
     * launching it. Returns null for an empty URL, the not-found URL and unrecognised URLs.
     */
    public static MutualReq resolve(Context context, String url, boolean lookup, boolean open) {
        if (url == null || url.isEmpty()) {
            PerformanceManager.reportEvent("378",
                    "mutual_url_empty",
                    MutualDispatcher.category,
                    "Interconnection",
                    null);
            return null;
        }
        if (isNotFoundUrl(url)) {
            if (open) {
                reportNotFound(context, "url_is_not_found", url);
            }
            return null;
        }
        // The path form is tried before the query and scheme forms.
        MutualReq req = buildFromUri(context, url, lookup, null);
        if (req != null) {
            if (open) {
                dispatch(context, req, null);
            }
            return req;
        }
        return resolveByScheme(context, url, lookup, open, null, null);
    }

    public static MutualReq resolveWithParam(Context context, String url, boolean lookup, boolean open, DDParam ddParam) {
        if (url == null || url.isEmpty()) {
            PerformanceManager.reportEvent("378",
                    "mutual_url_empty",
                    MutualDispatcher.category,
                    "Interconnection",
                    null);
            return null;
        }
        if (isNotFoundUrl(url)) {
            if (open) {
                reportNotFound(context, "url_is_not_found", url);
            }
            return null;
        }
        MutualReq req = buildFromUri(context, url, lookup, null);
        if (req != null) {
            if (open) {
                if (ddParam != null) {
                    // The ddParam is attached only on the open path, so the request returned with
                    // open false carries none.
                    req.ddParam = ddParam;
                }
                dispatch(context, req, null);
            }
            return req;
        }
        return resolveByScheme(context, url, lookup, open, null, ddParam);
    }

    /**
     * For a URL on an accepted host with path "/jmrouter/Shop/detail?id=5&x=", the module is
     * "Shop", the api is "detail" and the param is {"id":"5"}. The empty x is dropped, and path
     * segments after the third are ignored. Without query parameters, no param is set. Hosts that
     * are not accepted, short paths and a first segment other than jmrouter (ignoring case) all
     * return null.
     */
    private static MutualReq buildFromUri(Context context, String url, boolean lookup, MutualRecord callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!MutualDispatcher.isAcceptedHost(host)) {
            return null;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.size() < 3) {
            return null;
        }
        String key = pathSegments.get(0);
        if (!"jmrouter".equalsIgnoreCase(key)) {
            return null;
        }
        MutualReq.MutualReqBuilder builder = MutualReq.newBuilder().setCallbackEnabled(lookup).setModuleName(pathSegments.get(1)).setApi(pathSegments.get(2));
        Set<String> names = uri.getQueryParameterNames();
        if (names != null && names.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            for (String name : names) {
                String item = uri.getQueryParameter(name);
                if (!TextUtils.isEmpty(item)) {
                    jsonObject.put(name, item);
                    //此处有大坑！！！由于MutualRecord是不可变的,所以一旦Build出来以后就不...能!更!改!!!于是下面只能Build多个出来...(╥╯﹏╰╥)
                    if (callback != null && "serviceCode".equalsIgnoreCase(name)) {
                        MutualRecord newRecord = MutualRecord.toBuilder(callback).setServiceCode(item).build();
                        if (newRecord != null) {
                            callback = newRecord;
                        }
                    }
                }
            }
            builder.setParam(jsonObject.toJSONString());
        }
        return builder.build();
    }

    /**
     * Returns null whenever no api is found, even when a web page was opened.
     */
    private static MutualReq resolveByScheme(Context context, String url, boolean lookup, boolean open, MutualCallback callback, DDParam ddParam) {
        Uri uri;
        try {
            uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String api = null, param = null;
            // For the jingmai scheme, the api and param come from the query. Without an api,
            // everything after the first "url=", found ignoring case, is resolved again through
            // resolveWithParam. That nested URL may itself recurse further.
            if (!TextUtils.isEmpty(scheme) && "jingmai".equalsIgnoreCase(scheme)) {
                api = uri.getQueryParameter(API_KEY);
                if (!TextUtils.isEmpty(api)) {
                    param = uri.getQueryParameter(PARAM_KEY);
                } else {
                    String data = url.toLowerCase();
                    if (data.contains("url=")) {
                        url = url.substring(data.indexOf("url=") + 4, data.length());
                        return resolveWithParam(context, url, lookup, open, ddParam);
                    }
                }
            }
            // An accepted host also reads the api and param from the query, overriding the jingmai
            // result when its own api is present.
            if (MutualDispatcher.isAcceptedHost(host)) {
                api = uri.getQueryParameter(API_KEY);
                if (!TextUtils.isEmpty(api)) {
                    param = uri.getQueryParameter(PARAM_KEY);
                }
            }

            MutualReq req;
            // The returned request carries lookup as callbackEnabled. The request dispatched below
            // does not carry it.
            if (!TextUtils.isEmpty(api)) {
                if (ddParam != null) {
                    req = MutualReq.newBuilder().setCallbackEnabled(lookup).setApi(api).setParam(param).setDdParam(ddParam).build();
                } else {
                    req = MutualReq.newBuilder().setCallbackEnabled(lookup).setApi(api).setParam(param).build();
                }

                if (open) {
                    // Opening rebuilds a request with ddParam and the listener rather than
                    // dispatching the returned one.
                    dispatch(context, MutualReq.newBuilder().setApi(api).setParam(param).setDdParam(ddParam).setListener(callback).build(), null);
                }
            } else {
                req = null;
                if (open) {
                    // An https URL on the allowed domain or one of its subdomains opens as a web
                    // page.
                    if ("https".equalsIgnoreCase(scheme) && !TextUtils.isEmpty(host) && isUnderDomain(host, "mall.example")) {
                        WebLauncher.openWeb(context, url);
                    } else {
                        //环境状态为2时也允许http协议及测试域名
                        boolean isCiMachine = EnvHelper.getPrepareState(context) == 2;
                        if (isCiMachine) {
                            boolean httpScheme = "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
                            boolean isJdHost = !TextUtils.isEmpty(host) && (isUnderDomain(host, "mall.example") || isUnderDomain(host, "malltest.example"));
                            if (httpScheme && isJdHost) {
                                WebLauncher.openWeb(context, url);
                                return req;
                            }
                        }
                        // Any other URL opens the not-found page and reports the "url_not_jd"
                        // reason with the URL as detail.
                        reportNotFound(context, "url_not_jd", url);
                    }
                }
            }
            return req;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The host "Shop.Mall.example" matches "mall.example" after lowercasing, while
     * "othermall.example" does not, because a dot must come before the domain. The domain argument
     * is not lowercased, so callers pass it in lowercase.
     */
    private static boolean isUnderDomain(String host, String domain) {
        String h = host.toLowerCase();
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * A null url is ignored, while an empty one is passed on to requestScan.
     */
    public static void openUrlWithCallback(Context context, String url, MutualCallback callback) {
        if (url == null) {
            return;
        }
        MutualDispatcher.requestScan(context, url, callback);
    }


}
