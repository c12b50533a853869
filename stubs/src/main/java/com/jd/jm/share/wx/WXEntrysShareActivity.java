// Stand-in for the share kit's WeChat callback screen (absent from the tree, like the rest of the
// share kit): WeChat starts the app's wxapi.WXEntryActivity / WXPayEntryActivity with its answer,
// which the WeChat SDK (served: com.tencent.mm.opensdk) reads from the intent and hands to
// onReq/onResp. The screen shows nothing: it closes after each answer, and when the intent holds
// none. Subclasses give the WeChat app id and secret.
package com.jd.jm.share.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WXEntrysShareActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    public abstract String getAppID();

    public abstract String getAppSecret();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getAppID());
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
