/*
 * Handles WeChat SDK responses. The base share activity processes each one first and a log line is
 * written; then, for a non-null response, its error code is converted to a string, passed to
 * ProcessLauncher.launch, and the returned object is launched.
 */
package com.jd.jmworkstation.wxapi;

import logging.Logger2;

import com.jd.jm.share.wx.WXEntrysShareActivity;
import com.obdanor.process.ProcessLauncher;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXEntryActivity extends WXEntrysShareActivity {
    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        Logger2.logInfo("WXSHARE PROCESS  onresp");
        if (resp == null) {
            return;
        }
        ProcessLauncher.launch(String.valueOf(resp.errCode)).launch();
    }

    @Override
    public String getAppID() {
         return "YOUR_WX_APP_ID";
    }

    @Override
    public String getAppSecret() {
        return null;
    }

}
