package com.jd.jmworkstation.push.jdpush;

import android.content.Context;

import com.jd.jmworkstation.push.PushBaseLogic;
import com.jd.push.JDPushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述 ：jd push推送逻辑
 */
public class JDPushLogic extends PushBaseLogic {


    @Override
    public void register(Context context) {
        // The push SDK was set up by the app's push service (JDPushManager.init); register starts
        // its channels once.
        JDPushManager.register();
    }

    @Override
    public void bind(Context c, String appPin) {
        JDPushManager.bindPin(c, appPin);
    }

    @Override
    public void unbind(Context c, String appPin) {
        JDPushManager.unbindPin(c, appPin);
    }

    @Override
    public void openPushInfo(Context c, int pushChannel,String appId, String appPin, String taskId, String msgId) {
        // The SDK reports an opened message from its channel, message id and echo.
        try {
            JSONObject extra = new JSONObject();
            extra.put("deviceTokenSrc", pushChannel);
            extra.put("echo", appPin);
            extra.put("msgId", msgId);
            JDPushManager.reportOpenPushMsg(c, extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
