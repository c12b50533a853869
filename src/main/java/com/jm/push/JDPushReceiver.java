/*
 * Relays events from the mixed-push library to the PushListener held by the JdPushService that the
 * router returns for "/JmPush/JdPushService". The service is looked up again on every callback,
 * and the cast assumes the router gives back a JdPushService. Message and click events go to the
 * listener when one is set, and then, in either case, to MixPushManager.openPushInfo.
 */
package com.jm.push;

import android.content.Context;
import android.util.Log;

import com.jd.push.lib.MixPushManager;
import com.jd.push.lib.MixPushMessageReceiver;
import com.weltetia.amon.router.AmonRouter;
import com.obdanor.router.service.push.PushListener;
import com.obdanor.router.service.push.PushService;

/**
 * 发送给应用客户端的Receiver应该继承自MixPushMessageReceiver；
 */

public class JDPushReceiver extends MixPushMessageReceiver {
    @Override
    public void onPushMessage(Context context, String message) {
        Log.e("MixPush", "JDPushReceiver-->onPushMessage：message = " + message);
        PushListener pushListener = ((JdPushService) AmonRouter.getService(PushService.class,
                "/JmPush/JdPushService")).getJmPushListener();
        if (null != pushListener) {
            pushListener.handleMessage(context, message);
        }
        // Runs even when no listener is registered, so the library still receives the message.
        MixPushManager.openPushInfo(context, message);
    }

    @Override
    public void onClickMessage(Context context, String message, int openType) {
        Log.e("MixPush", "JDPushReceiver-->onClickMessage：message = " + message);
        PushListener pushListener = ((JdPushService) AmonRouter.getService(PushService.class,
                "/JmPush/JdPushService")).getJmPushListener();
        if (null != pushListener) {
            pushListener.handleClick(context, message, openType);
        }

        MixPushManager.openPushInfo(context, message);
    }

    @Override
    public void onToken(Context context, String token, int place) {
        JdPushService jdPushService = (JdPushService) AmonRouter.getService(PushService.class, "/JmPush/JdPushService");
        // The token is stored on the service before the listener check, so the service keeps it
        // even when no listener is set.
        jdPushService.setToken(token);
        PushListener pushListener = jdPushService.getJmPushListener();
        if (null != pushListener) {
            pushListener.handleToken(context, token);
        }
    }
}
