package com.weltetia.manto.jsapi.invoke;

import android.os.Bundle;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiBridge;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.lifecycle.LifecycleHandle;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.utils.MantoUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class ModuleJsApiBase extends JsApiHandler{
    protected ApiRuntime moduleInfo;


    ModuleJsApiBase(ApiRuntime moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    protected abstract void invokeCall(JsApiBridge jsApiBridge, JSONObject data, int callbackId, int expectedType, String actualApi);

    @Override
    public void exec(JsApiContext jsApiContext, JSONObject data, int callbackId, String actualApi) {
        invokeCall(jsApiContext, data, callbackId, 0, actualApi);
    }

    @Override
    public void exec(PageView pageView, JSONObject data, int callbackId, String actualApi) {
        if(webAPI) {
            invokeCall(pageView, data, callbackId, 2, actualApi);
            return;
        }
        invokeCall(pageView, data, callbackId, 1, actualApi);
    }

    @Override
    public final String getJsApiName() {
        if(moduleInfo == null) {
            return null;
        }
        return moduleInfo.getApiName();
    }

    Map formatBundle(Bundle bundle) {
        return MantoUtils.formatBundle(bundle);
    }

    public static void unbindLifecycle(PageView pageView, LifecycleHandle ioCView) {
        if(pageView == null || ioCView == null) return;
        pageView.removeListener(ioCView.getForegroundListener());
        pageView.removeListener(ioCView.getReadyListener());
        pageView.removeListener(ioCView.getRemoveListener());
        pageView.removeListener(ioCView.getBackgroundListener());
        pageView.removeListener(ioCView.getDestroyListener());
        pageView.removeListener(ioCView.getNoopListener());
    }

    public static LifecycleHandle bindLifecycle(PageView pageView,
                                                final MantoLifecycleLisener mantoLifecycleLisener) {
        PageView.OnBackgroundListener onBackgroundListener = new PageView.OnBackgroundListener() {
            @Override
            public void onBackground() {
                mantoLifecycleLisener.onBackground();
            }
        };
        PageView.PageDestroyListener pageDestroyListener = new PageView.PageDestroyListener() {

            @Override
            public void onDestroy() {
                mantoLifecycleLisener.onDestroy();
            }
        };
        PageView.OnForegroundListener onForegroundListener = new PageView.OnForegroundListener() {

            @Override
            public void onForeground() {
                mantoLifecycleLisener.onForeground();
            }
        };
        PageView.PageNoopListener pageNoopListener = new PageView.PageNoopListener(){};
        PageView.OnReadyListener onReadyListener = new PageView.OnReadyListener() {
            @Override
            public void onReady() {
                mantoLifecycleLisener.onReady();
            }
        };
        PageView.OnRemoveListener onRemoveListener = new PageView.OnRemoveListener() {
            @Override
            public boolean onRemove() {
                return mantoLifecycleLisener.onRemove();
            }
        };
        LifecycleHandle ioCView = new LifecycleHandle(onBackgroundListener, pageDestroyListener, pageNoopListener, onReadyListener, onRemoveListener, onForegroundListener);
        pageView.addListener(onBackgroundListener);
        pageView.addListener(pageDestroyListener);
        pageView.addListener(pageNoopListener);
        pageView.addListener(onReadyListener);
        pageView.addListener(onRemoveListener);

        pageView.addListener(onForegroundListener);
        return ioCView;
    }

}
