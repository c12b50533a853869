/*
 * Contract for a URI router: registerRoute ties a path pattern to a RouteHandler and returns an
 * int id, and match tries to route a URI.
 */
package com.meltatix.route;

import android.content.Context;
import android.net.Uri;

import app.lifecycle.MessageRouteHandler;

public interface JmUriRoute extends MessageRouteHandler {
    String SCHEME = "jingmai";
    String HOST = "www.shop.example";

    static Uri.Builder baseUriBuilder() {
        Uri.Builder builder = new Uri.Builder().scheme(SCHEME).authority(HOST);
        return builder;
    }

    int registerRoute(String match, RouteHandler onMatchFuction);

    @Override
    boolean match(Context context, Uri uri);
}
