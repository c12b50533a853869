/*
 * Application lifecycle hook for the message module. onCreate stores this object as the shared
 * instance, registers two network observers and a route matcher, and then registers the sysmsg
 * mutual group. A subprocess whose name contains ":jdpush" only initializes push.
 */
package com.jm.message;

import android.app.Application;

import com.jm.message.route.SysMessageRouter;
import com.jm.message.push.JdPushService;
import com.meltatix.application.AbsAppLife;

import app.lifecycle.NetworkStateMonitor;
import logging.Logger2;

public class JmMessageModule extends AbsAppLife {
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static JmMessageModule instance;
    public static JmMessageModule getInstance() {return instance;}


    @Override
    public void onSubProcessCreate(Application app, int processCode, String processName) {
        super.onSubProcessCreate(app, processCode, processName);
        // processName must be non-null; a substring test matches any process name that contains
        // the push suffix.
        if (processName.contains(":jdpush")) {
            Logger2.logVerbose("JDPush","Push子进程初始化");
            //仅仅在push进程初始化
            JdPushService.jdPushInit(app);
        }
    }

    @Override
    public void onCreate(Application app) {
        instance = this;

        MessageModuleDelegate delegate = new MessageModuleDelegate(app);
        NetworkStateMonitor.getInstance().addObserver(delegate);
        NetworkStateMonitor.getInstance().addObserver(new AutoRunMgr(app));
        NetworkStateMonitor.getInstance().addRouteMatcher(new SysMessageRouter());

        // Runs last, after the observers and route matcher are in place.
        SysMsgMutual.register();
    }
}
