/*
 * Stand-in for the mini-program SDK's app runtime (the JS engine and the page renderer are not in
 * the tree and are not rebuilt): one running mini program, with its page stack opened at the
 * launch path; no script runs, so its pages stay empty under the loading screen.
 */
package com.weltetia.manto;

import android.view.ViewGroup;

import com.weltetia.manto.config.MantoInitConfig;
import com.weltetia.manto.page.MantoPageContainer;
import com.weltetia.manto.stat.MantoStatObject;

public class MantoAppRuntime {
    public final String appId;
    public MantoPageContainer pageContainer;
    final MantoAppManager manager;
    final MantoInitConfig config;
    final MantoStatObject stat;
    boolean paused;

    MantoAppRuntime(MantoAppManager manager, MantoInitConfig config, MantoStatObject stat) {
        this.manager = manager;
        this.config = config;
        this.stat = stat;
        this.appId = config.appId;
    }

    void launch() {
        pageContainer = new MantoPageContainer(manager.activity, this);
        // below the loading screen, which MantoUI added first
        manager.container.addView(pageContainer, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageContainer.pushPage(config.launchPath);
        MantoLaunchState.setStatus(appId, MantoLaunchState.LaunchStatus.CLOSE);
    }

    void bringToFront() {
        if (pageContainer != null) {
            pageContainer.bringToFront();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Closes the app: its pages go, and the screen finishes when no app is left. */
    public void exit() {
        destroy();
        manager.onRuntimeExit(this);
    }

    void destroy() {
        if (pageContainer != null && pageContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) pageContainer.getParent()).removeView(pageContainer);
        }
        pageContainer = null;
        MantoLaunchState.setStatus(appId, null);
    }
}
