/*
 * Registers a "taskflow" scheme with the mutual routing registry and turns its two actions into
 * screen navigation through the Router. registerTaskFlow builds a node group with one child per
 * action, attaches ACTION_HANDLER to the group, then registers it. The handler reads the action
 * name from the request and opens either the detail screen, passing the task id in a Bundle, or
 * the list screen.
 */
package com.jm.task.mutual;

import android.content.Context;
import android.os.Bundle;

import com.jd.jm.router.Router;
import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualProcessor;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRegistry;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualResp;
import com.obdanor.mutual.MutualWarns;

public class TaskFlowRegistrar {
  private static final String TASK_ID_KEY = "taskId";
  private static final String TASKFLOW_SCHEME = "taskflow";
  private static final String OPEN_DETAIL_ACTION = "openTaskFlowDetail";
  private static final String OPEN_LIST_ACTION = "openTaskFlowList";

  public static void registerTaskFlow() {
    MutualNodeGroup taskFlowSchemeNode = new MutualNodeGroup(TASKFLOW_SCHEME);
    // The sample params show the detail action expects a taskId that req.getIntParam can read.
    taskFlowSchemeNode.addChild(MutualLinkNode.ofProcessor(OPEN_DETAIL_ACTION).addSample(OPEN_DETAIL_ACTION, "{\"taskId\":\"73390\"}"));
    taskFlowSchemeNode.addChild(MutualLinkNode.ofProcessor(OPEN_LIST_ACTION));
    // The handler is attached before register is called, so the group already has it when it
    // enters the registry.
    taskFlowSchemeNode.setHandler(ACTION_HANDLER);
    MutualRegistry.register(taskFlowSchemeNode);
  }

  // Opens the task detail or task list page depending on the requested action
  static final MutualProcessor ACTION_HANDLER = new MutualProcessor() {
    @Override
    public void process(@MutualWarns.ContextWarn Context context, MutualReq req, MutualResp resp, MutualRecord record) {
      String action = req.getApi();
      // An action matching neither case falls out of the switch and nothing is opened.
      switch (action) {
        case OPEN_DETAIL_ACTION:
          // The id is read as an int and stored under the same "taskId" key, so the detail screen
          // reads it back with getInt.
          int taskId = req.getIntParam(TASK_ID_KEY);
          Bundle bundle = new Bundle();
          bundle.putInt(TASK_ID_KEY, taskId);
          Router.buildPostcard(context, "/JmTask/JMTaskDetailActivity")
                  .withBundle(bundle).navigate();
          break;
        case OPEN_LIST_ACTION:
          // The list screen takes no parameters.
          Router.buildPostcard(context, "/JmTask/JMTaskFlowActivity").navigate();
          break;
      }
    }
  };
}
