/*
 * Handles the "addToDesktop" call by running the ActionRegistry handler under key 3 against the
 * view and URL of the page stack's first page, with no menu holder. The reply is "ok" only when
 * the runtime, page stack, first page, handler and activity all exist. If any of them is missing,
 * the single callback carries "fail".
 */
package com.weltetia.manto.pageactions;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.menu.ActionHandler;
import com.weltetia.manto.menu.ActionRegistry;
import com.weltetia.manto.page.Page;
import com.weltetia.manto.page.PageStack;
import com.weltetia.manto.page.PageView;

import org.json.JSONObject;

public class AddToDesktopApi extends JsApiHandler {

    @Override
    public final void exec(JsApiContext context, JSONObject data, int callbackId, String callbackName) {
        String res = "fail";
        if (context.getRuntime() != null && context.getRuntime().pageStack != null) {
            PageView view = null;
            PageStack ps = context.getRuntime().pageStack;
            if (ps != null) {
                Page firstPage = ps.getFirstPage();
                if (firstPage != null) {
                    view = firstPage.getPageView();
                    // The handler is looked up on every call rather than cached. A null lookup
                    // leaves res as "fail" and skips the handler.
                    ActionHandler actionHandler = ActionRegistry.getInstance().handlers.get(3);
                    if (actionHandler != null && context.getRuntime().getActivity() != null) {
                        actionHandler.handle(context.getRuntime().getActivity(), view, view.getUrl(), null);
                        res = "ok";
                    }
                }
            }
        }
        context.callback(callbackId, putErrMsg(res, null, callbackName));
    }

    @Override
    public String getJsApiName() {
        return "addToDesktop";
    }

}
