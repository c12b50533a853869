/*
 * Sets up a JsApiContext service once, in a fixed order: bridge interface, JS APIs, environment
 * config, framework, the "app.clip" script, then onServiceReady. Only a V8 engine gets the JDClip
 * bridge. release runs on the calling thread for V8 and is posted to the UI thread for other
 * engines.
 */
package com.weltetia.manto;

import android.text.TextUtils;

import com.weltetia.manto.compat.ScriptExecutor;
import com.weltetia.manto.device.ClipNotifyBridge;
import com.weltetia.manto.jsengine.IMantoWebViewJS;
import com.weltetia.manto.script.ScriptLoader;
import com.weltetia.manto.utils.MantoThreadUtils;

public class ClipService extends JsApiContext {
    @Override
    protected void init(String appId) {
        // initialized is set only after every step returns, so if a step throws, a later init call
        // repeats the whole sequence.
        if (!initialized) {
            addClipInterface();
            injectJsApis();
            injectEnvConfig();
            injectFramework();
            loadClipScript(appId);
            onServiceReady();
            initialized = true;
        }
    }

    @Override
    public String getServiceName() {
        return "ClipService";
    }

    private void addClipInterface() {
        if (jsEngine != null) {
            if (isV8Engine()) {
                jsEngine.addJavascriptInterface(new ClipNotifyBridge(this), "JDClip");
            }
        }
    }

    public boolean isV8Engine() {
        if (jsEngine == null) {
            return false;
        }

        return TextUtils.equals("v8", jsEngine.getName());
    }

    @Override
    protected com.weltetia.manto.core.ServiceComponent createComponent() {
        return null;
    }

    private void loadClipScript(String appId) {
        String script = "";

        // An empty appId loads the shared "app.clip" script; otherwise the app-specific one is
        // loaded.
        if (TextUtils.isEmpty(appId)) {
            script = ScriptLoader.getScript(runtime, "app.clip");
        } else {
            script = ScriptLoader.getAppScript(runtime, appId, "app.clip");
        }
        // With no script or no engine, nothing runs and init still goes on to onServiceReady.
        if (TextUtils.isEmpty(script)) {
            return;
        }

        IMantoWebViewJS w = jsEngine;
        if (w == null) {
            return;
        }

        // The script's result and any error are both ignored.
        ScriptExecutor.execute(w, script, new ScriptExecutor.ScriptCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void release() {
        if (isV8Engine()) {
            super.release();
        } else {
            // non-V8 engines must be released on the UI thread
            MantoThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    ClipService.super.release();
                }
            });
        }
    }

    @Override
    protected void onPrepare() {}
}
