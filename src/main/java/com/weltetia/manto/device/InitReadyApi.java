/*
 * Runs when a page's script reports that initialisation has finished. It marks the page view
 * ready, lets its page react if one is attached, and only then reports readiness through
 * PageReadyNotifier.
 */
package com.weltetia.manto.device;

import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.whitescreen.PageReadyNotifier;

import org.json.JSONObject;

/**
 * <p/><br>
 * 监听应用程序初始化完毕
 */
public class InitReadyApi extends JsApiHandler {

    @Override
    public void exec(PageView pageView, JSONObject jsonObject, int i, String callbackId) {
        pageView.markInitReady();
        if (null != pageView.getPage()) {
            pageView.getPage().onInitReady();
        }
        PageReadyNotifier.notifyReady(pageView);
    }

    @Override
    public String getJsApiName() {
        return "initReady";
    }
}
