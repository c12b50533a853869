/*
 * Registers the chat module's routes. Two paths map straight to activity classes through
 * registerRouteMeta. Four paths go through registerRoute, which also takes a boolean and a second
 * class naming the type the implementation is registered under: for example, DDInterface under
 * ChatService and DDMessageSetFragment under Fragment. Every RouteInfo here starts with two empty
 * strings.
 */
package com.jd.jm.router.gen;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.RouteRegistrar;
import com.jm.dd.DDAvatarInterface;
import com.jm.dd.DDInterface;
import com.jm.dd.login.UserManagerDDImpl;
import com.jm.dd.ui.act.JMDDLogActivity;
import com.jm.dd.ui.act.OtherChatActivity;
import com.jm.dd.ui.fragment.DDMessageSetFragment;
import com.obdanor.router.service.AvatarPickerService;
import com.obdanor.router.service.ChatService;

import app.router.RouteInfo;

public final class JRouterInit_DDModule_c1266b1d153dab744a7976684fc5fd1c {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/act/ddLog", JMDDLogActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/DDModule/OtherChatActivity", OtherChatActivity.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/DDModule/DDInterface", DDInterface.class, false, ChatService.class));
		// This is the only route in this module passed true, and its path sits under /usercenter
		// rather than the module's own prefix.
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/usercenter/UserManagerDD", UserManagerDDImpl.class, true, usermanager.UserSessionListener.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/DDModule/DDAvatarInterface", DDAvatarInterface.class, false, AvatarPickerService.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/DDModule/DDMessageSetFragment", DDMessageSetFragment.class, false, Fragment.class));
	}
}
