/*
 * Stand-in for the mini-program SDK's runtime manager (its engine core is not in the tree and is
 * not rebuilt): keeps the runtimes that a MantoUI screen hosts, opens a new one or brings back the
 * one of the same app, and tells the screen to finish when the last one exits.
 */
package com.weltetia.manto;

import android.app.Activity;
import android.widget.FrameLayout;

import com.weltetia.manto.config.MantoInitConfig;
import com.weltetia.manto.stat.MantoStatObject;
import com.weltetia.manto.task.RemoteTaskController;

import java.util.ArrayList;
import java.util.List;

public class MantoAppManager {
    public final List<MantoAppRuntime> runtimes = new ArrayList<>();
    final Activity activity;
    final RemoteTaskController.RemoteTaskListener taskListener;
    final FrameLayout container;

    public MantoAppManager(Activity activity, RemoteTaskController.RemoteTaskListener taskListener, FrameLayout container) {
        this.activity = activity;
        this.taskListener = taskListener;
        this.container = container;
    }

    /** The runtime in front, or null. */
    public MantoAppRuntime getCurrentRuntime() {
        return runtimes.isEmpty() ? null : runtimes.get(runtimes.size() - 1);
    }

    public MantoAppRuntime getRuntime(String appId) {
        for (MantoAppRuntime runtime : runtimes) {
            if (runtime.appId != null && runtime.appId.equals(appId)) {
                return runtime;
            }
        }
        return null;
    }

    /** Brings back the app's runtime if it runs, else starts a new one in front. */
    public void launchOrRestoreMantoApp(MantoAppRuntime from, MantoInitConfig config, MantoStatObject stat) {
        if (config == null) {
            return;
        }
        MantoAppRuntime runtime = getRuntime(config.appId);
        if (runtime != null) {
            runtimes.remove(runtime);
            runtimes.add(runtime);
            runtime.bringToFront();
            return;
        }
        runtime = new MantoAppRuntime(this, config, stat);
        runtimes.add(runtime);
        runtime.launch();
    }

    /** Starts the app again from its launch path, with the new config. */
    public void restartRuntime(MantoAppRuntime runtime, MantoInitConfig config, MantoStatObject stat) {
        runtime.destroy();
        runtimes.remove(runtime);
        MantoAppRuntime fresh = new MantoAppRuntime(this, config, stat);
        runtimes.add(fresh);
        fresh.launch();
    }

    void onRuntimeExit(MantoAppRuntime runtime) {
        runtimes.remove(runtime);
        if (runtimes.isEmpty() && taskListener != null) {
            taskListener.onFinish();
        }
    }

    public void destroy() {
        for (MantoAppRuntime runtime : new ArrayList<>(runtimes)) {
            runtime.destroy();
        }
        runtimes.clear();
    }
}
