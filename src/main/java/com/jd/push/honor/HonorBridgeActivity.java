/*
 * Activity that forwards a notification click. It reads the "msg" string extra and passes it to
 * ChannelUtil.onClickMessage with the application context and notify id 0, then finishes at once.
 */
package com.jd.push.honor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.push.channel.ChannelUtil;
import com.jd.push.common.util.PushLog;

public class HonorBridgeActivity extends Activity{

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent=getIntent();
            if(intent==null){
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            String msg = bundle.getString("msg");
            PushLog.e("honor click1 msg: " + msg);
            PushLog.e("bundle: " + bundle);
            ChannelUtil.onClickMessage(this.getApplication(), 0, msg);
        } catch (Throwable e) {
            PushLog.e(e);
        } finally {
            // finally also runs after the early returns and after errors, so the activity always
            // closes.
            finish();
        }

    }

}
