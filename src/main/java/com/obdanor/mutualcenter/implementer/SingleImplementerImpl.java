/*
 * Dispatches one mutual-protocol request by its type. Type 1 rewrites the routing URI into a
 * native page route, and type 3 starts a service through the plugin engine. Any other type goes to
 * the not-found handler. For native routes, jump navigates through the router, and when the router
 * reports the route lost it asks PageFinder before falling back to not-found. A null param or an
 * empty routing string ends the call with no action.
 */
package com.obdanor.mutualcenter.implementer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.push.PageFinder;
import com.jd.push.PluginEngine;
import com.jd.push.StringUtils2;
import com.jd.push.LogUtil;
import com.jd.push.UriBuilders;
import com.weltetia.amon.router.JDRouter;
import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.exception.NotFindMutualProtocol;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SingleImplementerImpl implements SingleImplementer {

    @Override
    public void handler(Context context, MutualParam param, StatInfo info) {
        if (param == null) {
            return;
        }

        LogUtil.d("mutualcenter", "SingleImplementerImpl adapter " + param.routing());

        if (StringUtils2.isEmpty(param.routing())) {
            return;
        }
        Uri uri = Uri.parse(param.routing());
        switch (param.type()) {
            case 1:
                nativeProtocolAdapter(context, uri);
                break;
            case 3:
                openProtocolAdapter(context, param, uri, info);
                break;
            default:
                NotFindMutualProtocol.handler(context, param.routing());
        }
    }

    private void nativeProtocolAdapter(Context context, Uri uri) {
        String routingPath = uri.getPath();
        // Stays empty when the URI has no path, so the route becomes just a slash followed by the
        // api value.
        String path = "";
        if (!StringUtils2.isEmpty(routingPath)) {
            // Removes every occurrence of /JMRouter: path /JMRouter/order becomes /order, and with
            // api=detail the final path is /order/detail.
            path = routingPath.replace("/JMRouter", "");
        }
        String api = uri.getQueryParameter("api");
        String apiParam = uri.getQueryParameter("apiParam");
        path += "/" + api;
        Uri.Builder builder = UriBuilders.create();
        builder.path(path);
        if (!TextUtils.isEmpty(apiParam)) {
            try {
                // apiParam must be a JSON object; each top-level key becomes a query parameter
                // with its value read as a string, so {"id":5} adds id=5.
                JSONObject jsonObject = JSONObject.parseObject(apiParam);
                if (jsonObject != null) {
                    Set<Map.Entry<String, Object>> set = jsonObject.entrySet();
                    if (!set.isEmpty()) {
                        Iterator<Map.Entry<String, Object>> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, Object> next = iterator.next();
                            builder.appendQueryParameter(next.getKey(), jsonObject.getString(next.getKey()));
                        }
                    }
                }
            } catch (Exception e) {
                // On a parse failure the jump still happens, carrying whatever parameters were
                // appended before the failure.
                LogUtil.e("mutualcenter", "SingleImplementerImpl 参数转换失败 " + e.getMessage());
                e.printStackTrace();
            }
        }
        jump(context, builder.build());
    }

    private void openProtocolAdapter(Context context, MutualParam param, Uri uri, StatInfo info) {
        // Only serviceCode is read from the URI; the whole param object and stat info go on to the
        // engine.
        String serviceCode = uri.getQueryParameter("serviceCode");
        JDRouter.getService(PluginEngine.class, "/JmWorkbenchModule/PluginEngine").startByMutualProtocol(context, serviceCode, param, info);
    }

    private void jump(Context context, Uri uri) {
        LogUtil.d("mutualcenter", "SingleImplementerImpl jump " + uri);

        JDRouter.build(context, uri.toString())
                .setLostCallback(lost -> {
                    LogUtil.d("mutualcenter", "SingleImplementerImpl JDRouter lost " + uri);
                    // Runs only when the router finds no route; if PageFinder also fails, the
                    // not-found handler receives the URI text.
                    boolean find = PageFinder.get().find(context, uri);
                    if (!find) {
                        LogUtil.d("mutualcenter", "SingleImplementerImpl unfind page" + uri);
                        NotFindMutualProtocol.handler(context, uri.toString());
                    }
                })
                .navigate();
    }
}
