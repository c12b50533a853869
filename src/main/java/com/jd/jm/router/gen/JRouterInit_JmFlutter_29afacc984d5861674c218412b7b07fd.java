/*
 * Registers a single service route whose registered type is Object, with the flag false.
 */
package com.jd.jm.router.gen;

import com.jd.jm.router.RouteRegistrar;
import com.jm.flutter.JmFlutterService;

import app.router.RouteInfo;

public final class JRouterInit_JmFlutter_29afacc984d5861674c218412b7b07fd {
	public static void init() {
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmFlutter/JmFlutterService", JmFlutterService.class, false, Object.class));
	}
}
