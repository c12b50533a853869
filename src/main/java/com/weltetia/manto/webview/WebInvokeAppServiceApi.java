/*
 * Declares a JS API named WEB_INVOKE_APPSERVICE and adds nothing else to BaseJsApi.
 */
package com.weltetia.manto.webview;

import com.weltetia.manto.device.BaseJsApi;

public class WebInvokeAppServiceApi extends BaseJsApi {
    @Override
    public String getJsApiName() {
        return "WEB_INVOKE_APPSERVICE";
    }
}
