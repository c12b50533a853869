/*
 * Default scheme and host for route URIs, plus query-parameter names. baseUriBuilder writes the
 * scheme and host as literals, so it must be edited together with SCHEME and HOST, which
 * JmUriRoute also duplicates.
 */
package com.meltatix.route;

import android.net.Uri;

public class RouteConstants implements RouteTarget{
    public static final String SCHEME = "jingmai";
    public static final String HOST = "www.shop.example";
    public static final String CATEGORY = "category";
    public static final String PLUGIN = "plugin";
    public static final String PARAM = "param";
    public static final String ROUTER_FROM = "routerfrom";


    public static Uri.Builder baseUriBuilder() {
        Uri.Builder builder = new Uri.Builder().scheme("jingmai").authority("www.shop.example");
        return builder;
    }
}
