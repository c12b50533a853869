/*
 * Registers the profile module's routes: three activity paths, including a debug screen, and four
 * service routes. MeMainFragment and JmShopMgtFragment are typed as Fragment, and JmMeService as
 * Object, all three with the flag false. ShakeInterfaceImpl is the only route here passed true; it
 * is registered as ShakeControl under a /jmLibjm path rather than this module's prefix.
 */
package com.jd.jm.router.gen;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.RouteRegistrar;
import com.melredor.JmMeService;
import com.melredor.activity.JMDebugActivity;
import com.melredor.activity.JMSettingActivity;
import com.melredor.activity.JmShopStatusActivity;
import com.melredor.fragment.MeMainFragment;
import com.melredor.shopManagement.JmShopMgtFragment;
import com.melredor.yaoyiyao.ShakeInterfaceImpl;

import app.router.RouteInfo;

import shake.ShakeControl;

public final class JRouterInit_JmMeModule_b3790b5bfba6c88d3b0554d97b88b2c2 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/setting/openSettings", JMSettingActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/MelreDor/JMDebugActivity", JMDebugActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/melredor/JmShopStatusActivity", JmShopStatusActivity.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/MelreDor/MeMainFragment", MeMainFragment.class, false, Fragment.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/MelreDor/JmMeService", JmMeService.class, false, Object.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/jmLibjm/ShakeInterfaceImpl", ShakeInterfaceImpl.class, true, ShakeControl.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/MelreDor/JmShopMgtFragment", JmShopMgtFragment.class, false, Fragment.class));
	}
}
