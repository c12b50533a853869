/*
 * Registers shared component routes: four activity paths under /obdanor for the scan and
 * permission screens, and three service routes, each passed true. ShareEngine is registered as
 * ShareService and LanguageManagerUtils as LanguageService. For /usercenter/UserManager,
 * UserCenterManager is both the implementation and the registered type. This path is distinct from
 * /usercenter/UserManagerDD, which is registered by the chat module.
 */
package com.jd.jm.router.gen;

import com.jd.jm.router.RouteRegistrar;
import com.obdanor.language.LanguageManagerUtils;
import com.obdanor.login.usercenter.manager.UserCenterManager;
import com.obdanor.router.service.share.ShareService;
import com.obdanor.scan.JMScan4HomePageActivity;
import com.obdanor.scan.PermissionDialogActivity;
import com.obdanor.scan.ScanHistoryActivity;
import com.obdanor.scan.flash.ScanFlashSettingActivity;
import com.obdanor.share.ShareEngine;
import com.meltatix.language.LanguageService;

import app.router.RouteInfo;

public final class JRouterInit_JmComponentModule_cb61126f0824b4f391c44237b02bc202 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/obdanor/PermissionDialogActivity", PermissionDialogActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/obdanor/JmScannerActivityNew", JMScan4HomePageActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/obdanor/ScanHistory", ScanHistoryActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/obdanor/ScanFlashSetting", ScanFlashSettingActivity.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmShareModule/ShareEngine", ShareEngine.class, true, ShareService.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/appcomponent/LanguageUtils", LanguageManagerUtils.class, true, LanguageService.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/usercenter/UserManager", UserCenterManager.class, true, UserCenterManager.class));
	}
}
