/*
 * Handles callbacks from the mixed push library. A pushed message is parsed, passed to
 * PushMessageHandler and then reported back through MixPushManager.openPushInfo. Station messages
 * are turned into SuperNotifyEntity objects and dispatched. A click is parsed and routed to
 * PushMessageUtil.onMessageClick. A new token is stored on the routed JdPushService, which is then
 * asked to request it.
 */
package com.jm.message.push;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.jd.jm.router.Router;
import com.jd.push.lib.MixPushManager;
import com.jd.push.lib.MixPushMessageReceiver;
import com.jm.message.entity.SuperNotifyEntity;
import com.obdanor.router.service.push.IPushService;

import java.util.concurrent.atomic.AtomicInteger;

import supernotify.SuperNotifyDispatcher;

public class JDPushReceiver extends MixPushMessageReceiver {

    /**
     * Starts at 6000 and grows by one per onPushMessage: the first message gets 6000, the second
     * 6001. It is per instance, so a new receiver object starts again at 6000.
     */
    private AtomicInteger pushIdCounter = new AtomicInteger(6000);

    @Override
    public void onPushMessage(Context context, String message) {
        Logger.f("MixPush", "JDPushReceiver-->onPushMessage：message = " + message);
        // The counter value goes in the third argument of parseMessage, where onClickMessage
        // passes pushChannel; the second argument is true here and false there.
        PushMessageHandler.getInstance(context).handleMessage(PushMessageUtil.parseMessage(message,true, pushIdCounter.getAndIncrement()));
        MixPushManager.openPushInfo(context, message);
    }

    @Override
    public void onStationMessage(Context context, String s) {
        super.onStationMessage(context, s);
        Logger.w("zg====toSuperNotifiy","收到强提醒："+s);
        SuperNotifyDispatcher.dispatch(SuperNotifyEntity.getObjectFromJson(s));
    }

    @Override
    public void onClickMessage(Context context, String message, int pushChannel) {
        Logger.f("MixPush", "JDPushReceiver-->onClickMessage：message = " + message);
        // TextUtils.isEmpty is true for both null and empty text, so neither reaches the parser.
        if (!TextUtils.isEmpty(message)) {
            PushMessageUtil.onMessageClick(context, PushMessageUtil.parseMessage(message, false, pushChannel));
        }
    }

    @Override
    public void onToken(Context context, String token, int pushChannel) {
        Logger.w("zg====push","onToken："+token);
        // The cast assumes the service registered at this path is a JdPushService, and the token
        // is stored before requestToken runs.
        JdPushService service = (JdPushService) Router.getService(IPushService.class, "/JmPush/JdPushService");
        service.setToken(token);
        service.requestToken(context);
    }


}
