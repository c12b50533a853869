/*
 * Opens the pre-login screen through the router with a "destination" of "preLoginView" in its
 * bundle, and can then clear the app's other activities; it is registered as a singleton
 * BeforeLoginService under "/app/BeforeLoginService".
 */
package com.jd.jmworkstation.apiservice;

import android.app.Activity;
import android.os.Bundle;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.activity.JmBeforeLoginActivity;
import com.meltatix.application.AppActivityManager;

import beforelogin.BeforeLoginService;

@DorsaLiaService(path = "/app/BeforeLoginService", singleton = true, interfaces = {BeforeLoginService.class})
public class BeforeLoginServiceImpl implements BeforeLoginService {

    @Override
    public void toPreLoginActivity(Activity activity, boolean shouldFinishCurrent) {
        Bundle bundle = new Bundle();
        bundle.putString("destination", "preLoginView");
        Router.buildPostcard(activity, "/JmApp/JMbeforeLoginActivity").withBundle(bundle).navigate();
        // When asked, every activity tracked by AppActivityManager except JmBeforeLoginActivity
        // instances is finished, which includes the calling activity unless it is one of those.
        if (shouldFinishCurrent) {
            AppActivityManager.getInstance().finishAllExcept(JmBeforeLoginActivity.class);
        }
    }
}
