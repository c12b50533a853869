/*
 * Handles "changeFavoriteStatus" by asking for the opposite of the current favourite state. It
 * reads favorite from the runtime's package detail and writes its negation as "do_fav" into the
 * bridge of the first page's menu holder at index 2. It then runs the ActionRegistry handler under
 * key 2 with that holder. The reply is "ok" only when that handler and the activity exist, and
 * "fail" otherwise.
 */
package com.weltetia.manto.pageactions;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.menu.ActionHandler;
import com.weltetia.manto.menu.ActionRegistry;
import com.weltetia.manto.menu.MenuViewHolder;
import com.weltetia.manto.page.Page;
import com.weltetia.manto.page.PageStack;
import com.weltetia.manto.page.PageView;

import org.json.JSONObject;

public class ChangeFavoriteStatusApi extends JsApiHandler {

    @Override
    public final void exec(JsApiContext context, JSONObject data, int callbackId, String callbackName) {
        String res = "fail";
        if (context.getRuntime() != null && context.getRuntime().pageStack != null) {
            PageStack ps = context.getRuntime().pageStack;
            if (ps != null && context.getRuntime().pkgDetail != null) {
                Page firstPage = ps.getFirstPage();
                if (firstPage != null) {
                    PageView view = firstPage.getPageView();
                    // The requested flag reaches the handler only through this holder's bridge, so
                    // the holder is passed as the last argument of handle.
                    MenuViewHolder holder = (MenuViewHolder) view.getMenuHolders().get(2);
                    // Example: a favorite of true writes do_fav false, and a favorite of false
                    // writes true. The flag is written before the handler lookup, so it stays set
                    // even when the reply is "fail".
                    if (context.getRuntime().pkgDetail.favorite) {
                        holder.bridge.putBoolean("do_fav", false);
                    } else {
                        holder.bridge.putBoolean("do_fav", true);
                    }

                    ActionHandler actionHandler = ActionRegistry.getInstance().handlers.get(2);
                    if (actionHandler != null && context.getRuntime().getActivity() != null) {
                        actionHandler.handle(context.getRuntime().getActivity(), view, view.getUrl(), holder);
                        res = "ok";
                    }
                }
            }
        }
        context.callback(callbackId, putErrMsg(res, null, callbackName));
    }

    @Override
    public String getJsApiName() {
        return "changeFavoriteStatus";
    }

}
