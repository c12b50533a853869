/*
 * Registers one market fragment under a path, typed as a plain Fragment with the flag false.
 */
package com.jd.jm.router.gen;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.RouteRegistrar;
import com.jm.market.view.JmFwFragment;

import app.router.RouteInfo;

public final class JRouterInit_JmFwMarket_adb0c5938601415899fd772e80bf507d {
	public static void init() {
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmFwMarket/JmFwFragment", JmFwFragment.class, false, Fragment.class));
	}
}
