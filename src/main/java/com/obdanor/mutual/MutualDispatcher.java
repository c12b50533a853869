/*
 * Routes cross-module requests. Each request is first matched against the local registry and run
 * by a processor, a router page or a router service call. Only a callback-enabled request that
 * matches nothing locally goes to the server, and the response code then picks a URI route, a
 * plugin default or a plain URL. Scan codes enter through requestScan, which gets the real api and
 * params from the scan repository before routing. Most paths report back through the request's
 * weakly held listener and record failed or unmatched cases as performance events.
 */
package com.obdanor.mutual;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jm.performance.JmConfig;
import com.jm.performance.PerformanceManager;
import com.obdanor.model.JMScanResponse;
import com.obdanor.mutual.model.MutualLinkReq;
import com.obdanor.mutual.model.MutualLinkResponse;
import com.obdanor.mutual.repository.MutualLinkRepository;
import com.obdanor.repository.JMScanRepository;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.route.JmUriRoute;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CoroutineManager;
import env.EnvSwitchHelper;
import letter.callback.DefaultLetterCallback;
import logging.Logger2;
import app.router.MethodInvoker;
import app.router.RouteBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * 互通基础库内部的请求路由
 */
class MutualDispatcher {
    /**
     * Category tag passed with every performance event reported from this class.
     */
    static String category = "互通";

    /**
     * Hosts are compared case-insensitively, first against three fixed hosts and then against the
     * "acceptHosts" array in the "mutual" config. For example, "WEB.example" matches the second
     * fixed host. An empty or null host is rejected, and so is a host with no fixed match when the
     * config array is null.
     */
    static boolean isAcceptedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if ("app.example".equalsIgnoreCase(host)
                || "web.example".equalsIgnoreCase(host)
                || "links.example".equalsIgnoreCase(host)) {
            return true;
        }
        String[] hosts = JmConfig.INSTANCE.getStringArray("mutual", "acceptHosts");
        if (hosts != null) {
            for (String h : hosts) {
                if (host.equalsIgnoreCase(h)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the scan lookup in a coroutine with an empty pin and the scanned code, then passes the
     * ApiResponse to onScanResult with the same context and callback.
     */
    @SuppressLint("CheckResult")
    static void requestScan(Context context, String code, MutualCallback callback) {
        new CoroutineManager().<String, String, ApiResponse>executeWithParams2("",
                code,
                (s, s2, cc) -> scanInRepository(s, s2, cc),
                apiResponse -> onScanResult(context, callback, apiResponse),
                true);
    }

    private static Object scanInRepository(String pin, String code, Continuation continuation) {
        return new JMScanRepository().mutualLinkJMScan(pin, code, continuation);
    }

    /**
     * Only a non-null, successful response with data is routed, and that data is cast to
     * JMScanResponse. The rebuilt request takes its api and params from the server, holds the
     * callback weakly and is routed with no record. Any other response reports failure to the
     * callback with a null request and a null message.
     */
    private static void onScanResult(Context context, MutualCallback callback, ApiResponse response) {
        if (response != null
                && response.success()
                && response.getData() != null) {
            JMScanResponse data = (JMScanResponse) response.getData();
            MutualReq realReq = MutualReq.newBuilder()
                    .setApi(data.getApi())
                    .setParam(data.getParams())
                    .setListener(callback)
                    .build();

            route(context, realReq, null);
        } else {
            if (callback != null) {
                callback.onComplete(null, false, null);
            }
        }
    }

    /**
     * routeLocal runs first with reporting on and no response. It returns false only for a
     * callback-enabled request that matches no registered page, and only then is the server asked.
     * MutualHelper.handle runs only on the local path; on the server path the record is carried on
     * to dispatchResponse.
     */
    static void route(Context context, MutualReq req, MutualRecord record) {
        if (EnvSwitchHelper.isDebug()) {
            Logger2.logDebug("MutualInner==>request Context = " + context + " MutualReq = " + req);
            Logger2.logDebug("MutualInner==>request MutualRecord = " + record);
        }
        // 本地能处理的直接处理，否则请求服务端
        if (routeLocal(context, req, null, record, true)) {
            MutualHelper.handle(context, record);
        } else {
            requestMutualLink(context, req, record);
        }
        // Runs after either branch. A true "closePage" in the param JSON finishes the calling
        // Activity; a missing key, an unparsable param or a non-Activity context leaves it open.
        if (req.getBooleanParam("closePage") && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    static void reportResult(MutualReq req, boolean success, String msg) {
        notifyListener(req, success, msg);
    }

    /**
     * Empty param and caller are sent as null, and the waiter pin is sent only when hasWaiterPin
     * holds. On failure the error text goes to the listener. On success a MutualLinkResponse is
     * converted and dispatched, while null or any other data reports a format error.
     */
    @SuppressLint("CheckResult")
    private static void requestMutualLink(Context context, MutualReq req, MutualRecord record) {
        String api = req.api;
        String param = TextUtils.isEmpty(req.param) ? null : req.param;
        String caller = TextUtils.isEmpty(req.caller) ? null : req.caller;
        String pin = req.hasWaiterPin() ? req.ddParam.getWaiterPin() : null;
        MutualLinkReq mReq = new MutualLinkReq(api, "callback", param, caller, pin);
        MutualLinkRepository repository = new MutualLinkRepository();
        repository.getMutualLinkInfoWithCallback(mReq, new MutualLinkRepository.Callback2() {
            @Override
            public void onFailure(@NotNull String error) {
                Logger2.logWarn("MutualInner==>getMutualLinkInfo error = " + error);
                reportResult(req, false, error);
            }

            @Override
            public void onSuccess(@Nullable Object data) {
                if (data instanceof MutualLinkResponse) {
                    MutualLinkResponse mutualLinkResponse = (MutualLinkResponse) data;
                    final MutualResp resp = MutualHelper.toMutualResp(req, mutualLinkResponse);
                    dispatchResponse(context, req, resp, record);
                    return;
                }
                reportResult(req, false, "数据格式错误");
            }
        });
    }

    /**
     * Returns true when the request was dealt with here, even if that meant reporting a failure.
     * Since a found node always counts as handled, false is possible only for a callback-enabled
     * request with a real api and no registered page. resp and record are passed to processors
     * unchanged.
     */
    private static boolean routeLocal(Context context, MutualReq req, MutualResp resp, MutualRecord record, boolean report) {
        // true - the request was handled correctly, false - unhandled
        boolean result = false;
        final String api = req.getApi();
        // An empty api and the "NotFound" marker are both handled after a failure notice. The
        // marker goes to the not-found report, while an empty api is recorded as an
        // invalid_api_error event.
        if (TextUtils.isEmpty(api) || "NotFound".equals(api)) {
            final String errorMsg = "api not found";
            notifyListener(req, false, errorMsg);
            result = true;
            if ("NotFound".equals(api)) {
                MutualRouter.reportNotFound(context, "api_not_found", api);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("api", api);
                PerformanceManager.reportEvent("378", "invalid_api_error", category, "Interconnection", map);
            }
        } else {
            // A processor node counts as jumped once process returns, and TYPE_ROUTER navigates to
            // the visit path. TYPE_ROUTER_FUNCTION, and any other type value, invokes a router
            // service. A failed jump is reported, but the node still counts as handled and is
            // never sent to the server.
            MutualLinkNode node = MutualRegistry.findPage(api, req.getModuleName(), report);
            if (node != null) {
                boolean jumped;
                if (node.getType() == MutualLinkNode.TYPE_PROCESSOR) {
                    MutualProcessor processor = node.getHandler();
                    processor.process(context, req, resp, record);
                    jumped = true;
                } else if (node.getType() == MutualLinkNode.TYPE_ROUTER) {
                    jumped = navigateByRouter(context, req, node.getVisitPath(), report);
                } else {
                    jumped = invokeRouterFunction(context, req, node.getVisitPath(), report);
                }
                if (jumped) {
                    notifyListener(req, true, null);
                } else {
                    // 没有可替代的页面，调用失败
                    final String errorMsg = "jump failure with " + req;
                    notifyListener(req, false, errorMsg);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("api", api);
                    map.put("moduleName", req.getModuleName());
                    map.put("node", node.toString());
                    PerformanceManager.reportEvent("378", "local_jump_fail", category, "Interconnection", map);
                }
                result = true;
            } else if (!req.callbackEnabled
                    && !TextUtils.isEmpty(req.getModuleName())) {
                // Group fallback applies only to non-callback calls that carry a module name, and
                // only when that group exists and has a processor.
                MutualNode module = MutualRegistry.findGroup(req.getModuleName());
                if (module != null && module.getHandler() != null) {
                    MutualProcessor processor = module.getHandler();
                    processor.process(context, req, resp, record);
                    notifyListener(req, true, null);
                    result = true;
                }
            }
        }
        // Last resort for a non-callback request that nothing above handled: it opens the web
        // not-found page and logs the request details, but notifies no listener. Because this
        // branch sets result, a request with callbacks disabled never makes routeLocal return
        // false.
        if (!result && !req.callbackEnabled) {
            final String urlNotFound = "https://web.example/router/NotFound";
            WebLauncher.openWeb(context, urlNotFound);
            HashMap<String, String> map = new HashMap<>();
            map.put("module", api);
            map.put("apiParam", req.param);
            map.put("identification", record != null ? record.identification : null);
            if (req.getDdParam() != null) {
                map.put("ddParams", req.getDdParam().toString());
            }
            PerformanceManager.reportEvent("378", "inter_local_module_notDefined", category, "Interconnection", map);
            result = true;
        }
        return result;
    }

    /**
     * A missing listener, or one already collected, is skipped without any signal.
     */
    private static void notifyListener(MutualReq req, boolean result, String errorMsg) {
        WeakReference<MutualCallback> listener = req.listener;
        if (listener != null && listener.get() != null) {
            listener.get().onComplete(req, result, errorMsg);
        }
    }

    static void dispatchResponse(Context context, MutualReq req, MutualResp resp, MutualRecord record) {
        // 网络返回结果，服务端指定规则进行处理
        handleResponse(context, req, resp, record);
    }

    /**
     * Code 1 routes the response URI, and code 3 retries locally under the "pluginDefaultUse" api
     * with reporting off. Any other code opens the routing URL, or records an event when that URL
     * is empty. Whichever branch ran, the listener is then told of success.
     */
    private static void handleResponse(Context context, MutualReq req, MutualResp resp, MutualRecord record) {
        int code = resp.getCode();
        switch (code) {
            case 1:
                handleUriResponse(context, req, resp, record);
                break;
            case 3:
                // routeLocal also notifies the listener copied into nReq, so on this branch the
                // listener is called there and again at the end of handleResponse.
                MutualReq nReq = MutualReq.toBuilder(req).setApi("pluginDefaultUse").build();
                routeLocal(context, nReq, resp, record, false);
                MutualHelper.handleWithResp(context, record, resp);
                break;
            default:
                String url = resp.getRouting();
                if (!TextUtils.isEmpty(url)) {
                    if (MutualRouter.isNotFoundUrl(url)) {
                        MutualRouter.reportNotFound(context, "server_url_is_not_found", url);
                    } else {
                        MutualHelper.openUrl(context, url);
                    }
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("api", req.api);
                    map.put("code", code + "");
                    PerformanceManager.reportEvent("378", "unknown_server_code_url_empty", category, "Interconnection", map);
                }
                MutualHelper.handleWithResp(context, record, resp);
                break;
        }
        notifyListener(req, true, null);
    }

    private static void handleUriResponse(Context context, MutualReq req, MutualResp resp, MutualRecord record) {
        final String uriString = resp.getRouting();
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        Uri uri = Uri.parse(uriString);
        final List<String> paths = uri.getPathSegments();
        boolean isCollectionNotEmpty = CollectionUtils2.isCollectionNotEmpty(paths);
        MutualReq nReq = null;
        MutualProcessor processor = null;
        if (!isCollectionNotEmpty || paths.size() < 2) {
            // za://hello/a?aa=bb&cc=dd
            // 不合法
        } else {
            if (paths.size() == 2) {
                // za://hello/a/b?aa=bb&cc=dd
                final String name3 = paths.get(1);
                MutualNode group = MutualRegistry.findGroup(name3);
                if (group != null) {
                    processor = group.getHandler();
                }
                MutualReq.MutualReqBuilder builder = MutualReq.toBuilder(req)
                        .setCallbackEnabled(false)
                        .setModuleName(name3)
                        .setApi("");
                Set<String> paramSet = uri.getQueryParameterNames();
                // Non-empty query values go into a JSON param. For example,
                // ?aa=bb&cc=&serviceCode=S1 gives {"aa":"bb","serviceCode":"S1"}. When a record
                // exists, a copy with serviceCode S1 replaces the local record for every later
                // step.
                if (paramSet != null && paramSet.size() > 0) {
                    JSONObject object = new JSONObject();
                    for (String s : paramSet) {
                        String value = uri.getQueryParameter(s);
                        if (!TextUtils.isEmpty(value)) {
                            object.put(s, value);
                            // 解析serviceCode
                            if (record != null && "serviceCode".equalsIgnoreCase(s)) {
                                MutualRecord nextRecord = MutualRecord.toBuilder(record)
                                        .setServiceCode(value)
                                        .build();
                                if (nextRecord != null) {
                                    record = nextRecord;
                                }
                            }
                        }
                    }
                    builder.setParam(object.toJSONString());
                }
                nReq = builder.build();
            } else if (paths.size() == 3) {
                // za://hello/a/b/c
                Uri.Builder finalUriBuilder = Uri.parse(resp.getRouting()).buildUpon();
                // The waiter and customer pins are appended as pin and userPin only when the
                // request has a waiter pin.
                if (req.hasWaiterPin()) {
                    finalUriBuilder.appendQueryParameter("pin", req.getDdParam().getWaiterPin())
                            .appendQueryParameter("userPin", req.getDdParam().getCustomerPin());
                }
                String nUrl = finalUriBuilder.toString();
                MutualReq mr = MutualRouter.resolve(context, nUrl, false, false);
                if (mr != null) {
                    nReq = MutualReq.toBuilder(req)
                            .setApi(mr.getApi())
                            .setParam(mr.getParam())
                            .setModuleName(mr.getModuleName())
                            .build();
                }
            }
        }

        boolean unknown = true;
        if (processor != null) {
            unknown = false;
            processor.process(context, nReq, resp, record);
        }
        // Without a group processor, the request is rebuilt from the original req, keeping its
        // listener and module name but taking nReq's api and param, with callbacks off. Because
        // routeLocal always returns true with callbacks off, the raw URL is opened only when nReq
        // is null.
        if (unknown && nReq != null) {
            MutualReq.MutualReqBuilder rb = MutualReq.toBuilder(req);
            rb.setApi(nReq.api)
                    .setParam(nReq.param)
                    .setCallbackEnabled(false);
            unknown = !routeLocal(context, rb.build(), resp, record, false);
        }
        if (unknown) {
            MutualHelper.openUrl(context, resp.getRouting());
        }
        MutualHelper.handleWithResp(context, record, resp);
    }

    /**
     * Builds a router URI with pagePath as its path and each top-level param key as a string query
     * value, so {"id":7} on /shop gives /shop?id=7. An unparsable param is logged and the page
     * opens without a query. success is read right after navigate() returns, so it is true only if
     * onComplete ran during that call.
     */
    private static boolean navigateByRouter(Context context, MutualReq req, String pagePath, boolean report) {
        // 回调中记录跳转结果
        final boolean[] success = {false};
        final String paramSrc = req.getParam();
        Uri.Builder builder = JmUriRoute.baseUriBuilder().path(pagePath);
        if (!TextUtils.isEmpty(paramSrc)) {
            try {
                JSONObject object = JSON.parseObject(paramSrc);
                if (object != null) {
                    final Set<Map.Entry<String, Object>> entrySet = object.entrySet();
                    if (!entrySet.isEmpty()) {
                        for (Map.Entry<String, Object> entry : entrySet) {
                            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                }
            } catch (Exception ignored) {
                Logger2.logDebug("MutualInner==>visitViaJdRouter param illegal");
                ignored.printStackTrace();
            }
        }
        MutualHelper.applyOptions(Router.buildPostcard(context, builder.toString()), req)
                .withNavigationCallback(new DefaultLetterCallback<RouteBuilder>() {
            @Override
            public void onComplete(RouteBuilder p) {
                super.onComplete(p);
                success[0] = true;
            }

            @Override
            public void onError(RouteBuilder p, @NotNull Exception error) {
                super.onError(p, error);
                success[0] = false;
            }

            @Override
            public void onLost(RouteBuilder p) {
                super.onLost(p);
                success[0] = false;
            }
        }).navigate();
        return success[0];
    }

    /**
     * Invokes the router service at pagePath with the request's api. The context is the first
     * argument, followed by the param JSON's values in entry-set order with the keys dropped; for
     * example, {"a":1,"b":"x"} gives [context, 1, "x"] when iterated in that order. An unparsable
     * param leaves only the context. Only callbacks that run inside invokeForResult affect the
     * result.
     */
    private static boolean invokeRouterFunction(Context context, MutualReq req, String pagePath, boolean report) {
        // 回调中记录调用结果
        final boolean[] success = {false};
        final String paramSrc = req.getParam();
        Object[] params = new Object[1];
        // need context
        params[0] = context;
        if (!TextUtils.isEmpty(paramSrc)) {
            try {
                JSONObject object = JSON.parseObject(paramSrc);
                if (object != null) {
                    final Set<Map.Entry<String, Object>> entrySet = object.entrySet();
                    if (!entrySet.isEmpty()) {
                        // The array grows by one slot per entry, and the context copied into slot
                        // 0 stays first.
                        Object[] objects = new Object[params.length + entrySet.size()];
                        System.arraycopy(params, 0, objects, 0, params.length);
                        params = objects;
                        int index = 1;
                        for (Map.Entry<String, Object> entry : entrySet) {
                            params[index++] = entry.getValue();
                        }
                    }
                }
            } catch (Exception ignored) {
                Logger2.logDebug("MutualInner==>visitViaJdRouter param illegal");
                ignored.printStackTrace();
            }
        }
        Router.buildServiceRequest(pagePath, req.getApi())
                .withParams(params)
                .withCallback(new DefaultLetterCallback<MethodInvoker>() {
            @Override
            public void onComplete(MethodInvoker p) {
                super.onComplete(p);
                success[0] = true;
            }

            @Override
            public void onError(MethodInvoker p, @NotNull Exception error) {
                super.onError(p, error);
                success[0] = false;
            }
        }).invokeForResult();
        return success[0];
    }

}
