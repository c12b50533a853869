/*
 * Gives the mini-program runtime the host's user-agent string and web views bound to the runtime's
 * current activity, and adds no host JavaScript interfaces.
 */
package com.jd.jmminiprogram.impl;

import android.app.Activity;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.sdk.api.IWebview;
import com.meltatix.language.LanguageManager;
import com.meltatix.utils.CommonUtils;

import java.lang.ref.Reference;
import java.util.Map;

public class MantoWebviewProvider implements IWebview {

    @Override
    public String getHostUA() {
        // The app version name and the current language are appended to a fixed prefix, separated
        // by a space.
        return "jmapp;jdlog;Android;;JM_ANDROID/" + CommonUtils.getVersionName() + " " + LanguageManager.getInstance().getLanguage();
    }

    @Override
    public IMantoWebViewInterface getWebview(Reference<MantoCore> core) {
        // The core is held only through a Reference and may already be cleared, so null comes back
        // when either the core or its activity is gone.
        MantoCore coreInner = core.get();
        if (coreInner!=null){
            Activity activity =  coreInner.getActivity();
            if (activity!=null){
                return new MiniWebView(activity);
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> getHostJsInterfaces() {
        return null;
    }
}
