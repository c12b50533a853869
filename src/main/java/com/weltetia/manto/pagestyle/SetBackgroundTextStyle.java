/*
 * Passes the JS-supplied text style to the calling page's view and always reports ok to the
 * callback.
 */
package com.weltetia.manto.pagestyle;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.device.PageViewHelper;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.page.PageView;

import org.json.JSONObject;

public class SetBackgroundTextStyle extends JsApiHandler {
    @Override
    public void exec(JsApiContext jsContext, JSONObject data, int callbackId, String callbackKey) {
        // Unlike the background color call, an empty or missing style is still passed on; only a
        // missing page view skips it.
        String textStyle = data.optString("textStyle");

        PageView pageView = PageViewHelper.getPageView(jsContext);
        if (pageView != null) {
            pageView.setBackgroundTextStyle(textStyle);
        }
        jsContext.callback(callbackId, putErrMsg("ok", null, callbackKey));

    }

    @Override
    public String getJsApiName() {
        return "setBackgroundTextStyle";
    }
}
