/*
 * Parses a result code from the data and forwards it to the share service found by router path. A
 * code of -1 forwards nothing.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.obdanor.router.service.share.ShareService;
import logging.Logger2;

public class WxShareResultHandler implements ProcessHandler {

    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        Logger2.logInfo("WXSHARE PROCESS  handle data:"+data);
        // The code starts at 1 and stays 1 when the data is empty or not an integer; for example,
        // "abc" forwards 1.
        int code = 1;
        try{
            if (!TextUtils.isEmpty(data)){
                code = Integer.parseInt(data);
            }
        }catch (NumberFormatException e) {
        }
        if (code == -1){
           return;
        }
        ShareService shareService = Router.getServiceByUri (ShareService.class, "/JmShareModule/ShareEngine");
        // If no service is registered at that path, the code is dropped.
        if (shareService != null){
            Logger2.logInfo("WXSHARE PROCESS  handle shareservice  code:"+code);
            shareService.onWXShareMainProcessResult(code);
        }
    }
}
