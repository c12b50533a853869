package com.jd.jmworkstation.push.jdpush;

import android.content.Context;

import com.jd.jmworkstation.push.PushBaseLogic;
import com.jd.push.lib.MixPushManager;

/**
 * 功能描述 ：jd push推送逻辑
 */
public class JDPushLogic extends PushBaseLogic {


    @Override
    public void register(Context context) {
        // The application context is passed for configuration so the push library does not hold on
        // to an Activity; configuration is set before register is called.
        MixPushManager.initConfiguration(context.getApplicationContext());
        MixPushManager.register(context);
    }

    @Override
    public void bind(Context c, String appPin) {
        MixPushManager.bindClientId(c, appPin);
    }

    @Override
    public void unbind(Context c, String appPin) {
        MixPushManager.unBindClientId(c, appPin);
    }

    @Override
    public void openPushInfo(Context c, int pushChannel,String appId, String appPin, String taskId, String msgId) {
        MixPushManager.openPushInfo(c,pushChannel,appId, appPin, taskId, msgId);
    }
}
