/*
 * Maps router URI paths to actions: opening a URL, opening a URL tied to a plugin or the IM web
 * page, opening a plugin, or starting a service through the plugin engine. The constructor
 * registers each handler with one UriRouter, and match returns the router's result. Each handler
 * works from the URI's query parameters alone and ignores the context and params the router passes
 * in.
 */
package com.obdanor.mutualcenter.implementer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.push.PluginEngine;
import com.jd.push.PluginRouter;
import com.jd.push.JmOpenHelper;
import com.jd.push.RouteMatcher;
import com.jd.push.StringUtils2;
import com.jd.push.LogUtil;
import com.jd.push.UriRouter;
import com.weltetia.amon.router.JDRouter;
import com.meltatix.application.JmApp;

public class MutualRouteMatcher implements RouteMatcher {

    private UriRouter route = new UriRouter();

    public MutualRouteMatcher() {
        route.add("/webview/openUrl", (context1, uri, params1) -> openUrl(uri));
        route.add("/webview/openJmOsApi", (context1, uri, params1) -> openJmOsApi(uri));
        route.add("/plugins/openPlugin", (context1, uri, params1) -> openPlugin(uri));
        route.add("/plugins", (context1, uri, params1) -> openCategoryProtocol(uri));
    }

    @Override
    public boolean match(Context context, Uri uri) {
        return route.match(context, uri) || route.match(context, uri);
    }

    private void openCategoryProtocol(Uri uri) {
        String api = uri.getQueryParameter("api");
        String serviceCode = uri.getQueryParameter("serviceCode");
        String apiParam = uri.getQueryParameter("apiParam");
        String apiCallback = uri.getQueryParameter("apiCallback");
        LogUtil.d("mutualcenter", "api=" + api + "|serviceCode=" + serviceCode + "|apiParam=" + apiParam + "|apiCallback=" + apiCallback);
        // No context is passed here; the four query values go to the plugin engine as read, and
        // getQueryParameter gives null for any that are absent.
        JDRouter.getService(PluginEngine.class, "/JmWorkbenchModule/PluginEngine").startByMutualProtocol(
                serviceCode, api, apiParam, apiCallback, null
        );
    }

    private void openUrl(Uri uri) {
        String url = uri.getQueryParameter("url");
        // An empty or missing url is ignored, and the application context opens it, not the
        // router's context.
        if (!StringUtils2.isEmpty(url)) {
            JmOpenHelper.openUrl(JmApp.getAppContext(), url);
        }
    }

    private void openPlugin(Uri uri) {
        PluginRouter.open(uri);
    }

    private void openJmOsApi(Uri uri) {
        String url = uri.getQueryParameter("url");
        String pluginId = uri.getQueryParameter("serviceCode");
        String customerPin = uri.getQueryParameter("customerPin");

        String im = uri.getQueryParameter("Im");

        // The IM branch runs only when the Im parameter equals the literal text Im, and it returns
        // before the plugin or plain url paths.
        if (!TextUtils.isEmpty(im) && "Im".equals(im)) {
            // The IM web activity receives the plugin code, customer pin and url under these extra
            // keys, each possibly null.
            Bundle payload = new Bundle();
            payload.putString("pluginCode", pluginId);
            payload.putString("customerPin", customerPin);
            payload.putString("webopenurl", url);
            JDRouter.build(JmApp.getAppContext(), "/JmWorkbenchModule/ImPluginWebActivity").putExtras(payload).navigate();
            return;
        }

        // A service code takes priority and opens the url with it even when url is empty;
        // otherwise a non-empty url opens alone, and with neither nothing happens.
        if (!StringUtils2.isEmpty(pluginId)) {
            JmOpenHelper.openUrl(JmApp.getAppContext(), url, pluginId, null);
        } else if (!StringUtils2.isEmpty(url)) {
            JmOpenHelper.openUrl(JmApp.getAppContext(), url);
        }
    }

}
