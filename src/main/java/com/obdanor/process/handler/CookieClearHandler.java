/*
 * Resets the shared PtKeyCookieManager state for every action, whatever the data, and then reports
 * success with no payload.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;

import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager;

public class CookieClearHandler implements ProcessHandler {
    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        PtKeyCookieManager.INSTANCE.reset();
        // Success is reported once reset returns, with no further check.
        callback.onResult(true,null);
    }

}
