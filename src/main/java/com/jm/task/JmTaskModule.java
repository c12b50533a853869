package com.jm.task;

import android.app.Application;

import com.jm.task.mutual.TaskFlowRegistrar;
import com.meltatix.application.AbsAppLife;

/** The task module's share of the application's start: its "taskflow" mutual links. */
public class JmTaskModule extends AbsAppLife {

    @Override
    public void onCreate(Application application) {
        TaskFlowRegistrar.registerTaskFlow();
    }
}
