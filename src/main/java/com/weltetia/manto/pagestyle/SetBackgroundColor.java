/*
 * Applies a JS-supplied background color to the calling page's view and always reports ok to the
 * callback.
 */
package com.weltetia.manto.pagestyle;

import android.text.TextUtils;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.device.PageViewHelper;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.page.PageView;

import org.json.JSONObject;

public class SetBackgroundColor extends JsApiHandler {
    @Override
    public void exec(JsApiContext jsContext, JSONObject data, int callbackId, String callbackKey) {
        String backgroundColor = data.optString("backgroundColor");
        PageView pageView = PageViewHelper.getPageView(jsContext);
        // An absent or empty color is skipped, as is a missing page view; the callback below still
        // runs in either case.
        if (pageView != null && !TextUtils.isEmpty(backgroundColor)) {
            pageView.setBackgroundColor(backgroundColor);
        }

        jsContext.callback(callbackId, putErrMsg("ok", null, callbackKey));
    }

    @Override
    public String getJsApiName() {
        return "setBackgroundColor";
    }
}
