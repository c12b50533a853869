/*
 * When the action equals "clearCache", ignoring case, this looks up the web view service by its
 * router path and asks it to clear its cache with the flag true; any other action does nothing.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;

import com.jd.jm.router.Router;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.obdanor.router.service.WebViewService;

public class CacheClearHandler implements ProcessHandler {

    public final static String ACTION_CLEAR_CACHE = "clearCache";
    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        if(ACTION_CLEAR_CACHE.equalsIgnoreCase(action)){
            WebViewService webViewService = Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService");
            webViewService.clearCache(true);
        }
    }
}
