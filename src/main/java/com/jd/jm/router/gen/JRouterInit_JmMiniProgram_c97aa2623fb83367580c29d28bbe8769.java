/*
 * Registers the mini-program module: two activity paths, one under /jmp, and one service route
 * that exposes JmMiniProgramService as MiniProgramService with the flag false.
 */
package com.jd.jm.router.gen;

import com.jd.jm.router.RouteRegistrar;
import com.jd.jmminiprogram.JmMiniProgramService;
import com.jd.jmminiprogram.activity.JmMiniSetActivity;
import com.jd.jmminiprogram.activity.JmpJSBottomSheetActivity;
import com.obdanor.router.service.MiniProgramService;

import app.router.RouteInfo;

public final class JRouterInit_JmMiniProgram_c97aa2623fb83367580c29d28bbe8769 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/jmp/JSBottomSheetActivity", JmpJSBottomSheetActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmMiniProgram/JmMiniSetActivity", JmMiniSetActivity.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmMiniProgram/JmMiniProgramService", JmMiniProgramService.class, false, MiniProgramService.class));
	}
}
