/*
 * Turns a notification tap into a message click. The activity launches, reads the "msg" string
 * extra and passes it to ChannelUtil.onClickMessage with the application context and 0. It then
 * finishes itself, whether the extras were missing or the handling threw.
 */
package com.jd.push.flyme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.push.channel.ChannelUtil;
import com.jd.push.common.util.PushLog;

public class FlymeBridgeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if(intent != null) {
                Bundle globalBundle = intent.getExtras();
                if(globalBundle != null) {
                    String implicitMsg = globalBundle.getString("msg");
                    PushLog.e("FlymeBridgeActivity click1 msg: "+implicitMsg);
                    PushLog.e("bundle:" + globalBundle);
                    if (implicitMsg != null) {
                        ChannelUtil.onClickMessage(getApplication(), 0, implicitMsg);
                    }
                }
            }
        }catch (Throwable e) {
            PushLog.e(e);
        }finally {
            // finish() sits in finally, so the bridge never stays on screen, even when the intent,
            // extras or msg are null.
            finish();
        }
    }
}
