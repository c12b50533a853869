/*
 * Registers the web module: four activity paths and two service routes. ImPluginWebActivity sits
 * under a /JmWorkbenchModule path although this module registers it. WebviewService is exposed as
 * WebViewService with the flag true. MttWebFragment is typed as JMBaseFragment rather than the
 * plain Fragment that other modules use for their fragments.
 */
package com.jd.jm.router.gen;

import com.jd.jm.router.RouteRegistrar;
import com.jm.web.WebviewService;
import com.jm.web.ui.ImPluginWebActivity;
import com.jm.web.ui.JMMqDetailActivity;
import com.jm.web.ui.JMMqSnoChatWebActivity;
import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.ui.MttWebFragment;
import com.obdanor.router.service.WebViewService;
import com.meltatix.base.fragment.JMBaseFragment;

import app.router.RouteInfo;

public final class JRouterInit_JmWebview_3ec8ba1e7013fc742ece908376cb4266 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmWebview/JMMqSnoChatWebActivity", JMMqSnoChatWebActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmWorkbenchModule/ImPluginWebActivity", ImPluginWebActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmWebview/JMMqDetailActivity", JMMqDetailActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmWebview/JmSimpleWebActivity", JmSimpleWebActivity.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmWebview/WebviewService", WebviewService.class, true, WebViewService.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmWebview/webFragment", MttWebFragment.class, false, JMBaseFragment.class));
	}
}
