/*
 * Registers the news and service-account module: eight activity paths and four service routes. Two
 * of the paths, /snohome and /service, are single short segments with no module prefix, so they
 * compete with every other module's paths for those exact strings. MttEngine is registered as
 * WindowService. The three fragments are each typed as Fragment, and all four routes pass false.
 */
package com.jd.jm.router.gen;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.RouteRegistrar;
import com.obdanor.router.service.WindowService;
import com.ixvono.activity.CustomChannelActivity;
import com.ixvono.activity.JMMqSnoChatActivity;
import com.ixvono.activity.JMMyMttActivity;
import com.ixvono.activity.JMServiceNoDetailActivity;
import com.ixvono.activity.JmNewsFragmentContainerActivity;
import com.ixvono.activity.MttSNOListActivity;
import com.ixvono.activity.MttTopicActivity;
import com.ixvono.activity.MttVideoDetailActivity;
import com.ixvono.engine.MttEngine;
import com.ixvono.fragment.JmSnoMsgSwitchFragment;
import com.ixvono.fragment.MainQuanMainFrament;
import com.ixvono.growth.JmGrowthFragment;

import app.router.RouteInfo;

public final class JRouterInit_JmMttModule_7f84a82d99b9541147799bb638c80768 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/MttModule/CustomChannelActivity", CustomChannelActivity.class));
		// A one-segment path: the lookup matches this exact string.
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/snohome", JMServiceNoDetailActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/mtt/openServiceNos", MttSNOListActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/service", JMMqSnoChatActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/mtt/openVideoDetail", MttVideoDetailActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/MttModule/MttTopicActivity", MttTopicActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/IxvoNo/JMMyMttActivity", JMMyMttActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/MttModule/JmNewsFragmentContainerActivity", JmNewsFragmentContainerActivity.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/IxvoNo/MttEngine", MttEngine.class, false, WindowService.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/IxvoNo/JmSnoMsgSwitchFragment", JmSnoMsgSwitchFragment.class, false, Fragment.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/IxvoNo/MainQuanMainFrament", MainQuanMainFrament.class, false, Fragment.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/IxvoNo/JmGrowthFragment", JmGrowthFragment.class, false, Fragment.class));
	}
}
