/*
 * Routes URIs with the vapp scheme through a UriMatchRouter to MiniProgramLauncher.launchFromUri,
 * so a message-route lookup can start a mini program from a link.
 */
package com.jd.jmminiprogram;

import android.content.Context;
import android.net.Uri;

import com.meltatix.route.UriMatchRouter;

import app.lifecycle.MessageRouteHandler;

/**
 * 拉起小程序的路由
 */
public class VappSchemeMatcher implements MessageRouteHandler {

    private UriMatchRouter router = new UriMatchRouter();

    /**
     * Each instance registers the vapp scheme on its own router, with a lambda that forwards the
     * callback to openVappUri.
     */
    VappSchemeMatcher() {
        router.registerRoute(
                MiniProgramConstants.VAPP_SCHEME,
                (Context context, Uri uri , String schema) -> openVappUri(context, uri,schema)
        );
    }

    private static void openVappUri(Context context, Uri uri,String schema) {
        MiniProgramLauncher.launchFromUri(uri);
    }

    @Override
    public boolean match(Context context, Uri uri) {
        if (router.match(context, uri)) {
            return true;
        }

        return router.match(context, uri);
    }
}
