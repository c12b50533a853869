/*
 * Passes each message from this push receiver base class to the app's broadcast unchanged, as
 * action type 2.
 */
package com.jd.push.lib.broadcastreceiver;

import android.content.Context;

import com.jd.push.lib.utils.PushMessageUtil;
import com.weltetia.jdpush_new.PushMessageReceiver;

public class JdReceiver extends PushMessageReceiver {

    @Override
    public void onMessageArrived(Context context, String s) {
        PushMessageUtil.sendMsgToAppBroadcast(context, 2, s);
    }
}
