/*
 * Registers the message module's routes: nine activity paths followed by three service routes. The
 * activity paths mix prefixes, namely /JmMessageModule, /message and /SystemSet, so the lookup key
 * is the full string and not the module name. MessageService is registered as PushService with the
 * flag false, while JdPushService is registered as IPushService with the flag true. The message
 * tab fragment is typed as a plain Fragment. Together with the push route, this module provides
 * two separately registered push-related types under different paths.
 */
package com.jd.jm.router.gen;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.RouteRegistrar;
import com.jm.message.bridge.MessageService;
import com.jm.message.push.JdPushService;
import com.jm.message.ui.act.JMBadgeNumDebugActivity;
import com.jm.message.ui.act.JMMessageOrderDetailActivityNew;
import com.jm.message.ui.act.JMMessageSettingActivity;
import com.jm.message.ui.act.JMMultiShopMsgActivity;
import com.jm.message.ui.act.JMNewMessageSettingDetailActivity;
import com.jm.message.ui.act.JMNewMsgReminderSettingActivity;
import com.jm.message.ui.act.JMShopNewsActivity;
import com.jm.message.ui.act.JmSysSettingWebActivity;
import com.jm.message.ui.act.SettingMsgWarnActivity;
import com.jm.message.ui.fragment.JmMsgTabFragment;
import com.obdanor.router.service.PushService;
import com.obdanor.router.service.push.IPushService;

import app.router.RouteInfo;

public final class JRouterInit_JmMessageModule_250ca3f7130c7093cdaf9ef8a4fb5e53 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmMessageModule/SettingMsgWarnActivity", SettingMsgWarnActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/SystemSet/JmSysSettingWebActivity", JmSysSettingWebActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmMessageModule/JMShopNewsActivity", JMShopNewsActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmMessageModule/JMBadgeNumDebugActivity", JMBadgeNumDebugActivity.class));
		// The subscription settings screen and its detail screen are reached through /message
		// paths rather than the module prefix.
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/message/openMessageSubscribe", JMMessageSettingActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmMessageModule/JMMessageOrderDetailActivityNew", JMMessageOrderDetailActivityNew.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmMessageModule/NewMsgReminderSettingActivity", JMNewMsgReminderSettingActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/message/openMultiShopMessageSettingActivity", JMMultiShopMsgActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/message/openMessageSubscribeDetail", JMNewMessageSettingDetailActivity.class));
		// Unlike the activity lines above, service routes carry the extra flag and the type the
		// implementation is exposed as.
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmMessageModule/MessageService", MessageService.class, false, PushService.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmPush/JdPushService", JdPushService.class, true, IPushService.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmMessageModule/JmMsgTabFragment", JmMsgTabFragment.class, false, Fragment.class));
	}
}
