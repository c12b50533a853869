/*
 * Handles WeChat SDK responses. The base share activity handles each one first and a log line is
 * written. Then, only for non-null responses whose type is 5, the error code is stored in the
 * static ShareEngine.WX_RESP_ERR_CODE field; any other response is only logged.
 */
package com.jd.jmworkstation.wxapi;

import logging.Logger2;

import com.jd.jm.share.wx.WXEntrysShareActivity;
import com.obdanor.share.ShareEngine;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayEntryActivity extends WXEntrysShareActivity {

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        Logger2.logInfo("WXSHARE PROCESS PAY onResp");
        if (resp == null) {
            return;
        }
        if (resp.getType() == 5){
            ShareEngine.WX_RESP_ERR_CODE = resp.errCode;
        }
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
