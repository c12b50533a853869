/*
 * Receives push SDK callbacks and sends each kind on. Tapped messages open the push handle
 * activity and are tracked. Incoming messages become local notifications through
 * JdPushNotification, with ids taken from a counter. Station messages go to SuperNotifyHandler. A
 * new token is handed to the routed JdPushService, which may then upload it.
 */
package com.jm.message.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.push.JDPushCallbackAdapter;
import com.jd.push.JDPushManager;
import com.jd.push.RegisterStatus;
import com.jm.message.entity.SuperNotifyEntity;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.app.JmAppProxy;
import com.obdanor.router.service.push.IPushService;
import com.obdanor.router.service.push.JmPushEntity;
import logging.Logger2;
import mb.SuperNotifyHandler;

import java.util.concurrent.atomic.AtomicInteger;

public class JdPushCallback extends JDPushCallbackAdapter {
    /**
     * Ids for notifications posted from onPushMessage start at 6000 and rise by one for each push,
     * so each one gets its own id. The counter belongs to this callback instance.
     */
    private final AtomicInteger notifyIdCounter = new AtomicInteger(6000);

    @Override
    public void onClickMessage(Context context, String message, int notificationId) {
        Logger2.logInfo("MixPush", "JDPushReceiver-->onClickMessage：message = " + message);
        if (!TextUtils.isEmpty(message)) {
            JmPushEntity pushEntity = PushHelper.parseEntity(message, false, notificationId);
            PushHelper.startPushHandleActivity(context, pushEntity);

            // 埋点上报
            try {
                JSONObject jobj = JSON.parseObject(message);
                JSONObject ext = jobj.getJSONObject("extras");
                Integer msgType = jobj.getInteger("msgType");

                if (ext != null) {
                    String categoryNew = ext.getString("categoryNew");
                    String pin = ext.getString("pin");
                    String msgId = ext.getString("msgId");
                    JdmaTracker.sendEventWithParams(context, "Msg_Push_Click", JdmaTracker.toParamArray(TrackParam.of("jm_xiaoxihezi_Msg_Type", msgType), TrackParam.of("jm_xiaoxihezi_Msg_Time", System.currentTimeMillis()), TrackParam.of("msgid", msgId), TrackParam.of("jm_xiaoxihezi_msg_new_lv1_type", categoryNew), TrackParam.of("pin", pin)));
                }
            } catch (Exception e) {
                Logger2.logInfo("MixPush", "JDPushReceiver-->onClickMessage track exception");
            }
        }

        JdmaTracker.sendPageView(JmAppProxy.mInstance.getApplication(), "onClickMessage");
    }

    @Override
    public void onPushMessage(Context context, String message) {
        Logger2.logInfo("MixPush", "JDPushReceiver-->onPushMessage：message = " + message);
        // getAndIncrement hands out the current value, so the first push gets 6000 and the next
        // 6001.
        JmPushEntity pushEntity = PushHelper.parseEntity(message, true, notifyIdCounter.getAndIncrement());
        JdPushNotification.create(context).handlePush(pushEntity);

        JDPushManager.reportOpenPushMsg(context, message);
    }

    @Override
    public void onRegisterStatus(boolean isRomChannel, RegisterStatus status) {
        // Checked once so the eleven string concatenations are skipped entirely when logging is
        // off.
        if (Logger2.isEnabled()) {
            Logger2.logVerbose("zg====push", "isRomChannel=" + isRomChannel);
            Logger2.logVerbose("zg====push", "romChannelId=" + status.romChannelId);
            Logger2.logVerbose("zg====push", "romChannelVersion=" + status.romChannelVersion);
            Logger2.logVerbose("zg====push", "romChannelDT=" + status.romChannelDT);
            Logger2.logVerbose("zg====push", "romChannelIsTimeout=" + status.romChannelIsTimeout);
            Logger2.logVerbose("zg====push", "romChannelReturnCode=" + status.romChannelReturnCode);
            Logger2.logVerbose("zg====push", "romChannelException=" + status.romChannelException);
            Logger2.logVerbose("zg====push", "jdChannelVersion=" + status.jdChannelVersion);
            Logger2.logVerbose("zg====push", "jdChannelDT=" + status.jdChannelDT);
            Logger2.logVerbose("zg====push", "jdChannelIsTimeout=" + status.jdChannelIsTimeout);
            Logger2.logVerbose("zg====push", "jdChannelExceptionInfo=" + status.jdChannelExceptionInfo);
        }
    }

    @Override
    public void onStationMessage(Context context, String message) {
        super.onStationMessage(context, message);
        Logger2.logVerbose("zg====toSuperNotifiy", "收到强提醒：" + message);
        SuperNotifyHandler.handleSuperNotify(SuperNotifyEntity.getObjectFromJson(message));
    }

    @Override
    public void onToken(Context context, String s, int i) {
        Logger2.logVerbose("zg====push", "onToken：" + s);

        // The route must resolve to JdPushService or the cast throws. setToken runs first so
        // requestToken sees the new token.
        JdPushService jdPushService = (JdPushService) Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService");
        jdPushService.setToken(s);
        jdPushService.requestToken(context);
    }
}
