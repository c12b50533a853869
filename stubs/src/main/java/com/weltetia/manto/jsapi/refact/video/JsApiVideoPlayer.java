/*
 * Stand-in for the mini-program SDK's video component JS API (the SDK is not in the tree and is
 * not rebuilt): the host gives the native view (getCustomView), which the SDK inserts into, updates
 * in and removes from the page, and handles the page's play/pause/seek calls on it.
 */
package com.weltetia.manto.jsapi.refact.video;

import android.os.Bundle;
import android.view.View;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public abstract class JsApiVideoPlayer extends AbstractMantoModule {

    public abstract View getCustomView(MantoCore core);

    public abstract MantoLifecycleLisener addLifecycleLisener(Bundle data);

    public abstract boolean onViewInsert(Bundle data, View view, MantoCore core);

    public abstract boolean onViewUpdate(MantoCore core, View view, Bundle data);

    public abstract boolean onViewRemove(Bundle data, View view, MantoCore core);

    public abstract void handleMethod(String method, View view, MantoCore core, Bundle data, MantoResultCallBack callBack);

    @Override
    public String getModuleName() {
        return "video";
    }

    @Override
    public Bundle initData(String method, MantoCore core, JSONObject data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = data.opt(key);
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value != null) {
                    bundle.putString(key, String.valueOf(value));
                }
            }
        }
        return bundle;
    }

    /** A call without a view goes to the view-less form, which has nothing to act on. */
    @Override
    public void handleMethod(String method, MantoCore core, Bundle data, MantoResultCallBack callBack) {
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> methods) {
        methods.add(new JsApiMethod(getModuleName(), 0, 0));
    }
}
