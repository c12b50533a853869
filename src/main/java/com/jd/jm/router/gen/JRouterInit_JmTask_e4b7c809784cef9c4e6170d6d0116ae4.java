/*
 * Registers the task module: three task activities by path, plus TaskService exposed as
 * TaskFlowService with the flag false.
 */
package com.jd.jm.router.gen;

import com.jd.jm.router.RouteRegistrar;
import com.jm.task.acticity.JMTaskDetailActivity;
import com.jm.task.acticity.JMTaskFlowActivity;
import com.jm.task.acticity.JMTaskOperateActivity;
import com.jm.task.bridge.TaskService;
import com.obdanor.router.service.TaskFlowService;

import app.router.RouteInfo;

public final class JRouterInit_JmTask_e4b7c809784cef9c4e6170d6d0116ae4 {
	public static void init() {
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmTask/JMTaskFlowActivity", JMTaskFlowActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmTask/JMTaskOperateActivity", JMTaskOperateActivity.class));
		RouteRegistrar.registerRouteMeta(new RouteInfo("", "", "/JmTask/JMTaskDetailActivity", JMTaskDetailActivity.class));
		RouteRegistrar.registerRoute(new RouteInfo("", "", "/JmTask/TaskService", TaskService.class, false, TaskFlowService.class));
	}
}
