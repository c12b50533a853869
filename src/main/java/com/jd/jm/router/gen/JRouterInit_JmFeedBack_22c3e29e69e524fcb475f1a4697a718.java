/*
 * Registers the two feedback activities by path; this module adds no service routes.
 */
package com.jd.jm.router.gen;

import com.jd.jm.router.RouteRegistrar;
import com.ixsatra.activity.JmLoginProbleFeedbackActivity;
import com.ixsatra.activity.NPSActivity;

import app.router.RouteInfo;

public final class JRouterInit_JmFeedBack_22c3e29e69e524fcb475f1a4697a718 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/IxsaTra/NPSActivity", NPSActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/feedback/JmLoginProblemFeedbackActivity", JmLoginProbleFeedbackActivity.class));
	}
}
