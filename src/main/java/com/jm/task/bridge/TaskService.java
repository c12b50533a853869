/*
 * Routing-registered service that exposes the task module to other modules. It hands out a new
 * task-flow fragment on each call and passes the supplied focus listener unchanged to the task
 * repository's getTaskConfig.
 */
package com.jm.task.bridge;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jm.task.fragment.JMTaskFlowFragment;
import com.jm.task.model.TaskRespository;
import com.obdanor.app.JmAppProxy;
import com.obdanor.router.service.TaskFlowService;

/**
 * 供其他模块调用task模块，使用
 */
@DorsaLiaService(
        interfaces = {TaskFlowService.class},
        path = "/JmTask/TaskService"
)
public class TaskService implements TaskFlowService {

    @Override
    public Fragment getTaskFlowFragment() {
        return JMTaskFlowFragment.createInstance();
    }

    @Override
    public void getTaskTabVisiable(View.OnFocusChangeListener receivingDataCallback) {
        // The repository is fetched from JmAppProxy on every call rather than held in a field.
        JmAppProxy.getService(TaskRespository.class).getTaskConfig(receivingDataCallback);
    }
}
