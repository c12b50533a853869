/*
 * Sets up the QbSdk web core on a background thread: it passes loader settings first, then starts
 * environment initialization with a callback, then forces or releases the system WebView according
 * to x5Enabled. When view initialization finishes, the callback reports its success flag to the
 * routed MiniProgramService. Any exception falls back to forcing the system WebView.
 */
package com.jm.web.core;

import android.app.Application;

import com.jd.jm.router.Router;
import com.obdanor.router.service.MiniProgramService;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5InitThread extends Thread {
    private Application application;
    private boolean x5Enabled;

    public X5InitThread(Application application, boolean x5Enabled) {
        this.application = application;
        this.x5Enabled = x5Enabled;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            // Called before initX5Environment, so these settings are applied ahead of environment
            // initialization.
            QbSdk.initTbsSettings(map);

            QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    MiniProgramService miniProgramService = Router.getServiceByUri(MiniProgramService.class, "/JmMiniProgram/JmMiniProgramService");
                    // The service lookup can return null when nothing is routed at that URI, and
                    // the flag is then dropped.
                    if(miniProgramService != null){
                        miniProgramService.setX5InitFlag(b);
                    }
                }

                @Override
                public void onCoreInitFinished() {

                }
            };
            QbSdk.initX5Environment(application, preInitCallback);
            if (x5Enabled) {
                QbSdk.unForceSysWebView();
            } else {
                QbSdk.forceSysWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            QbSdk.forceSysWebView();
        }
    }
}
