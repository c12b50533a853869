package com.weltetia.manto.jsapi.invoke;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.device.CanvasJsApiBase;
import com.weltetia.manto.jsapi.JsApiBridge;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.lifecycle.LifecycleHandle;
import com.weltetia.manto.page.PageView;

import org.json.JSONObject;

public abstract class ModulePageJsApiBase extends CanvasJsApiBase {
    protected ApiRuntime moduleInfo;


    ModulePageJsApiBase(ApiRuntime moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    protected abstract String invokeWithJson(JsApiBridge jsApiBridge, JSONObject data, int callbackId);

    @Override
    public final String handleAppCall(JsApiContext jsApiContext, JSONObject data) {
        return invokeWithJson(jsApiContext, data, 0);
    }

    @Override
    public final String handlePageCall(PageView pageView, JSONObject data) {
        MantoCore core = getCore(pageView);
        if(core == null || core.getActivity() == null) {
            return putErrMsg("fail", null);
        }
        if(webAPI) {
            return invokeWithJson(pageView, data, 2);
        }
        return invokeWithJson(pageView, data, 1);
    }

    @Override
    public final String getJsApiName() {
        if(moduleInfo == null) {
            return null;
        }
        return moduleInfo.getApiName();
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
        PageView.OnForegroundListener pageForegroundListener = new PageView.OnForegroundListener() {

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
        LifecycleHandle ioCView = new LifecycleHandle(onBackgroundListener, pageDestroyListener, pageNoopListener, onReadyListener, onRemoveListener, pageForegroundListener);
        pageView.addListener(onBackgroundListener);
        pageView.addListener(pageDestroyListener);
        pageView.addListener(pageNoopListener);
        pageView.addListener(onReadyListener);
        pageView.addListener(onRemoveListener);

        // the foreground listener is kept in the handle but not registered on the page
        return ioCView;
    }

}
