/*
 * Registers the main app's routes: four activity paths and three service routes, each service
 * passed true. Paths are plain strings, so their prefixes need not match this module.
 * /JmWebview/AigcHelperActivity is registered here even though it carries another module's prefix.
 * The two main-tab paths differ only by the Home suffix but resolve to different activities. The
 * getCustomeTcpConfig route exposes NetRquestHostServiceImpl as a TcpEndpointProvider.
 */
package com.jd.jm.router.gen;

import com.jd.jm.router.RouteRegistrar;
import com.jd.jmworkstation.activity.AsrWebViewActivity;
import com.jd.jmworkstation.activity.JmActivity;
import com.jd.jmworkstation.activity.JmBeforeLoginActivity;
import com.jd.jmworkstation.activity.JmNavHostActivity;
import com.jd.jmworkstation.apiservice.BeforeLoginServiceImpl;
import com.jd.jmworkstation.apiservice.MainTabService;
import com.jd.jmworkstation.apiservice.NetRquestHostServiceImpl;
import com.meltatix.net.tcp.core.TcpEndpointProvider;

import app.router.RouteInfo;

import beforelogin.BeforeLoginListener;

public final class JRouterInit_JmClientApp_3b4b4e1163f4d9d1ea4386a620451bde {
    public static void init() {
        RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmApp/JMMainTabActivity", JmNavHostActivity.class));
        RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmApp/JMMainTabActivityHome", JmActivity.class));
        RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmWebview/AigcHelperActivity", AsrWebViewActivity.class));
        RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmApp/JMbeforeLoginActivity", JmBeforeLoginActivity.class));
        RouteRegistrar.registerRoute(new RouteInfo("", "", "/app/BeforeLoginService", BeforeLoginServiceImpl.class, true, BeforeLoginListener.class));
        RouteRegistrar.registerRoute(new RouteInfo("", "", "/app/MainTabService", MainTabService.class, true, maintab.MainTabProvider.class));
        RouteRegistrar.registerRoute(new RouteInfo("", "", "/jmLibjm/getCustomeTcpConfig", NetRquestHostServiceImpl.class, true, TcpEndpointProvider.class));
    }
}
